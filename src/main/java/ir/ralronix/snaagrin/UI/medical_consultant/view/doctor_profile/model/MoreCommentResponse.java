/*
 * Gson target for a page of comments: the top object wraps one Comment page, and each of its Data
 * rows carries the text, the points and a nested User. A caller goes through getComment() to reach
 * the rows, the total and the next page's address.
 */
package ir.ralronix.snaagrin.UI.medical_consultant.view.doctor_profile.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of a consultant's comments ("comments"): the rows in "data", the total count and the
 * next page's URL (null on the last page).
 */
public class MoreCommentResponse {

    @SerializedName("comments")
    private Comment comment;

    public Comment getComment() {
        return comment;
    }

    public class Comment {
        @SerializedName("data")
        private ArrayList<Data> dataArrayList;
        /**
         * Primitive int, so it reads 0 both when there are no comments and when the key is
         * missing.
         */
        @SerializedName("total")
        private int total;
        @SerializedName("next_page_url")
        private String next_page_url;

        public ArrayList<Data> getDataArrayList() {
            return dataArrayList;
        }

        public int getTotal() {
            return total;
        }

        public String getNext_page_url() {
            return next_page_url;
        }

        public class Data {
            @SerializedName("id")
            private Integer id;
            @SerializedName("comment")
            private String comment;
            /**
             * Boxed Float, so a row without "points" gives null, and unboxing it for a rating
             * throws.
             */
            @SerializedName("points")
            private Float points;
            @SerializedName("user_id")
            private Integer user_id;
            /**
             * A nested object with only the writer's id and name. It is null when "user" is
             * absent, and getUser().getName() then throws.
             */
            @SerializedName("user")
            private User user;

            public Integer getId() {
                return id;
            }

            public String getComment() {
                return comment;
            }

            public Float getPoints() {
                return points;
            }

            public Integer getUser_id() {
                return user_id;
            }

            public User getUser() {
                return user;
            }

            public class User {
                @SerializedName("id")
                private Integer id;
                @SerializedName("name")
                private String name;

                public Integer getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }
            }
        }
    }
}
