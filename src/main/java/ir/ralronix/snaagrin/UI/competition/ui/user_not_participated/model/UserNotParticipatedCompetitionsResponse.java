/*
 * Holds the parsed JSON for the competitions list that the presenter fetches. That JSON is a
 * top-level "history" array, and each entry carries a title, question and participant counts, the
 * user's lives and a points total. Gson fills each field by the key in its @SerializedName, so
 * those strings must match the server's keys, while the Java field names can change freely.
 */
package ir.ralronix.snaagrin.UI.competition.ui.user_not_participated.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserNotParticipatedCompetitionsResponse {

    /**
     * Gson leaves this null when the reply has no "history" key. The fragment calls
     * getHistory().size() directly, so it relies on the key being present.
     */
    @SerializedName("history")
    private ArrayList<History> history;

    public ArrayList<History> getHistory() {
        return history;
    }

    public void setHistory(ArrayList<History> history) {
        this.history = history;
    }

    /**
     * One element of the "history" array. Every field is a boxed type, so a key missing from that
     * element leaves its field null rather than zero.
     */
    public class History {
        @SerializedName("participated_user_counts")
        private Integer participated_user_counts;

        /**
         * Unlike the other counts, this total is kept as text, so any arithmetic on it needs a
         * parse first.
         */
        @SerializedName("points_sum")
        private String points_sum;

        @SerializedName("questions_count")
        private Integer questions_count;

        @SerializedName("title")
        private String title;

        @SerializedName("user_lives")
        private Integer user_lives;

        public Integer getParticipated_user_counts() {
            return participated_user_counts;
        }

        public String getPoints_sum() {
            return points_sum;
        }

        public Integer getQuestions_count() {
            return questions_count;
        }

        public String getTitle() {
            return title;
        }

        public Integer getUser_lives() {
            return user_lives;
        }

        public void setParticipated_user_counts(Integer participated_user_counts) {
            this.participated_user_counts = participated_user_counts;
        }

        public void setPoints_sum(String points_sum) {
            this.points_sum = points_sum;
        }

        public void setQuestions_count(Integer questions_count) {
            this.questions_count = questions_count;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_lives(Integer user_lives) {
            this.user_lives = user_lives;
        }
    }//History
}//UserNotParticipatedCompetitionsResponse
