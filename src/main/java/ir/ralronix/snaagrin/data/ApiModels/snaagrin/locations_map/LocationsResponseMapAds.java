/*
 * Maps a paged map reply with one level fewer than LocationsResponseMap: the top-level data object
 * holds next_page_url and an inner data array directly, with no locations wrapper and no
 * subcat_icon. Gson fills LocationClass and its list of Datum, and getNextPage derives the
 * following page number from the link.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.locations_map;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationsResponseMapAds {

    /**
     * The top-level key data maps to LocationClass, while the inner key data maps to the entry
     * list, so the same name is bound at two depths.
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

        @SerializedName("next_page_url")
        private String nextPageUrl;

        /**
         * Stays null when the reply has no inner data key, so iterate only after a null check.
         */
        @SerializedName("data")
        private List<Datum> data = null;

        public List<Datum> getData() {
            return data;
        }

        /**
         * Takes the digits after the first page= in next_page_url, so ads?page=2 returns 2. When
         * the link is null, has more text after the number, or lacks page=, the parse throws, the
         * trace is printed and 1 is returned, which is the same value as a real first page.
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

        public class Datum  {

            @SerializedName("cat_id")
            private Integer catId;

            @SerializedName("id")
            private Integer id;

            /**
             * lng and lnt arrive as Strings even when the JSON holds numbers, which keeps their
             * exact text for later parsing.
             */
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
             * Object-typed, so with Gson's default handling a numeric profile_id comes back as a
             * Double, with 9 becoming 9.0, a string as String and a JSON null as null; check the
             * type before casting.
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
    }
}
