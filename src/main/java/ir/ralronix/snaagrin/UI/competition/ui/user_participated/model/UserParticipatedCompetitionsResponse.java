/*
 * Holds the parsed JSON for the competitions the user took part in: a list of per-competition
 * results, a status number and the user's overall totals. Gson maps each field by its
 * @SerializedName, so a Java field name can differ from its key, as histories does from "history".
 * Unlike UserNotParticipatedCompetitionsResponse, each History here carries an id, start and end
 * times, answer counts and earned points. Its total points are a number rather than text.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_participated.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserParticipatedCompetitionsResponse {

    /**
     * Filled from the "history" key despite the plural field name. Renaming the field leaves the
     * mapping intact, but changing the annotation breaks it.
     */
    @SerializedName("history")
    private ArrayList<History> histories;

    /**
     * A boxed Integer, so it stays null when the reply has no "status" key, and unboxing it into
     * an int would then throw.
     */
    @SerializedName("status")
    private Integer status;

    @SerializedName("user_stats")
    private UserStats user_stats;

    public ArrayList<History> getHistories() {
        return histories;
    }

    public Integer getStatus() {
        return status;
    }

    public UserStats getUser_stats() {
        return user_stats;
    }

    public void setHistories(ArrayList<History> histories) {
        this.histories = histories;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUser_stats(UserStats user_stats) {
        this.user_stats = user_stats;
    }

    /**
     * Totals across all of the user's competitions, read from the "user_stats" object. They are
     * kept apart from the per-competition figures in History.
     */
    public class UserStats {
        @SerializedName("total_participated_competition")
        private Integer total_participated_competition;

        @SerializedName("total_points")
        private Integer total_points;

        @SerializedName("total_wins")
        private Integer total_wins;

        public Integer getTotal_participated_competition() {
            return total_participated_competition;
        }

        public Integer getTotal_points() {
            return total_points;
        }

        public Integer getTotal_wins() {
            return total_wins;
        }

        public void setTotal_participated_competition(Integer total_participated_competition) {
            this.total_participated_competition = total_participated_competition;
        }

        public void setTotal_points(Integer total_points) {
            this.total_points = total_points;
        }

        public void setTotal_wins(Integer total_wins) {
            this.total_wins = total_wins;
        }
    }

    /**
     * One competition's result for this user, taken from one element of the "history" array.
     */
    public class History {
        /**
         * Kept as the server's number rather than a boolean. Any test on it has to compare values
         * and allow for null.
         */
        @SerializedName("accepted_in_lottery")
        private Integer accepted_in_lottery;

        @SerializedName("correct_answers")
        private Integer correct_answers;

        /**
         * Start and end times stay as the raw JSON strings, and nothing here parses them. Any
         * formatting or ordering by time must parse them first.
         */
        @SerializedName("end_datetime")
        private String end_datetime;

        @SerializedName("id")
        private Integer id;

        @SerializedName("participated_user_counts")
        private Integer participated_user_counts;

        @SerializedName("start_datetime")
        private String start_datetime;

        @SerializedName("title")
        private String title;

        /**
         * total_earned_points and total_points come from separate keys. This class never derives
         * one from the other or from the answer counts.
         */
        @SerializedName("total_earned_points")
        private Integer total_earned_points;

        @SerializedName("total_points")
        private Integer total_points;

        @SerializedName("user_lives")
        private Integer user_lives;

        /**
         * correct_answers and wrong_answers are read independently. Nothing here checks them
         * against each other or against any total.
         */
        @SerializedName("wrong_answers")
        private Integer wrong_answers;

        public Integer getAccepted_in_lottery() {
            return accepted_in_lottery;
        }

        public Integer getCorrect_answers() {
            return correct_answers;
        }

        public String getEnd_datetime() {
            return end_datetime;
        }

        public Integer getId() {
            return id;
        }

        public Integer getParticipated_user_counts() {
            return participated_user_counts;
        }

        public String getStart_datetime() {
            return start_datetime;
        }

        public String getTitle() {
            return title;
        }

        public Integer getTotal_earned_points() {
            return total_earned_points;
        }

        public Integer getTotal_points() {
            return total_points;
        }

        public Integer getUser_lives() {
            return user_lives;
        }

        public Integer getWrong_answers() {
            return wrong_answers;
        }

        public void setAccepted_in_lottery(Integer accepted_in_lottery) {
            this.accepted_in_lottery = accepted_in_lottery;
        }

        public void setCorrect_answers(Integer correct_answers) {
            this.correct_answers = correct_answers;
        }

        public void setEnd_datetime(String end_datetime) {
            this.end_datetime = end_datetime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setParticipated_user_counts(Integer participated_user_counts) {
            this.participated_user_counts = participated_user_counts;
        }

        public void setStart_datetime(String start_datetime) {
            this.start_datetime = start_datetime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTotal_earned_points(Integer total_earned_points) {
            this.total_earned_points = total_earned_points;
        }

        public void setTotal_points(Integer total_points) {
            this.total_points = total_points;
        }

        public void setUser_lives(Integer user_lives) {
            this.user_lives = user_lives;
        }

        public void setWrong_answers(Integer wrong_answers) {
            this.wrong_answers = wrong_answers;
        }
    }//History
}//UserParticipatedCompetitionsResponse
