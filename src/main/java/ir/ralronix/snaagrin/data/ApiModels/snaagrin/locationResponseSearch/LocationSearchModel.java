/*
 * Holds one row of the mixed search list, built by hand rather than by Gson, which is why there
 * are no SerializedName keys. A caller creates the model, sets type, and fills only the matching
 * field. Its inner Locations, Profile, Subcats and CustomizedSearch mirror
 * LocationsResponseSearch's Datum, Profile, Subcat and CustomizedSearch. Because these inner
 * classes are non-static, each must be created through an outer instance, as in model.new
 * Locations().
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.locationResponseSearch;

/**
 * One row of the mixed place-search list (AdapterSearch). type says which part is filled:
 * 0 a place (location), 1 a subcategory (subcat), 2 a customized search section (customizedSearch).
 */
public class LocationSearchModel {
    /**
     * Defaults to 0, so a model whose type was never set is read as a place row.
     */
    private int type;
    /**
     * Only the field chosen by type is expected to be set; the others stay null.
     */
    private Locations location;
    private Subcats subcat;
    private CustomizedSearch customizedSearch;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Locations getLocation() {
        return location;
    }

    public void setLocation(Locations location) {
        this.location = location;
    }

    public Subcats getSubcat() {
        return subcat;
    }

    public void setSubcat(Subcats subcat) {
        this.subcat = subcat;
    }

    public CustomizedSearch getCustomizedSearch() {
        return customizedSearch;
    }

    public void setCustomizedSearch(CustomizedSearch customizedSearch) {
        this.customizedSearch = customizedSearch;
    }

    /**
     * Non-static, so building one needs a LocationSearchModel instance. The copy of a response
     * Datum is made field by field with the setters below.
     */
    public class Locations {
        private Integer id;
        private String name;
        private String address;
        private String logo;
        private Integer visits;
        /**
         * Write-only here: there is a setter but no getter, so the value is stored but never read
         * through this class.
         */
        private Integer profileId;
        /**
         * Boxed, so a place without points stays null after copying.
         */
        private Float points;
        private Profile profile;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public Integer getVisits() {
            return visits;
        }

        public void setVisits(Integer visits) {
            this.visits = visits;
        }

        public void setProfileId(Integer profileId) {
            this.profileId = profileId;
        }

        public Float getPoints() {
            return points;
        }

        public void setPoints(Float points) {
            this.points = points;
        }

        public Profile getProfile() {
            return profile;
        }

        public void setProfile(Profile profile) {
            this.profile = profile;
        }
    }

    public class Profile {
        /**
         * Copied from the response Profile. Read through getProfile().getPackageType(), which
         * needs a null check on profile first.
         */
        private String packageType;

        public String getPackageType() {
            return packageType;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }
    }

    public class Subcats {
        private Integer id;
        private String name;
        /**
         * An icon path, copied from the response Subcat.
         */
        private String icon;

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    public class CustomizedSearch {
        /**
         * Like keywords, this has a setter but no getter, so it cannot be read back from this
         * class.
         */
        private Integer id;
        private String activityName;
        /**
         * A class of the app ("ir.ralronix.snaagrin...") or "package,class" of another app.
         */
        private String activityPath;
        private String keywords;

        public void setId(Integer id) {
            this.id = id;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        /**
         * Callers tell the two forms apart by the comma: a value with a comma names another app's
         * package and class.
         */
        public String getActivityPath() {
            return activityPath;
        }

        public void setActivityPath(String activityPath) {
            this.activityPath = activityPath;
        }

        public void setKeywords(String keywords) {
            this.keywords = keywords;
        }
    }
}
