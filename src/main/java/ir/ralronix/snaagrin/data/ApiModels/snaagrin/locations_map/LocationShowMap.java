/*
 * Maps the reply for a single location shown on a map: a location object plus message, status and
 * success fields at the top level. The location nests a profile object and a subcat_icon object,
 * so Gson builds LocationShowMap, then Location, then Profile and SubcatIcon from one JSON tree.
 * Getters return what Gson set, with null for any key the reply leaves out.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map;

import com.google.gson.annotations.SerializedName;

public class LocationShowMap {

    @com.google.gson.annotations.Expose
    @SerializedName("location")
    private Location location;

    @com.google.gson.annotations.Expose
    @SerializedName("message")
    private String message;

    @com.google.gson.annotations.Expose
    @SerializedName("status")
    private Integer status;

    /**
     * success and status are boxed, so a reply without them leaves null. A test such as if
     * (getSuccess()) unboxes and throws NullPointerException in that case, while
     * Boolean.TRUE.equals(getSuccess()) does not.
     */
    @com.google.gson.annotations.Expose
    @SerializedName("success")
    private Boolean success;

    public Location getLocation() {
        return location;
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

    public void setLocation(Location location) {
        this.location = location;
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

    /**
     * Location's profile field uses Profile, which is declared on the outer LocationShowMap, not
     * inside Location; it is reachable by its simple name because both share the enclosing class.
     */
    public class Location  {

        @com.google.gson.annotations.Expose
        @SerializedName("cat_id")
        private Integer catId;

        @com.google.gson.annotations.Expose
        @SerializedName("id")
        private Integer id;

        /**
         * lng and lnt are Strings, so numeric JSON values are kept as their text, with 35.7 read
         * as "35.7", and must be parsed before any distance or map arithmetic.
         */
        @com.google.gson.annotations.Expose
        @SerializedName("lng")
        private String lng;

        @com.google.gson.annotations.Expose
        @SerializedName("lnt")
        private String lnt;

        @com.google.gson.annotations.Expose
        @SerializedName("name")
        private String name;

        /**
         * A Float, as in the list model, so a fractional rating such as 4.5 parses.
         */
        @com.google.gson.annotations.Expose
        @SerializedName("points")
        private Float points;

        /**
         * Built from the nested profile object; null when the reply sends no profile, so check it
         * before reading expire_at or package_type.
         */
        @com.google.gson.annotations.Expose
        @SerializedName("profile")
        private Profile profile;

        @com.google.gson.annotations.Expose
        @SerializedName("profile_id")
        private Integer profileId;
        /**
         * Read from the nested subcat_icon object, which holds an icon string and an id; null when
         * that key is absent.
         */
        @SerializedName("subcat_icon")
        private SubcatIcon subcatIcon;
        @com.google.gson.annotations.Expose
        @SerializedName("subcat_id")
        private Integer subcatId;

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

        public SubcatIcon getSubcatIcon() {
            return subcatIcon;
        }

        public Integer getSubcatId() {
            return subcatId;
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

        public void setSubcatIcon(SubcatIcon subcatIcon) {
            this.subcatIcon = subcatIcon;
        }

        public void setSubcatId(Integer subcatId) {
            this.subcatId = subcatId;
        }

        public class SubcatIcon  {

            @SerializedName("icon")
            private String icon;

            @SerializedName("id")
            private Integer id;

            public String getIcon() {
                return icon;
            }

            public Integer getId() {
                return id;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public void setId(Integer id) {
                this.id = id;
            }
        }
    }

    public class Profile  {

        /**
         * expire_at is kept as the raw String from the reply and is not parsed, so any date
         * comparison has to parse it in the format the server sends.
         */
        @com.google.gson.annotations.Expose
        @SerializedName("expire_at")
        private String expireAt;

        @com.google.gson.annotations.Expose
        @SerializedName("id")
        private Integer id;

        @com.google.gson.annotations.Expose
        @SerializedName("package_type")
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
