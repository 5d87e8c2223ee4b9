/*
 * Maps a search answer that holds two result sets: the subcategories whose details match, and one
 * page of matching mobile jobs. Unlike the other paged answers in this package, the job page
 * offers no getNextPage. Callers get the raw next_page_url through getNext_page_url and must take
 * the page number from it themselves. Each job row mirrors MobileJobsResponse's job, but reads its
 * rating from comments_average_point.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A search answer under "data": the matching subcategories, and one page of the matching mobile
 * jobs under "mobile_jobs" with its "next_page_url".
 */
public class MobileJobSearchResponse {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        /**
         * Null when the answer has no "subcategories" key.
         */
        @SerializedName("subcategories")
        private ArrayList<Subcategory> subcategories;

        /**
         * Despite the type name, this holds the whole page (its list and next_page_url), not a
         * single job.
         */
        @SerializedName("mobile_jobs")
        private MobileJob mobile_jobs;

        public ArrayList<Subcategory> getSubcategories() {
            return subcategories;
        }

        public MobileJob getMobile_jobs() {
            return mobile_jobs;
        }

        public class Subcategory {

            @SerializedName("id")
            private int id;

            @SerializedName("name")
            private String name;

            /**
             * The parent category's name comes flat with each subcategory, so the UI can label a
             * result without a second request.
             */
            @SerializedName("category_name")
            private String category_name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getCategory_name() {
                return category_name;
            }
        }

        public class MobileJob {

            @SerializedName("data")
            private ArrayList<MobileJobData> data;

            /**
             * Null when there is no next page.
             */
            @SerializedName("next_page_url")
            private String next_page_url;

            public ArrayList<MobileJobData> getData() {
                return data;
            }

            /**
             * Returns the full url unparsed. To resume paging, a caller must take the number after
             * "page=" itself, as getNextPage does in MobileJobsResponse.
             */
            public String getNext_page_url() {
                return next_page_url;
            }

            public class MobileJobData {

                @SerializedName("id")
                private int id;

                @SerializedName("title")
                private String title;

                @SerializedName("picture")
                private String picture;

                @SerializedName("clicks")
                private int clicks;

                /**
                 * This key differs from the average_point used in MobileJobsResponse, so the two
                 * job types are not interchangeable when parsing.
                 */
                @SerializedName("comments_average_point")
                private float comments_average_point;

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

                public float getComments_average_point() {
                    return comments_average_point;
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
}
