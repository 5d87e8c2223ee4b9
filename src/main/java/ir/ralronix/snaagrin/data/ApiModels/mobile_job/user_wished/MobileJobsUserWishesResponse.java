package ir.ralronix.snaagrin.data.ApiModels.mobile_job.user_wished;

import com.google.gson.annotations.SerializedName;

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
            private MobileJob mobileJob;

            public MobileJob getMobileJob() {
                return mobileJob;
            }

            public class MobileJob {

                @SerializedName("id")
                private int id;

                @SerializedName("title")
                private String title;

                @SerializedName("picture")
                private String picture;

                @SerializedName("clicks")
                private int clicks;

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
}
