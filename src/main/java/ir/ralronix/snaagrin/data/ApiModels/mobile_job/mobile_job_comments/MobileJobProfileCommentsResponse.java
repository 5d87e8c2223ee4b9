/*
 * Maps a page of mobile job comments: mobile_job_comments wraps a data array and a next_page_url,
 * and each comment nests a user object with its id and name. getNextPage turns the next-page link
 * into a page number for the following fetch.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_comments;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MobileJobProfileCommentsResponse {
    @SerializedName("mobile_job_comments")
    private CommentClass commentClass;

    public CommentClass getCommentClass() {
        return commentClass;
    }

    public void setCommentClass(CommentClass commentClass) {
        this.commentClass = commentClass;
    }

    public class CommentClass{
        @SerializedName("data")
        private ArrayList<Comment> comments;
        /**
         * Link to the following page as sent by the server; getNextPage reads the page number from
         * it.
         */
        @SerializedName("next_page_url")
        private String next_page_url;

        public ArrayList<Comment> getComments() {
            return comments;
        }

        /**
         * Parses everything after the first "page=" as the page number, and the +5 skips that
         * five-character marker. For a URL ending in ?page=3 the index lands on the 3, so 3 is
         * returned. A missing marker makes it parse from index 4 instead. A null URL, or text that
         * does not parse as an integer, throws; the catch then prints the stack trace and returns
         * 1.
         */
        public int getNextPage(){
            try{
                String url = getNext_page_url();
                return Integer.parseInt(url.substring(url.indexOf("page=")+5));

            }catch (Exception e){
                e.printStackTrace();
                return 1;
            }
        }

        public String getNext_page_url() {
            return next_page_url;
        }

        public void setComments(ArrayList<Comment> comments) {
            this.comments = comments;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public class Comment{
            @SerializedName("comment")
            private String comment;
            @SerializedName("id")
            private int id;
            /**
             * Boxed Float, so a comment without a point key leaves it null; the int ids read 0
             * when absent.
             */
            @SerializedName("point")
            private Float point;
            @SerializedName("user")
            private User user;
            @SerializedName("user_id")
            private int user_id;

            public String getComment() {
                return comment;
            }

            public int getId() {
                return id;
            }

            public Float getPoint() {
                return point;
            }

            public User getUser() {
                return user;
            }

            public int getUser_id() {
                return user_id;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPoint(Float point) {
                this.point = point;
            }

            public void setUser(User user) {
                this.user = user;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            /**
             * Nested user record mapped from the user key, taking only id and name.
             */
            public class User{
                @SerializedName("id")
                private int id;
                @SerializedName("name")
                private String name;

                public int getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
