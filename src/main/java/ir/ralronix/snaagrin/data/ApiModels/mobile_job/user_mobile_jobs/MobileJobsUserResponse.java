/*
 * Maps one page of the signed-in user's own mobile jobs, where each row carries a status string
 * and an allowed_at timestamp alongside its title, picture and stats. getNextPage reads the
 * following page's number from next_page_url, the same way the other paged answers in this package
 * do.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.user_mobile_jobs;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the signed-in user's own mobile jobs under "mobile_jobs", each with its review
 * status (waiting, confirmed, rejected) and the date it was allowed.
 */
public class MobileJobsUserResponse {

    /**
     * Null when the answer has no "mobile_jobs" key.
     */
    @SerializedName("mobile_jobs")
    private MobileJobsUserClass mobileJobsUserClass;

    public MobileJobsUserClass getMobileJobsUserClass() {
        return mobileJobsUserClass;
    }

    public class MobileJobsUserClass {

        @SerializedName("data")
        private ArrayList<MobileJobUser> mobileJobUsers;

        @SerializedName("next_page_url")
        private String next_page_url;

        public ArrayList<MobileJobUser> getMobileJobUsers() {
            return mobileJobUsers;
        }

        /**
         * The number after "page=" in next_page_url; 1 when there is no next page.
         */
        public int getNextPage() {
            try {
                // For example, "...?page=2" gives 2: indexOf finds "page=", adding 5 moves past
                // it, and parseInt reads "2".
                return Integer.parseInt(next_page_url.substring(next_page_url.indexOf("page=") + 5));
            } catch (Exception e) {
                // Reached on a null url (NullPointerException) or when the text after "page=" is
                // not a plain number, such as "2&x=1". Both cases come out as 1.
                return 1;
            }
        }

        public class MobileJobUser {

            @SerializedName("id")
            private int id;

            @SerializedName("title")
            private String title;

            @SerializedName("picture")
            private String picture;

            /**
             * Kept as the raw server string, so comparisons must use the exact values the server
             * sends.
             */
            @SerializedName("status")
            private String status;

            /**
             * "yyyy-MM-dd ..." once the job was confirmed, otherwise null.
             */
            @SerializedName("allowed_at")
            private String allowed_at;

            /**
             * A primitive, so a job with no clicks key reads as 0.
             */
            @SerializedName("clicks")
            private int clicks;

            /**
             * A float that reads as 0 when the key is absent or the job has no comments yet.
             */
            @SerializedName("comments_average_point")
            private float comments_average_point;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getPicture() {
                return picture;
            }

            public String getStatus() {
                return status;
            }

            public String getAllowed_at() {
                return allowed_at;
            }

            public int getClicks() {
                return clicks;
            }

            public float getComments_average_point() {
                return comments_average_point;
            }
        }
    }
}
