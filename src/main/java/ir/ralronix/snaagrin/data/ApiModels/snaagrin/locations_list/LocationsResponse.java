/*
 * Maps a paged list reply: category and subcategory names beside a locations object that holds
 * next_page_url and a data array of location entries. Gson fills the nested Locations and Datum
 * objects, and getNextPage turns the next-page link into a page number for the following request.
 * All three classes implement Serializable, so a parsed reply can go through Java serialization.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_list;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LocationsResponse implements Serializable {

    @SerializedName("category_name")
    private String category_name;

    @SerializedName("locations")
    private Locations locations;

    @SerializedName("subcategory_name")
    private String subcategory_name;

    public String getCategory_name() {
        return category_name;
    }

    public Locations getLocations() {
        return locations;
    }

    public String getSubcategory_name() {
        return subcategory_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setLocations(Locations locations) {
        this.locations = locations;
    }

    public void setSubcategory_name(String subcategory_name) {
        this.subcategory_name = subcategory_name;
    }

    /**
     * Locations and Datum are inner, not static, classes, so each instance holds a reference to an
     * enclosing LocationsResponse. Java serialization writes that reference too, which needs the
     * outer class to stay Serializable whenever the reference is set.
     */
    public class Locations implements Serializable {

        @SerializedName("next_page_url")
        private String nextPageUrl;

        private List<LocationsResponse.Datum> data = null;

        public List<LocationsResponse.Datum> getData() {
            return data;
        }

        /**
         * Parses the text after the first page= in next_page_url: for locations?page=12, the index
         * of page= plus its five characters points at 12, giving 12. Any failure prints the stack
         * trace and yields 1. A null link throws NullPointerException, page=3&q=a fails to parse,
         * and a link without page= makes indexOf return -1, so parsing starts at index 4. Check
         * getNextPageUrl for null to tell a missing link from page 1.
         */
        public int getNextPage() {
            int page;
            try {
                String st = getNextPageUrl();
                page = Integer.parseInt(st.substring(st.indexOf("page=") + 5));
            } catch (Exception e) {
                e.printStackTrace();
                page = 1;
            }
            return page;
        }

        public String getNextPageUrl() {
            return nextPageUrl;
        }

        public void setData(List<LocationsResponse.Datum> data) {
            this.data = data;
        }

        public void setNextPageUrl(String nextPageUrl) {
            this.nextPageUrl = nextPageUrl;
        }
    }

    /**
     * One location entry; boxed fields are null when their key is missing, so unboxing catId, id,
     * profileId, subcatId or visits to a primitive throws NullPointerException in that case.
     */
    public class Datum implements Serializable {

        @SerializedName("address")
        private String address;

        @SerializedName("cat_id")
        private Integer catId;

        @SerializedName("id")
        private Integer id;

        @SerializedName("lng")
        private String lng;

        @SerializedName("lnt")
        private String lnt;

        @SerializedName("logo")
        private String logo;

        @SerializedName("name")
        private String name;

        @SerializedName("package_type")
        @com.google.gson.annotations.Expose
        private String packageType;

        @SerializedName("points")
        private Float points;

        @SerializedName("profile_id")
        private Integer profileId;

        @SerializedName("status")
        private String status;

        @SerializedName("subcat_id")
        private Integer subcatId;

        @SerializedName("visits")
        private Integer visits;


        public String getAddress() {
            return address;
        }

        public Integer getCatId() {
            return catId;
        }

        public Integer getId() {
            return id;
        }

        public String getLng() {
            return lng;
        }

        public String getLnt() {
            return lnt;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getPackageType() {
            return packageType;
        }

        public Float getPoints() {
            return points;
        }

        public Integer getProfileId() {
            return profileId;
        }

        public String getStatus() {
            return status;
        }

        public Integer getSubcatId() {
            return subcatId;
        }

        public Integer getVisits() {
            return visits;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCatId(Integer catId) {
            this.catId = catId;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setLnt(String lnt) {
            this.lnt = lnt;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setPoints(Float points) {
            this.points = points;
        }

        public void setProfileId(Integer profileId) {
            this.profileId = profileId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSubcatId(Integer subcatId) {
            this.subcatId = subcatId;
        }

        public void setVisits(Integer visits) {
            this.visits = visits;
        }
    }
}
