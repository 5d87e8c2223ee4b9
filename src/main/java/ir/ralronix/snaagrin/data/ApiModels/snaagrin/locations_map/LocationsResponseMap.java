/*
 * Maps a paged map reply shaped as data, then locations and subcat_icon, where the locations
 * object holds next_page_url and a data array of entries. Gson walks that path into LocationClass,
 * Locations and a list of Datum. SubcatIcon appears once beside the list rather than in each
 * entry. getNextPage reads the page number out of next_page_url for the following request.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationsResponseMap {

    /**
     * Bound to the top-level key data, which does not match the accessor name getLocationClass. A
     * reply without data leaves this null, so every getter chain from here must check for it.
     */
    @SerializedName("data")
    private LocationClass locationClass;

    public LocationClass getLocationClass() {
        return locationClass;
    }

    public void setLocationClass(LocationClass locationClass) {
        this.locationClass = locationClass;
    }

    public class LocationClass {

        @SerializedName("locations")
        private Locations locations;
        @SerializedName("subcat_icon")
        private SubcatIcon subcatIcon;

        public Locations getLocations() {
            return locations;
        }

        public SubcatIcon getSubcatIcon() {
            return subcatIcon;
        }

        public void setLocations(Locations locations) {
            this.locations = locations;
        }

        public void setSubcatIcon(SubcatIcon subcatIcon) {
            this.subcatIcon = subcatIcon;
        }

        /**
         * One entry in the locations data array. It declares fewer keys than the list model, with
         * no address, logo, points or visits, so Gson ignores those keys here.
         */
        public class Datum  {

            @SerializedName("cat_id")
            private Integer catId;

            @SerializedName("id")
            private Integer id;

            @SerializedName("lng")
            private String lng;

            @SerializedName("lnt")
            private String lnt;

            @SerializedName("name")
            private String name;

            @SerializedName("package_type")
            @com.google.gson.annotations.Expose
            private String packageType;

            /**
             * Declared as Object, so Gson's default handling decides the runtime type: a JSON
             * number such as 7 arrives as the Double 7.0, a string as String, and null as null.
             * Check with instanceof before casting, and use intValue() when an int id is needed.
             */
            @SerializedName("profile_id")
            private Object profileId;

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

            public String getPackageType() {
                return packageType;
            }

            public Object getProfileId() {
                return profileId;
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

            public void setPackageType(String packageType) {
                this.packageType = packageType;
            }

            public void setProfileId(Object profileId) {
                this.profileId = profileId;
            }

            public void setSubcatId(Integer subcatId) {
                this.subcatId = subcatId;
            }

            public class Profile  {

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

        public class Locations  {

            @SerializedName("next_page_url")
            private String nextPageUrl;

            /**
             * The inner data array, distinct from the outer data key that holds LocationClass; the
             * same key name appears at two depths of the JSON.
             */
            @SerializedName("data")
            private List<Datum> data = null;

            public List<Datum> getData() {
                return data;
            }

            /**
             * Same parsing as the list model: the text after the first page= must be a whole
             * integer, so locations?page=4 gives 4. A null link, parameters after the number, or a
             * link without page= throws inside the try, prints the trace and returns 1.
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

            public void setData(List<Datum> data) {
                this.data = data;
            }

            public void setNextPageUrl(String nextPageUrl) {
                this.nextPageUrl = nextPageUrl;
            }
        }

        /**
         * Holds the icon value exactly as sent, plus its id; getIcon returns null when the icon
         * key is missing from subcat_icon.
         */
        public class SubcatIcon {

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
}
