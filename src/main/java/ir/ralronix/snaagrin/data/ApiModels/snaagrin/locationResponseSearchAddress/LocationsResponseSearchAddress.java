/*
 * Holds the Gson mapping of a paged location search answer. A status envelope with a message,
 * status code and success flag wraps one Locations page, whose data list carries one Datum per
 * place, and each Datum may have a Profile. Gson fills each field from the JSON key named in
 * @SerializedName and leaves any absent key as null, so every wrapper getter may return null.
 * Locations.getNextPage works out the next page number from the next_page_url text and falls back
 * to 1. The setters only overwrite fields and check nothing.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearchAddress;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationsResponseSearchAddress {

    @SerializedName("locations")
    @Expose
    private Locations locations;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * A wrapper type, so a missing status stays null, and unboxing that null into an int throws
     * NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("success")
    @Expose
    private Boolean success;

    public Locations getLocations() {
        return locations;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setLocations(Locations locations) {
        this.locations = locations;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public class Datum {

        @SerializedName("address")
        @Expose
        private String address;
        @SerializedName("id")
        @Expose
        private Integer id;
        /**
         * Typed as Object, so Gson stores whatever JSON value arrives: null, a String for text, a
         * Double for a number or a map for an object. Callers must check the type before casting.
         */
        @SerializedName("logo")
        @Expose
        private Object logo;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * A Float, as in the other search answers, so a fractional rating such as 4.5 parses.
         */
        @SerializedName("points")
        @Expose
        private Float points;
        @SerializedName("profile")
        @Expose
        private Profile profile;
        @SerializedName("profile_id")
        @Expose
        private Integer profileId;
        @SerializedName("visits")
        @Expose
        private Integer visits;

        public String getAddress() {
            return address;
        }

        public Integer getId() {
            return id;
        }

        public Object getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public Float getPoints() {
            return points;
        }

        public Profile getProfile() {
            return profile;
        }

        public Integer getProfileId() {
            return profileId;
        }

        public Integer getVisits() {
            return visits;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLogo(Object logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoints(Float points) {
            this.points = points;
        }

        public void setProfile(Profile profile) {
            this.profile = profile;
        }

        public void setProfileId(Integer profileId) {
            this.profileId = profileId;
        }

        public void setVisits(Integer visits) {
            this.visits = visits;
        }

    }

    public class Locations {

        @SerializedName("current_page")
        @Expose
        private Integer currentPage;
        /**
         * The explicit null matches the default. With no data key the list stays null rather than
         * empty, so callers must check it before iterating.
         */
        @SerializedName("data")
        @Expose
        private List<Datum> data = null;
        @SerializedName("from")
        @Expose
        private Integer from;
        @SerializedName("last_page")
        @Expose
        private Integer lastPage;
        @SerializedName("next_page_url")
        @Expose
        private String nextPageUrl;
        @SerializedName("path")
        @Expose
        private String path;
        /**
         * A String, although the other counters are Integer; Gson reads a JSON number here as its
         * text, so 15 comes back as "15".
         */
        @SerializedName("per_page")
        @Expose
        private String perPage;
        /**
         * Typed as Object, so a JSON null stays null and a URL arrives as a String.
         */
        @SerializedName("prev_page_url")
        @Expose
        private Object prevPageUrl;
        @SerializedName("to")
        @Expose
        private Integer to;
        @SerializedName("total")
        @Expose
        private Integer total;

        public Integer getCurrentPage() {
            return currentPage;
        }

        public List<Datum> getData() {
            return data;
        }

        public Integer getFrom() {
            return from;
        }

        public Integer getLastPage() {
            return lastPage;
        }

        /**
         * Takes everything after the first '=' in next_page_url and parses it as an int. For a URL
         * ending in "?page=3", indexOf finds the '=', the substring is "3" and the result is 3.
         * Any failure keeps the default of 1. A null URL throws NullPointerException inside the
         * try. A URL with no '=' makes indexOf return -1, so the whole URL is parsed and fails.
         * Text after the '=' that is not all digits throws NumberFormatException.
         */
        public int getNextPage() {
            // This default is returned whenever the parse below throws.
            int nextPage = 1;
            try {
                nextPage = Integer.parseInt(getNextPageUrl().substring(getNextPageUrl().indexOf("=") + 1));
            } catch (Exception e) {

            }

            return nextPage;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }

        public String getPath() {
            return path;
        }

        public String getPerPage() {
            return perPage;
        }

        public Object getPrevPageUrl() {
            return prevPageUrl;
        }

        public Integer getTo() {
            return to;
        }

        public Integer getTotal() {
            return total;
        }

        public void setCurrentPage(Integer currentPage) {
            this.currentPage = currentPage;
        }

        public void setData(List<Datum> data) {
            this.data = data;
        }

        public void setFrom(Integer from) {
            this.from = from;
        }

        public void setLastPage(Integer lastPage) {
            this.lastPage = lastPage;
        }

        public void setNextPageUrl(String nextPageUrl) {
            this.nextPageUrl = nextPageUrl;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPerPage(String perPage) {
            this.perPage = perPage;
        }

        public void setPrevPageUrl(Object prevPageUrl) {
            this.prevPageUrl = prevPageUrl;
        }

        public void setTo(Integer to) {
            this.to = to;
        }

        public void setTotal(Integer total) {
            this.total = total;
        }

    }

    public class Profile {

        /**
         * Kept as the raw JSON text; nothing here parses it into a date.
         */
        @SerializedName("expire_at")
        @Expose
        private String expireAt;
        @SerializedName("id")
        @Expose
        private Integer id;
        @SerializedName("package_type")
        @Expose
        private String packageType;

        public String getExpireAt() {
            return expireAt;
        }

        public Integer getId() {
            return id;
        }

        public String getPackageType() {
            return packageType;
        }

        public void setExpireAt(String expireAt) {
            this.expireAt = expireAt;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

    }
}
