package ir.ralronix.snaagrin.data.ApiModels.mobile_job.comments;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the latest comments on mobile jobs, each with the job it was written on. The page is
 * under "comments": the list in "data" and the link to the following page in "next_page_url".
 */
public class MobileJobCommentsResponse {

    @SerializedName("comments")
    private CommentClass commentClass;

    public CommentClass getCommentClass() {
        return commentClass;
    }

    public class CommentClass {

        @SerializedName("data")
        private ArrayList<Comment> comments;

        @SerializedName("next_page_url")
        private String next_page_url;

        public ArrayList<Comment> getComments() {
            return comments;
        }

        /**
         * The number after "page=" in next_page_url, e.g. "...?page=3" gives 3. Without a next page
         * (a null url) it gives 1.
         */
        public int getNextPage() {
            try {
                return Integer.parseInt(next_page_url.substring(next_page_url.indexOf("page=") + 5));
            } catch (Exception e) {
                return 1;
            }
        }

        public class Comment {

            @SerializedName("id")
            private int id;

            @SerializedName("comment")
            private String comment;

            @SerializedName("point")
            private float point;

            @SerializedName("user")
            private User user;

            @SerializedName("mobile_job")
            private MobileJob mobileJob;

            public String getComment() {
                return comment;
            }

            public float getPoint() {
                return point;
            }

            public User getUser() {
                return user;
            }

            public MobileJob getMobileJob() {
                return mobileJob;
            }

            public class User {

                @SerializedName("id")
                private int id;

                @SerializedName("name")
                private String name;

                public String getName() {
                    return name;
                }
            }

            public class MobileJob {

                @SerializedName("id")
                private int id;

                @SerializedName("title")
                private String title;

                /**
                 * A path on the media host, or null when the job has no picture.
                 */
                @SerializedName("picture")
                private String picture;

                public int getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getPicture() {
                    return picture;
                }
            }
        }
    }
}
