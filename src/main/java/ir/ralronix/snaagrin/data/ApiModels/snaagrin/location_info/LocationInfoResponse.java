/*
 * Maps the JSON answer for a single location onto Gson-bound classes. The top object holds one
 * Location, which carries its address, category and city ids, coordinates, contact fields,
 * counters, a list of Image entries and a Profile. Every field is bound by @SerializedName alone,
 * and Gson leaves any absent key as null, so each getter may return null. The nested Image and
 * Profile are declared inside Location and are separate from the same-named types of the search
 * answer.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_info;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LocationInfoResponse {


    /**
     * Null when the answer has no location key, so a getLocation result needs a null check before
     * use.
     */
    @SerializedName("location")
    private Location location;

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }


    /**
     * Field names keep the snake_case of the JSON keys, and the getters and setters follow them,
     * for example getCat_id for cat_id.
     */
    public  class Location {

        @SerializedName("address")
        private String address;
        @SerializedName("cat_id")
        private Integer cat_id;
        @SerializedName("city_id")
        private Integer city_id;
        @SerializedName("extra_desc")
        private String extra_desc;
        @SerializedName("id")
        private Integer id;

        /**
         * Declared as an ArrayList, so Gson builds an ArrayList directly. It stays null, not
         * empty, when the images key is missing.
         */
        @SerializedName("images")
        private ArrayList<Image> images;

        /**
         * Both coordinates are held as String exactly as received, so any numeric use needs a
         * parse that can fail on malformed text.
         */
        @SerializedName("lng")
        private String lng;
        @SerializedName("lnt")
        private String lnt;
        @SerializedName("logo")
        private String logo;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;
        @SerializedName("owner_id")
        private Integer owner_id;
        @SerializedName("phone")
        private String phone;

        /**
         * A Double here, unlike the Float of the search answer; both accept a fractional rating,
         * and getPoints returns null when the key is absent.
         */
        @SerializedName("points")
        private Double points;

        @SerializedName("profile")
        private Profile profile;

        @SerializedName("profile_id")
        private Integer profile_id;
        @SerializedName("subcat_id")
        private Integer subcat_id;
        @SerializedName("text")
        private String text;
        @SerializedName("visits")
        private Integer visits;

        public String getAddress() {
            return address;
        }

        public Integer getCat_id() {
            return cat_id;
        }

        public Integer getCity_id() {
            return city_id;
        }

        public String getExtra_desc() {
            return extra_desc;
        }

        public Integer getId() {
            return id;
        }

        public ArrayList<Image> getImages() {
            return images;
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

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public Integer getOwner_id() {
            return owner_id;
        }

        public String getPhone() {
            return phone;
        }

        public Double getPoints() {
            return points;
        }

        public Profile getProfile() {
            return profile;
        }

        public Integer getProfile_id() {
            return profile_id;
        }

        public Integer getSubcat_id() {
            return subcat_id;
        }

        public String getText() {
            return text;
        }

        public Integer getVisits() {
            return visits;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCat_id(Integer cat_id) {
            this.cat_id = cat_id;
        }

        public void setCity_id(Integer city_id) {
            this.city_id = city_id;
        }

        public void setExtra_desc(String extra_desc) {
            this.extra_desc = extra_desc;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setImages(ArrayList<Image> images) {
            this.images = images;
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

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwner_id(Integer owner_id) {
            this.owner_id = owner_id;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPoints(Double points) {
            this.points = points;
        }

        public void setProfile(Profile profile) {
            this.profile = profile;
        }

        public void setProfile_id(Integer profile_id) {
            this.profile_id = profile_id;
        }

        public void setSubcat_id(Integer subcat_id) {
            this.subcat_id = subcat_id;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setVisits(Integer visits) {
            this.visits = visits;
        }


        /**
         * One picture of the location. Its path is the text sent in the JSON and is not resolved
         * against any base address here.
         */
        public  class Image {

            @SerializedName("id")
            private Integer id;
            @SerializedName("path")
            private String path;

            public Integer getId() {
                return id;
            }

            public String getPath() {
                return path;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPath(String path) {
                this.path = path;
            }

        }


        /**
         * Holds only id and package_type. An expire_at key, which the search answer's Profile
         * reads, is dropped here when present.
         */
        public  class Profile {

            @SerializedName("id")
            private Integer id;
            @SerializedName("package_type")
            private String package_type;

            public Integer getId() {
                return id;
            }

            public String getPackage_type() {
                return package_type;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setPackage_type(String package_type) {
                this.package_type = package_type;
            }

        }

    }


}
