/*
 * Holds the server's reply for one competition's details, mapped by Gson from the JSON keys named
 * in each @SerializedName. The top level carries message, status and success alongside a
 * competition object. That object nests a list of prizes, each with its own list of winners, plus
 * a sponsor. All fields are boxed or reference types, so any key missing from the JSON is left
 * null and callers must check before unboxing or iterating. The nested classes are non-static
 * inner classes, so building one in code needs an instance of its enclosing class.
 */
package ir.ralronix.snaagrin.UI.competition.ui.competition_detail.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompetitionDetailsResponse {

    /**
     * Nested JSON object; if the key is absent, this is null and every detail below is
     * unreachable.
     */
    @SerializedName("competition")
    private Competition competition;
    @SerializedName("message")
    private String message;
    /**
     * Boxed Integer, so comparing it to an int unboxes it and throws when the key was missing.
     */
    @SerializedName("status")
    private Integer status;
    /**
     * Kept as a String rather than a boolean, so callers compare text, not truth values.
     */
    @SerializedName("success")
    private String success;

    public Competition getCompetition() {
        return competition;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public String getSuccess() {
        return success;
    }

    public void setCompetition(Competition competition) {
        this.competition = competition;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * Inner class, so it is tied to an enclosing CompetitionDetailsResponse instance.
     */
    public class Competition {

        @SerializedName("accepted_in_lottery")
        private Integer accepted_in_lottery;
        @SerializedName("description")
        private String description;
        /**
         * Long rather than Integer, and null when the key is missing.
         */
        @SerializedName("left_time")
        private Long left_time;
        @SerializedName("participated_user_counts")
        private Integer participated_user_counts;
        @SerializedName("prizes")
        private ArrayList<Prizes> prizes;
        @SerializedName("sponsor")
        private Sponsor sponsor;
        @SerializedName("title")
        private String title;

        public Integer getAccepted_in_lottery() {
            return accepted_in_lottery;
        }

        public String getDescription() {
            return description;
        }

        public Long getLeft_time() {
            return left_time;
        }

        public Integer getParticipated_user_counts() {
            return participated_user_counts;
        }

        /**
         * Returns the stored list itself, so a caller that adds or removes entries changes this
         * response.
         */
        public ArrayList<Prizes> getPrizes() {
            return prizes;
        }

        public Sponsor getSponsor() {
            return sponsor;
        }

        public String getTitle() {
            return title;
        }

        public void setAccepted_in_lottery(Integer accepted_in_lottery) {
            this.accepted_in_lottery = accepted_in_lottery;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setLeft_time(Long left_time) {
            this.left_time = left_time;
        }

        public void setParticipated_user_counts(Integer participated_user_counts) {
            this.participated_user_counts = participated_user_counts;
        }

        public void setPrizes(ArrayList<Prizes> prizes) {
            this.prizes = prizes;
        }

        public void setSponsor(Sponsor sponsor) {
            this.sponsor = sponsor;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        /**
         * One prize entry of the competition; its competition_id repeats the owning competition's
         * id as the server sent it.
         */
        public class Prizes {
            @SerializedName("capacity")
            private Integer capacity;
            @SerializedName("competition_id")
            private Integer competition_id;
            @SerializedName("id")
            private Integer id;
            @SerializedName("title")
            private String title;
            @SerializedName("user_position")
            private Integer user_position;
            /**
             * Null when the key is missing and empty when the server sends an empty array, so
             * callers handle both cases before iterating.
             */
            @SerializedName("winners")
            private ArrayList<Winner> winners;

            public Integer getCapacity() {
                return capacity;
            }

            public Integer getCompetition_id() {
                return competition_id;
            }

            public Integer getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public Integer getUser_position() {
                return user_position;
            }

            public ArrayList<Winner> getWinners() {
                return winners;
            }

            public void setCapacity(Integer capacity) {
                this.capacity = capacity;
            }

            public void setCompetition_id(Integer competition_id) {
                this.competition_id = competition_id;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUser_position(Integer user_position) {
                this.user_position = user_position;
            }

            public void setWinners(ArrayList<Winner> winners) {
                this.winners = winners;
            }


            /**
             * One user who won the enclosing prize. getId returns the winner's own id from the
             * server reply.
             */
            public class Winner {
                @SerializedName("id")
                private Integer id;
                @SerializedName("avatar")
                private String avatar;
                @SerializedName("mobile")
                private String mobile;
                @SerializedName("name")
                private String name;
                @SerializedName("prize_id")
                private Integer prize_id;
                /**
                 * Separate from id above: id is the winner record's own id, while user_id links it
                 * to a user.
                 */
                @SerializedName("user_id")
                private Integer user_id;

                public String getAvatar() {
                    return avatar;
                }

                public Integer getId() {
                    return id;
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

        /**
         * Only the sponsor's name is mapped here; any other sponsor keys in the JSON are ignored
         * by Gson.
         */
        public class Sponsor {
            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }
}
