package ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of locations/search_nearby: one page of matching places, nearest first to the point the
 * request sent.
 */
public class LocationsResponseSearchNearby {

    @SerializedName("locations")
    private Locations locations;

    public Locations getLocations() {
        return locations;
    }

    public class Locations {

        @SerializedName("next_page_url")
        private String nextPageUrl;

        @SerializedName("data")
        private List<Datum> data;

        public List<Datum> getData() {
            return data;
        }

        /**
         * The number after "page=" in next_page_url, or 1 when there is no next page.
         */
        public int getNextPage() {
            try {
                return Integer.parseInt(nextPageUrl.substring(nextPageUrl.indexOf("page=") + 5));
            } catch (Exception e) {
                return 1;
            }
        }
    }

    public class Datum {

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("address")
        private String address;

        @SerializedName("logo")
        private String logo;

        @SerializedName("visits")
        private Integer visits;

        @SerializedName("profile_id")
        private Integer profileId;

        @SerializedName("points")
        private Float points;

        @SerializedName("profile")
        private Profile profile;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAddress() {
            return address;
        }

        public String getLogo() {
            return logo;
        }

        public Integer getVisits() {
            return visits;
        }

        public Integer getProfileId() {
            return profileId;
        }

        public Float getPoints() {
            return points;
        }

        public Profile getProfile() {
            return profile;
        }
    }

    public class Profile {

        @SerializedName("package_type")
        private String packageType;

        public String getPackageType() {
            return packageType;
        }
    }
}
