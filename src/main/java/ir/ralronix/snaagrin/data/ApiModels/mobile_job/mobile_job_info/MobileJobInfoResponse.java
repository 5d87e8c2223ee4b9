/*
 * Maps the detail answer for a single mobile job onto a MobileJob that holds nested City, User,
 * SubCategory and Images objects. Gson fills every field by its JSON key. All members are
 * read-only except is_wish, which has a setter, so the wish flag can be changed on the parsed
 * object without fetching the job again. Primitive fields (id, clicks, average_point, is_wish)
 * fall back to 0 or false when their key is absent. Boxed and object fields fall back to null.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_info;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One mobile job under "mobile_job", with its city, owner, subcategory and resume images, and
 * whether the signed-in user has it on the wish list.
 */
public class MobileJobInfoResponse {

    @SerializedName("mobile_job")
    private MobileJob mobileJob;

    public MobileJob getMobileJob() {
        return mobileJob;
    }

    public class MobileJob {

        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;

        @SerializedName("name")
        private String name;

        @SerializedName("phone")
        private String phone;

        @SerializedName("experts")
        private String experts;

        @SerializedName("resume")
        private String resume;

        /**
         * A path on the image host.
         */
        @SerializedName("picture")
        private String picture;

        @SerializedName("birthday")
        private String birthday;

        /**
         * A primitive int, so the count reads as 0 when the key is absent.
         */
        @SerializedName("clicks")
        private int clicks;

        /**
         * A float, so a job that arrives without average_point shows 0 and cannot be told apart
         * from one rated 0.
         */
        @SerializedName("average_point")
        private float average_point;

        /**
         * This is the only field with a setter. Code that adds or removes the wish can flip it in
         * place.
         */
        @SerializedName("is_wish")
        private boolean is_wish;

        /**
         * The city arrives twice: as this boxed id, which is null when absent, and as the nested
         * city object below. Nothing here keeps the two in step.
         */
        @SerializedName("city_id")
        private Integer city_id;

        @SerializedName("city")
        private City city;

        @SerializedName("user")
        private User user;

        @SerializedName("subcategory")
        private SubCategory subCategory;

        /**
         * Null when the key is absent, as opposed to empty when the job has no resume images.
         */
        @SerializedName("images")
        private ArrayList<Images> images;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getExperts() {
            return experts;
        }

        public String getResume() {
            return resume;
        }

        public String getPicture() {
            return picture;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getClicks() {
            return clicks;
        }

        public float getAverage_point() {
            return average_point;
        }

        public boolean getIs_wish() {
            return is_wish;
        }

        public void setIs_wish(boolean is_wish) {
            this.is_wish = is_wish;
        }

        public Integer getCity_id() {
            return city_id;
        }

        public City getCity() {
            return city;
        }

        public User getUser() {
            return user;
        }

        public SubCategory getSubCategory() {
            return subCategory;
        }

        public ArrayList<Images> getImages() {
            return images;
        }

        public class City {

            @SerializedName("id")
            private int id;

            @SerializedName("name")
            private String name;

            public String getName() {
                return name;
            }
        }

        public class User {

            @SerializedName("id")
            private int id;

            @SerializedName("name")
            private String name;

            /**
             * Boxed, so a user with no age gives null. Callers must check for null before
             * unboxing.
             */
            @SerializedName("age")
            private Integer age;

            public String getName() {
                return name;
            }

            public Integer getAge() {
                return age;
            }
        }

        public class SubCategory {

            @SerializedName("id")
            private int id;

            @SerializedName("name")
            private String name;

            /**
             * The id of the parent category, comparable with MobileJobCategoriesResponse.Category
             * ids.
             */
            @SerializedName("category_id")
            private int category_id;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public int getCategory_id() {
                return category_id;
            }
        }

        /**
         * One resume picture: its id (sent back in deleted_images_ids when removed) and its path on
         * the image host.
         */
        public class Images {

            @SerializedName("id")
            private int id;

            @SerializedName("path")
            private String path;

            public int getId() {
                return id;
            }

            public String getPath() {
                return path;
            }
        }
    }
}
