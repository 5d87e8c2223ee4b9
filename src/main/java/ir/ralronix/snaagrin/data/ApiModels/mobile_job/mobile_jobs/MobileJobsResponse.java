/*
 * Maps one page of a subcategory's mobile jobs, plus the category and subcategory names shown with
 * it. The page's list sits under "data". getNextPage turns next_page_url into the page number to
 * request next. Each MobileJob is also the type that MobileJobsUserWishesResponse uses for every
 * wished entry, so its fields are shared with the wish list.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_jobs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the mobile jobs of a subcategory under "mobile_jobs", with the names of the
 * subcategory and its category.
 */
public class MobileJobsResponse {

    @SerializedName("mobile_jobs")
    private MobileJobsClass mobileJobsClass;

    /**
     * Comes from the top level of the answer, beside the page, and not from inside each job.
     */
    @SerializedName("category_name")
    private String category_name;

    @SerializedName("subcategory_name")
    private String subcategory_name;

    public MobileJobsClass getMobileJobsClass() {
        return mobileJobsClass;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getSubcategory_name() {
        return subcategory_name;
    }

    public class MobileJobsClass {

        @SerializedName("data")
        private ArrayList<MobileJob> mobileJob;

        @SerializedName("next_page_url")
        private String next_page_url;

        public ArrayList<MobileJob> getMobileJob() {
            return mobileJob;
        }

        /**
         * The number after "page=" in next_page_url; 1 when there is no next page.
         */
        public int getNextPage() {
            // Parses everything after "page=". For example, ".../jobs?page=4" gives indexOf
            // pointing at "p"; adding 5 skips "page=" and leaves "4", which parses to 4.
            try {
                return Integer.parseInt(next_page_url.substring(next_page_url.indexOf("page=") + 5));
            } catch (Exception e) {
                // A null url throws NullPointerException, and trailing text such as "4&x=1" throws
                // NumberFormatException. Both land here as 1, so 1 means no usable next page.
                return 1;
            }
        }

        public class MobileJob {

            @SerializedName("id")
            private int id;

            @SerializedName("title")
            private String title;

            /**
             * A path on the image host. It is null when the key is absent.
             */
            @SerializedName("picture")
            private String picture;

            @SerializedName("clicks")
            private int clicks;

            /**
             * The key here is average_point. The search and user-job answers carry the same kind
             * of value under comments_average_point.
             */
            @SerializedName("average_point")
            private float average_point;

            @SerializedName("user")
            private User user;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicture() {
                return picture;
            }

            public int getClicks() {
                return clicks;
            }

            public float getAverage_point() {
                return average_point;
            }

            public User getUser() {
                return user;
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
        }
    }
}
