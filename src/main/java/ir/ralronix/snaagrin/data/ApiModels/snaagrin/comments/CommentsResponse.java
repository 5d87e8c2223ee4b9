/*
 * Gson-mapped page of comments: a "comments" object holding the page's items in "data" and the URL
 * of the next page. Each Comment carries its text, a picture string, a Double points value, the
 * raw user and location ids, and the nested user and location objects the server embeds; a
 * Location in turn holds its first image. Callers walk getCommentClass().getComments() to show
 * items and use getNextPage() for the next_page field of the following CommentsRequest. Fields
 * missing from the JSON stay null at every level, so any nested getter may return null.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.comments;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CommentsResponse {

    /**
     * Null if the body has no "comments" key; check it before calling getComments or getNextPage.
     */
    @SerializedName("comments")
    private CommentClass  commentClass;

    public CommentClass getCommentClass() {
        return commentClass;
    }

    public void setCommentClass(CommentClass commentClass) {
        this.commentClass = commentClass;
    }

    public class CommentClass{

        @SerializedName("data")
        private ArrayList<Comment> comments;

        @SerializedName("next_page_url")
        private String next_page_url;

        public ArrayList<Comment> getComments() {
            return comments;
        }

        /**
         * Uses the same parsing as the product listing: for "…/comments?page=2" the text after
         * "page=" (its index plus five characters) is "2", returned as 2. A null next_page_url, or
         * extra text after the number such as "2&limit=10", makes parsing throw; the exception is
         * printed and caught, and the method falls through to return 1.
         */
        public int getNextPage(){

            try{
                String next_page_url = getNext_page_url();
                return Integer.parseInt(next_page_url.substring(next_page_url.indexOf("page=")+5));
            }catch (Exception e){
                e.printStackTrace();

            }
            // Reached only after an exception, so a null URL also yields 1, and from this value
            // alone callers cannot tell that case apart from a request for the first page.
            return 1;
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

        /**
         * One comment as embedded in the page: its own fields plus nested User and Location
         * objects, declared as inner classes to match the JSON nesting.
         */
        public class Comment{

            @SerializedName("comment")
            private String comment;

            @SerializedName("id")
            private Integer id;

            @SerializedName("location")
            private Location location;

            /**
             * The raw location_id and user_id arrive alongside the nested objects; the code keeps
             * both and never compares them.
             */
            @SerializedName("location_id")
            private Integer location_id;

            @SerializedName("pic")
            private String pic;

            /**
             * Held as a Double, so fractional scores can be stored and a missing value reads as
             * null.
             */
            @SerializedName("points")
            private Double points;

            @SerializedName("user")
            private User user;

            @SerializedName("user_id")
            private Integer user_id;

            public String getComment() {
                return comment;
            }

            public Integer getId() {
                return id;
            }

            public Location getLocation() {
                return location;
            }

            public Integer getLocation_id() {
                return location_id;
            }

            public String getPic() {
                return pic;
            }

            public Double getPoints() {
                return points;
            }

            public User getUser() {
                return user;
            }

            public Integer getUser_id() {
                return user_id;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLocation(Location location) {
                this.location = location;
            }

            public void setLocation_id(Integer location_id) {
                this.location_id = location_id;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public void setPoints(Double points) {
                this.points = points;
            }

            public void setUser(User user) {
                this.user = user;
            }

            public void setUser_id(Integer user_id) {
                this.user_id = user_id;
            }

            /**
             * Only the id and name of the comment's author are mapped; Gson ignores any other user
             * keys in the JSON.
             */
            public class User{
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

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            /**
             * The place the comment is about: its id, its name, and a single "first_image" object
             * rather than a list of images.
             */
            public class Location{

                @SerializedName("first_image")
                private FirstImage firstImage;

                @SerializedName("id")
                private Integer id;

                @SerializedName("name")
                private String name;

                public FirstImage getFirstImage() {
                    return firstImage;
                }

                public Integer getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public void setFirstImage(FirstImage firstImage) {
                    this.firstImage = firstImage;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Image entry with an id and a path string, stored exactly as the server sends it.
                 */
                public class FirstImage{

                    @SerializedName("id")
                    private Integer id;

                    @SerializedName("path")
                    private String path;

                    public Integer getId() {
                        return id;
                    }

                    public String getPath() {
                        return path;
                    }

                    public void setId(Integer id) {
                        this.id = id;
                    }

                    public void setPath(String path) {
                        this.path = path;
                    }
                }
            }

        }

    }

}
