/*
 * Gson model for a finished-competitions reply, nested three levels deep. The root holds a status
 * and a list of competitions, each competition holds a list of prizes, and each prize holds a list
 * of winners. Fields map to JSON keys through SerializedName. A Java field can therefore be
 * renamed without changing parsing, but editing a key string stops that field from being filled.
 * Any key missing from the reply, including a list key, leaves its field null.
 */
package ir.ralronix.snaagrin.UI.competition.ui.lottery.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FinishedCompetitionResponse {


    /**
     * This is null rather than an empty list when the reply has no competitions key.
     */
    @SerializedName("competitions")
    private ArrayList<Competitions> competitions;
    @SerializedName("status")
    private Integer status;

    public ArrayList<Competitions> getCompetitions() {
        return competitions;
    }

    public Integer getStatus() {
        return status;
    }

    public void setCompetitions(ArrayList<Competitions> competitions) {
        this.competitions = competitions;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * One finished competition, holding its counters, the user's participation data and its
     * prizes.
     */
    public class Competitions {

        /**
         * accepted_in_lottery and participated are kept as the numbers received, and this class
         * does not interpret their values.
         */
        @SerializedName("accepted_in_lottery")
        private Integer accepted_in_lottery;
        @SerializedName("id")
        private Integer id;
        @SerializedName("participated")
        private Integer participated;
        /**
         * Kept as a String, unlike the integer counts around it, so callers must parse it
         * themselves if they need a number.
         */
        @SerializedName("points_sum")
        private String points_sum;
        /**
         * prizes and prizes_count come from separate keys, and nothing here checks that the count
         * matches the list size.
         */
        @SerializedName("prizes")
        private ArrayList<Prize> prizes;
        @SerializedName("prizes_count")
        private Integer prizes_count;
        @SerializedName("questions_count")
        private Integer questions_count;
        @SerializedName("sponsor_name")
        private String sponsor_name;
        @SerializedName("title")
        private String title;
        /**
         * Because it is boxed, a missing key leaves this null, and unboxing it into an int would
         * throw a NullPointerException.
         */
        @SerializedName("user_lives")
        private Integer user_lives;

        public Integer getAccepted_in_lottery() {
            return accepted_in_lottery;
        }

        public Integer getId() {
            return id;
        }

        public Integer getParticipated() {
            return participated;
        }

        public String getPoints_sum() {
            return points_sum;
        }

        public ArrayList<Prize> getPrizes() {
            return prizes;
        }

        public Integer getPrizes_count() {
            return prizes_count;
        }

        public Integer getQuestions_count() {
            return questions_count;
        }

        public String getSponsor_name() {
            return sponsor_name;
        }

        public String getTitle() {
            return title;
        }

        public Integer getUser_lives() {
            return user_lives;
        }

        public void setAccepted_in_lottery(Integer accepted_in_lottery) {
            this.accepted_in_lottery = accepted_in_lottery;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setParticipated(Integer participated) {
            this.participated = participated;
        }

        public void setPoints_sum(String points_sum) {
            this.points_sum = points_sum;
        }

        public void setPrizes(ArrayList<Prize> prizes) {
            this.prizes = prizes;
        }

        public void setPrizes_count(Integer prizes_count) {
            this.prizes_count = prizes_count;
        }

        public void setQuestions_count(Integer questions_count) {
            this.questions_count = questions_count;
        }

        public void setSponsor_name(String sponsor_name) {
            this.sponsor_name = sponsor_name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_lives(Integer user_lives) {
            this.user_lives = user_lives;
        }

        /**
         * One prize together with the list of users who won it.
         */
        public class Prize {

            @SerializedName("title")
            private String title;

            @SerializedName("winners")
            private ArrayList<Winner> winners;

            public String getTitle() {
                return title;
            }

            public ArrayList<Winner> getWinners() {
                return winners;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWinners(ArrayList<Winner> winners) {
                this.winners = winners;
            }

            /**
             * One winner of the enclosing prize, with prize_id and user_id holding the numeric ids
             * given in the JSON.
             */
            public class Winner {

                /**
                 * avatar is stored as the string received, and this class does not build a full
                 * address from it.
                 */
                @SerializedName("avatar")
                private String avatar;
                @SerializedName("mobile")
                private String mobile;
                @SerializedName("name")
                private String name;
                @SerializedName("prize_id")
                private Integer prize_id;
                @SerializedName("user_id")
                private Integer user_id;

                public String getAvatar() {
                    return avatar;
                }

                public String getMobile() {
                    return mobile;
                }

                public String getName() {
                    return name;
                }

                public Integer getPrize_id() {
                    return prize_id;
                }

                public Integer getUser_id() {
                    return user_id;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setMobile(String mobile) {
                    this.mobile = mobile;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setPrize_id(Integer prize_id) {
                    this.prize_id = prize_id;
                }

                public void setUser_id(Integer user_id) {
                    this.user_id = user_id;
                }
            }
        }
    }
}
