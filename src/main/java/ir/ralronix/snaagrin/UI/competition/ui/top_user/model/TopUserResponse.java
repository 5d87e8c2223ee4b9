/*
 * Gson model of the top-users reply. Each field is filled from the JSON key named in its
 * @SerializedName, and a key missing from the JSON leaves its field null. The reply carries a
 * message, a status, a top_users array and a users_around array; each array element becomes an
 * inner TopUser or UserAround, and both have the same five fields. TopUsersFragment reads
 * getTopUsers, walks the list in order and reads each element's position.
 */
package ir.ralronix.snaagrin.UI.competition.ui.top_user.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopUserResponse {
    @SerializedName("message")
    private String message;
    @SerializedName("status")
    private Integer status;
    /**
     * TopUsersFragment calls size() on this list without a null check, so a reply without a
     * top_users key fails there with a NullPointerException.
     */
    @SerializedName("top_users")
    private ArrayList<TopUser> topUsers;

    /**
     * Filled from the users_around array; its elements use the same keys as top_users entries.
     */
    @SerializedName("users_around")
    private ArrayList<UserAround> userArounds;

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public ArrayList<TopUser> getTopUsers() {
        return topUsers;
    }

    public ArrayList<UserAround> getUserArounds() {
        return userArounds;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTopUsers(ArrayList<TopUser> topUsers) {
        this.topUsers = topUsers;
    }

    public void setUserArounds(ArrayList<UserAround> userArounds) {
        this.userArounds = userArounds;
    }

    /**
     * One ranked entry from top_users. Points and competition count stay as JSON strings and are
     * never converted to numbers here, while user_id and position are boxed Integers that stay
     * null when their keys are absent.
     */
    public class TopUser {
        @SerializedName("name")
        private String name;
        @SerializedName("user_id")
        private Integer user_id;
        @SerializedName("sum_points")
        private String sum_points;
        @SerializedName("participated_competitions_count")
        private String participated_competitions_count;
        /**
         * TopUsersFragment subtracts consecutive positions to find gaps in the ranking; unboxing a
         * null position in that subtraction throws a NullPointerException.
         */
        @SerializedName("position")
        private Integer position;

        public String getName() {
            return name;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public String getSum_points() {
            return sum_points;
        }

        public String getParticipated_competitions_count() {
            return participated_competitions_count;
        }

        public Integer getPosition() {
            return position;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }

        public void setSum_points(String sum_points) {
            this.sum_points = sum_points;
        }

        public void setParticipated_competitions_count(String participated_competitions_count) {
            this.participated_competitions_count = participated_competitions_count;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }

    /**
     * One entry from users_around, with the same keys and types as TopUser, so the two cannot be
     * told apart by shape, only by the array they came from.
     */
    public class UserAround {
        @SerializedName("name")
        private String name;
        @SerializedName("user_id")
        private Integer user_id;
        /**
         * Kept as a string like the TopUser field, so any numeric use needs parsing by the caller.
         */
        @SerializedName("sum_points")
        private String sum_points;
        @SerializedName("participated_competitions_count")
        private String participated_competitions_count;
        @SerializedName("position")
        private Integer position;

        public String getName() {
            return name;
        }

        public Integer getUser_id() {
            return user_id;
        }

        public String getSum_points() {
            return sum_points;
        }

        public String getParticipated_competitions_count() {
            return participated_competitions_count;
        }

        public Integer getPosition() {
            return position;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUser_id(Integer user_id) {
            this.user_id = user_id;
        }

        public void setSum_points(String sum_points) {
            this.sum_points = sum_points;
        }

        public void setParticipated_competitions_count(String participated_competitions_count) {
            this.participated_competitions_count = participated_competitions_count;
        }

        public void setPosition(Integer position) {
            this.position = position;
        }
    }
}
