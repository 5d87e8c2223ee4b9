/*
 * Holds the reply for a single competition as Gson parses it: top-level answer counts, status,
 * lives and points wrap one Competition, which holds its sponsor and a list of Questions, each
 * with its Options, the user's recorded answer and its own sponsor. Every class implements
 * Serializable, so the whole tree can be written out with Java serialization in one piece.
 * Competition, Questions and Options also carry boolean flags without SerializedName that Gson
 * maps only from keys named exactly like the fields, and that callers change through setters.
 * Numeric fields are boxed, so absent keys give null.
 */
package ir.ralronix.snaagrin.UI.competition.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class SingleCompetitionResponse implements Serializable {


    /**
     * Null when the payload omits competition; every nested lookup goes through it, so check it
     * before calling getQuestions or getSponsor.
     */
    @SerializedName("competition")
    private Competition competition;

    /**
     * Correct and wrong counts are separate boxed values; nothing here checks that they add up to
     * the number of questions.
     */
    @SerializedName("correct_answers")
    private Integer correct_answers;

    /**
     * Copied from the payload without interpretation; null when absent.
     */
    @SerializedName("status")
    private Integer status;

    /**
     * Has no SerializedName, so Gson falls back to the field name, which is the same key
     * user_lives; Competition has its own user_lives read from its own JSON object, and the two
     * are filled independently.
     */
    private Integer user_lives;

    /**
     * This and user_points_in_competition are two independent keys; no code here derives one from
     * the other.
     */
    @SerializedName("user_points")
    private Integer user_points;

    @SerializedName("user_points_in_competition")
    private Integer user_points_in_competition;

    /**
     * Boxed like correct_answers, so a missing key gives null and auto-unboxing it throws
     * NullPointerException.
     */
    @SerializedName("wrong_answers")
    private Integer wrong_answers;


    public Competition getCompetition() {
        return competition;
    }

    public Integer getCorrect_answers() {
        return correct_answers;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getUser_lives() {
        return user_lives;
    }

    public Integer getUser_points() {
        return user_points;
    }

    public Integer getUser_points_in_competition() {
        return user_points_in_competition;
    }

    public Integer getWrong_answers() {
        return wrong_answers;
    }

    public void setCompetition(Competition competition) {
        this.competition = competition;
    }

    public void setCorrect_answers(Integer correct_answers) {
        this.correct_answers = correct_answers;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUser_lives(Integer user_lives) {
        this.user_lives = user_lives;
    }

    public void setUser_points(Integer user_points) {
        this.user_points = user_points;
    }

    public void setUser_points_in_competition(Integer user_points_in_competition) {
        this.user_points_in_competition = user_points_in_competition;
    }

    public void setWrong_answers(Integer wrong_answers) {
        this.wrong_answers = wrong_answers;
    }


    /**
     * Non-static inner class, so each instance holds a hidden reference to its enclosing
     * SingleCompetitionResponse, and Java serialization of a Competition writes that enclosing
     * object too; the enclosing class must therefore stay Serializable, as must every enclosing
     * level above the deeper nested types.
     */
    public class Competition implements Serializable {


        @SerializedName("id")
        private Integer id;

        /**
         * Times are kept as raw strings; no conversion or time-zone handling happens here.
         */
        @SerializedName("end_datetime")
        private String end_datetime;

        @SerializedName("sponsor")
        private Sponsor sponsor;

        /**
         * Keeps the JSON array order; each Questions also carries its own position value, and
         * nothing here sorts by it or checks that the two agree.
         */
        @SerializedName("questions")
        private ArrayList<Questions> questions;

        @SerializedName("title")
        private String title;

        /**
         * Same key name as the outer user_lives but read from inside the competition object, so
         * the two fields may hold different values.
         */
        @SerializedName("user_lives")
        private Integer user_lives;

        @SerializedName("start_datetime")
        private String start_datetime;

        /**
         * No SerializedName, so Gson fills it only from a key spelled exactly
         * showSponsorAnimation; otherwise it stays false until setShowSponsorAnimation is called.
         */
        private boolean showSponsorAnimation = false;

        public String getEnd_datetime() {
            return end_datetime;
        }

        public Sponsor getSponsor() {
            return sponsor;
        }

        public boolean isShowSponsorAnimation() {
            return showSponsorAnimation;
        }

        public void setShowSponsorAnimation(boolean showSponsorAnimation) {
            this.showSponsorAnimation = showSponsorAnimation;
        }

        public Integer getId() {
            return id;
        }

        public ArrayList<Questions> getQuestions() {
            return questions;
        }

        public String getTitle() {
            return title;
        }

        public Integer getUser_lives() {
            return user_lives;
        }

        public String getStart_datetime() {
            return start_datetime;
        }

        public void setEnd_datetime(String end_datetime) {
            this.end_datetime = end_datetime;
        }

        public void setSponsor(Sponsor sponsor) {
            this.sponsor = sponsor;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setQuestions(ArrayList<Questions> questions) {
            this.questions = questions;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_lives(Integer user_lives) {
            this.user_lives = user_lives;
        }

        public void setStart_datetime(String start_datetime) {
            this.start_datetime = start_datetime;
        }


        /**
         * Sponsor of the competition as a whole, keyed by competition_id; a different type from
         * Questions.Sponsor, which has question_id and description instead, so values cannot be
         * assigned across the two.
         */
        public class Sponsor implements Serializable {

            @SerializedName("competition_id")
            private Integer competition_id;

            @SerializedName("id")
            private Integer id;

            /**
             * picture, link and link_type are stored as sent; nothing here builds an address from
             * picture or checks link against link_type.
             */
            @SerializedName("picture")
            private String picture;

            @SerializedName("name")
            private String name;

            @SerializedName("telegram")
            private String telegram;

            @SerializedName("instagram")
            private String instagram;

            @SerializedName("link")
            private String link;

            @SerializedName("link_type")
            private String link_type;

            public Integer getCompetition_id() {
                return competition_id;
            }

            public Integer getId() {
                return id;
            }

            public String getPicture() {
                return picture;
            }

            public String getName() {
                return name;
            }

            public String getTelegram() {
                return telegram;
            }

            public String getInstagram() {
                return instagram;
            }

            public String getLink() {
                return link;
            }

            public String getLink_type() {
                return link_type;
            }

            public void setCompetition_id(Integer competition_id) {
                this.competition_id = competition_id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setTelegram(String telegram) {
                this.telegram = telegram;
            }

            public void setInstagram(String instagram) {
                this.instagram = instagram;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLink_type(String link_type) {
                this.link_type = link_type;
            }

        }

        /**
         * Each instance is one question despite the plural name; the list in Competition holds
         * many of them.
         */
        public class Questions implements Serializable {


            @SerializedName("id")
            private Integer id;

            @SerializedName("question")
            private String question;

            @SerializedName("options")
            private ArrayList<Options> options;

            @SerializedName("points")
            private Integer points;

            @SerializedName("competition_id")
            private Integer competition_id;

            @SerializedName("position")
            private Integer position;

            @SerializedName("picture")
            private String picture;

            /**
             * Null whenever the payload omits user_answer or sends null for it, so check it before
             * reading option_id.
             */
            @SerializedName("user_answer")
            private User_answers user_answer;

            /**
             * The simple name Sponsor here resolves to Questions.Sponsor, the nearer declaration,
             * not Competition.Sponsor.
             */
            @SerializedName("sponsor")
            private Sponsor sponsor;

            /**
             * Client-side flags with no SerializedName, so Gson fills them only from keys spelled
             * exactly isAnswered and isUserAnswerStoreInServerDb; otherwise they start false and
             * change only through their setters, and because Questions is Serializable they travel
             * with the object when it is serialized.
             */
            private boolean isAnswered = false;
            private boolean isUserAnswerStoreInServerDb = false;

            public Sponsor getSponsor() {
                return sponsor;
            }

            public void setSponsor(Sponsor sponsor) {
                this.sponsor = sponsor;
            }

            public boolean isUserAnswerStoreInServerDb() {
                return isUserAnswerStoreInServerDb;
            }

            public void setUserAnswerStoreInServerDb(boolean userAnswerStoreInServerDb) {
                isUserAnswerStoreInServerDb = userAnswerStoreInServerDb;
            }

            public boolean isAnswered() {
                return isAnswered;
            }

            public void setAnswered(boolean answered) {
                isAnswered = answered;
            }

            public Integer getId() {
                return id;
            }

            public String getQuestion() {
                return question;
            }

            public ArrayList<Options> getOptions() {
                return options;
            }

            public Integer getPoints() {
                return points;
            }

            public Integer getCompetition_id() {
                return competition_id;
            }

            public Integer getPosition() {
                return position;
            }

            public String getPicture() {
                return picture;
            }

            public User_answers getUser_answer() {
                return user_answer;
            }

            /**
             * Second name for getUser_answer; both return the same user_answer field.
             */
            public User_answers getUser_answers() {
                return user_answer;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setQuestion(String question) {
                this.question = question;
            }

            public void setOptions(ArrayList<Options> options) {
                this.options = options;
            }

            public void setPoints(Integer points) {
                this.points = points;
            }

            public void setCompetition_id(Integer competition_id) {
                this.competition_id = competition_id;
            }

            public void setPosition(Integer position) {
                this.position = position;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }

            public void setUser_answer(User_answers user_answer) {
                this.user_answer = user_answer;
            }

            /**
             * Second name for setUser_answer; both write user_answer, so whichever runs last wins.
             */
            public void setUser_answers(User_answers user_answers) {
                this.user_answer = user_answers;
            }

            /**
             * Pairs an option_id with a question_id; as a non-static inner class it also holds a
             * reference to the enclosing Questions.
             */
            public class User_answers implements Serializable {


                @SerializedName("option_id")
                private Integer option_id;

                @SerializedName("question_id")
                private Integer question_id;

                public Integer getOption_id() {
                    return option_id;
                }

                public Integer getQuestion_id() {
                    return question_id;
                }

                public void setOption_id(Integer option_id) {
                    this.option_id = option_id;
                }

                public void setQuestion_id(Integer question_id) {
                    this.question_id = question_id;
                }

            }

            /**
             * One answer choice; question_id is stored as the server sends it, with no check that
             * it matches the owning question's id.
             */
            public class Options implements Serializable {


                @SerializedName("id")
                private Integer id;

                @SerializedName("description")
                private String description;

                @SerializedName("question_id")
                private Integer question_id;

                /**
                 * Boxed integer taken straight from the payload; this class never interprets it,
                 * so its meaning rests with the code that reads it.
                 */
                @SerializedName("correct")
                private Integer correct;

                /**
                 * Two independent client-side flags, both false at first; nothing here stops them
                 * from being true at the same time.
                 */
                private boolean isTrueSelected;
                private boolean isFalseSelected;

                public Integer getCorrect() {
                    return correct;
                }

                public void setCorrect(Integer correct) {
                    this.correct = correct;
                }

                public boolean isTrueSelected() {
                    return isTrueSelected;
                }

                public void setTrueSelected(boolean trueSelected) {
                    isTrueSelected = trueSelected;
                }

                public boolean isFalseSelected() {
                    return isFalseSelected;
                }

                public void setFalseSelected(boolean falseSelected) {
                    isFalseSelected = falseSelected;
                }

                public Integer getId() {
                    return id;
                }

                public String getDescription() {
                    return description;
                }

                public Integer getQuestion_id() {
                    return question_id;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setQuestion_id(Integer question_id) {
                    this.question_id = question_id;
                }

            }

            /**
             * Per-question sponsor: like Competition.Sponsor but keyed by question_id, with an
             * extra description field and no competition_id.
             */
            public class Sponsor implements Serializable {

                @SerializedName("id")
                private Integer id;

                @SerializedName("question_id")
                private Integer question_id;

                @SerializedName("picture")
                private String picture;

                @SerializedName("name")
                private String name;

                @SerializedName("telegram")
                private String telegram;

                @SerializedName("instagram")
                private String instagram;

                @SerializedName("link")
                private String link;

                @SerializedName("link_type")
                private String link_type;

                @SerializedName("description")
                private String description;

                public Integer getId() {
                    return id;
                }

                public Integer getQuestion_id() {
                    return question_id;
                }

                public String getPicture() {
                    return picture;
                }

                public String getName() {
                    return name;
                }

                public String getTelegram() {
                    return telegram;
                }

                public String getInstagram() {
                    return instagram;
                }

                public String getLink() {
                    return link;
                }

                public String getLink_type() {
                    return link_type;
                }

                public String getDescription() {
                    return description;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setQuestion_id(Integer question_id) {
                    this.question_id = question_id;
                }

                public void setPicture(String picture) {
                    this.picture = picture;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setTelegram(String telegram) {
                    this.telegram = telegram;
                }

                public void setInstagram(String instagram) {
                    this.instagram = instagram;
                }

                public void setLink(String link) {
                    this.link = link;
                }

                public void setLink_type(String link_type) {
                    this.link_type = link_type;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

            }

        }

    }


}
