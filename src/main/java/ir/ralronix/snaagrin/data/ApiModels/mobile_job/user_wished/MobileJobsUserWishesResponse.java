package ir.ralronix.snaagrin.data.ApiModels.mobile_job.user_wished;

import com.google.gson.annotations.SerializedName;

import ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_jobs.MobileJobsResponse;

import java.util.ArrayList;

/**
 * One page of the signed-in user's wish list under "wishes_list". Each entry wraps the wished
 * mobile job under "mobile_job".
 */
public class MobileJobsUserWishesResponse {

    @SerializedName("wishes_list")
    private MobileJobsClass mobileJobsClass;

    public MobileJobsClass getMobileJobsClass() {
        return mobileJobsClass;
    }

    public class MobileJobsClass {

        @SerializedName("data")
        private ArrayList<MobileJobSubClass> mobileJobSubClasses;

        @SerializedName("next_page_url")
        private String next_page_url;

        public ArrayList<MobileJobSubClass> getMobileJobSubClasses() {
            return mobileJobSubClasses;
        }

        /**
         * The number after "page=" in next_page_url; 1 when there is no next page.
         */
        public int getNextPage() {
            try {
                return Integer.parseInt(next_page_url.substring(next_page_url.indexOf("page=") + 5));
            } catch (Exception e) {
                return 1;
            }
        }

        public class MobileJobSubClass {

            @SerializedName("id")
            private int id;

            @SerializedName("mobile_job")
            private MobileJobsResponse.MobileJobsClass.MobileJob mobileJob;

            public MobileJobsResponse.MobileJobsClass.MobileJob getMobileJob() {
                return mobileJob;
            }
        }
    }
}
