/*
 * Models a competitions listing reply as Gson reads it: a list of History entries, each with its
 * own Prize list, one UserStats block, a list of Slider entries whose paths SliderAdapter turns
 * into image addresses, and an integer status. Each field is matched to the JSON key in its
 * SerializedName, so renaming a Java field keeps parsing intact but editing an annotation string
 * does not. Numbers use wrapper types, so an absent or null key leaves the field null, and
 * auto-unboxing such a value throws NullPointerException.
 */
package ir.ralronix.snaagrin.UI.competition.ui.home.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CompetitionsResponse {


    /**
     * Null, not empty, when the payload has no history key, so callers that iterate it need a null
     * check first.
     */
    @SerializedName("history")
    private ArrayList<History> history;

    @SerializedName("user_stats")
    private UserStats user_stats;

    /**
     * Element type matches the list SliderAdapter.renewItems accepts; each entry contributes only
     * its path.
     */
    @SerializedName("slider")
    private ArrayList<Slider> slider;

    /**
     * Boxed, so a reply without a status key yields null rather than 0.
     */
    @SerializedName("status")
    private Integer status;


    public ArrayList<History> getHistory() {
        return history;
    }

    public UserStats getUser_stats() {
        return user_stats;
    }

    public ArrayList<Slider> getSlider() {
        return slider;
    }

    public Integer getStatus() {
        return status;
    }

    public void setHistory(ArrayList<History> history) {
        this.history = history;
    }

    public void setUser_stats(UserStats user_stats) {
        this.user_stats = user_stats;
    }

    public void setSlider(ArrayList<Slider> slider) {
        this.slider = slider;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * A non-static inner class, so every instance holds a hidden reference to an enclosing
     * CompetitionsResponse.
     */
    public class History {
        @SerializedName("id")
        private Integer id;

        @SerializedName("questions_count")
        private Integer questions_count;

        /**
         * Start and end times stay raw strings; no parsing or format check happens here.
         */
        @SerializedName("end_datetime")
        private String end_datetime;

        /**
         * The only Long in this reply; every other number is an Integer, so this one alone can
         * hold values beyond 2147483647.
         */
        @SerializedName("left_time")
        private Long left_time;


        /**
         * Integer flags like this one and accepted_in_lottery are kept exactly as sent; nothing
         * here limits them to 0 or 1.
         */
        @SerializedName("user_participated")
        private Integer user_participated;

        @SerializedName("user_lives")
        private Integer user_lives;

        @SerializedName("accepted_in_lottery")
        private Integer accepted_in_lottery;

        @SerializedName("title")
        private String title;

        @SerializedName("participated_user_counts")
        private Integer participated_user_counts;

        /**
         * Stored as a String although the other counts are Integer, so any arithmetic on it needs
         * explicit parsing.
         */
        @SerializedName("point_sum")
        private String point_sum;

        @SerializedName("start_datetime")
        private String start_datetime;

        @SerializedName("prizes")
        private ArrayList<Prize> prizes;

        public Integer getId() {
            return id;
        }

        public Integer getQuestions_count() {
            return questions_count;
        }

        public String getEnd_datetime() {
            return end_datetime;
        }

        public Long getLeft_time() {
            return left_time;
        }

        public Integer getUser_participated() {
            return user_participated;
        }

        public Integer getUser_lives() {
            return user_lives;
        }

        public Integer getAccepted_in_lottery() {
            return accepted_in_lottery;
        }

        public String getTitle() {
            return title;
        }

        public Integer getParticipated_user_counts() {
            return participated_user_counts;
        }

        public String getPoint_sum() {
            return point_sum;
        }

        /**
         * Second getter name for the same point_sum field, so both names always return the same
         * value.
         */
        public String getPoints_sum() {
            return point_sum;
        }

        public String getStart_datetime() {
            return start_datetime;
        }

        public ArrayList<Prize> getPrizes() {
            return prizes;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setQuestions_count(Integer questions_count) {
            this.questions_count = questions_count;
        }

        public void setEnd_datetime(String end_datetime) {
            this.end_datetime = end_datetime;
        }

        public void setLeft_time(Long left_time) {
            this.left_time = left_time;
        }

        public void setUser_participated(Integer user_participated) {
            this.user_participated = user_participated;
        }

        public void setUser_lives(Integer user_lives) {
            this.user_lives = user_lives;
        }

        public void setAccepted_in_lottery(Integer accepted_in_lottery) {
            this.accepted_in_lottery = accepted_in_lottery;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setParticipated_user_counts(Integer participated_user_counts) {
            this.participated_user_counts = participated_user_counts;
        }

        public void setPoint_sum(String point_sum) {
            this.point_sum = point_sum;
        }

        /**
         * Second setter name; this and setPoint_sum write the one point_sum field, so whichever
         * runs last wins.
         */
        public void setPoints_sum(String point_sum) {
            this.point_sum = point_sum;
        }

        public void setStart_datetime(String start_datetime) {
            this.start_datetime = start_datetime;
        }

        public void setPrizes(ArrayList<Prize> prizes) {
            this.prizes = prizes;
        }

        /**
         * Nested one level deeper, reached as CompetitionsResponse.History.Prize, and each
         * instance refers back to an enclosing History.
         */
        public class Prize {

            @SerializedName("title")
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

    }


    /**
     * Holds only the relative path; SliderAdapter prepends its base address when it binds a page.
     */
    public class Slider {

        @SerializedName("path")
        private String path;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

    }


    /**
     * Two totals, both boxed, each null when the user_stats object omits its key.
     */
    public class UserStats {

        @SerializedName("total_participated_competition")
        private Integer total_participated_competition;

        @SerializedName("total_points")
        private Integer total_points;

        public Integer getTotal_participated_competition() {
            return total_participated_competition;
        }

        public Integer getTotal_points() {
            return total_points;
        }

        public void setTotal_participated_competition(Integer total_participated_competition) {
            this.total_participated_competition = total_participated_competition;
        }

        public void setTotal_points(Integer total_points) {
            this.total_points = total_points;
        }

    }


}
