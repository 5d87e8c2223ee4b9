/*
 * Maps the place-search answer, whose "data" holds a page of places, the matching subcategories
 * and the matching customized search sections. Only the places are paged: getNextPage reads the
 * following page number from next_page_url. Each place is a Datum with an optional nested Profile.
 * LocationSearchModel copies these three kinds into one flat list of rows.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Answer of locations/search: under "data", one page of matching places, the subcategories whose
 * name matches and the customized search sections whose keywords match.
 */
public class LocationsResponseSearch {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {

        /**
         * Unlike the two lists beside it, this is a page object, so the places come under
         * locations.data.
         */
        @SerializedName("locations")
        private Locations locations;

        /**
         * Null when the key is absent. The code does not page these.
         */
        @SerializedName("subcats")
        private List<Subcat> subcats;

        @SerializedName("customized_searches")
        private List<CustomizedSearch> customizedSearches;

        public Locations getLocations() {
            return locations;
        }

        public List<Subcat> getSubcats() {
            return subcats;
        }

        public List<CustomizedSearch> getCustomizedSearches() {
            return customizedSearches;
        }
    }

    public class Locations {

        /**
         * Boxed, so it is null when the server omits it.
         */
        @SerializedName("current_page")
        private Integer currentPage;

        @SerializedName("next_page_url")
        private String nextPageUrl;

        @SerializedName("data")
        private List<Datum> data;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public List<Datum> getData() {
            return data;
        }

        /**
         * The number after "page=" in next_page_url, or 1 when there is no next page.
         */
        public int getNextPage() {
            // For example, "...search?page=5" gives 5: indexOf finds "page=", and adding 5 starts
            // the substring at "5".
            try {
                return Integer.parseInt(nextPageUrl.substring(nextPageUrl.indexOf("page=") + 5));
            } catch (Exception e) {
                // A null nextPageUrl (NullPointerException) or text after "page=" that is not a
                // number, such as "5&q=x" (NumberFormatException), lands here as 1.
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

        /**
         * Both the id and the nested profile arrive; the nested one is null when the place has
         * none.
         */
        @SerializedName("profile_id")
        private Integer profileId;

        /**
         * Boxed, so a place without points gives null, not 0.
         */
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

        /**
         * The package type as a raw server string.
         */
        @SerializedName("package_type")
        private String packageType;

        public String getPackageType() {
            return packageType;
        }
    }

    public class Subcat {

        @SerializedName("id")
        private Integer id;

        @SerializedName("name")
        private String name;

        @SerializedName("icon")
        private String icon;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }

    public class CustomizedSearch {

        @SerializedName("id")
        private Integer id;

        @SerializedName("activity_name")
        private String activityName;

        /**
         * A class of the app ("ir.ralronix.snaagrin...") or "package,class" of another app.
         */
        @SerializedName("activity_path")
        private String activity_path;

        /**
         * A single string, not a list; how the server matches it against the query is not shown
         * here.
         */
        @SerializedName("keywords")
        private String keywords;

        public Integer getId() {
            return id;
        }

        public String getActivityName() {
            return activityName;
        }

        /**
         * The getter keeps the underscore, unlike getActivityPath on
         * LocationSearchModel.CustomizedSearch, which receives its value.
         */
        public String getActivity_path() {
            return activity_path;
        }

        public String getKeywords() {
            return keywords;
        }
    }
}
