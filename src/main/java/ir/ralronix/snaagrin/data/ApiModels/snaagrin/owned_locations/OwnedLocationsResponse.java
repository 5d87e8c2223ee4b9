/*
 * Maps a paged owned-locations reply through Gson: the root holds one page object, the page holds
 * a list of locations plus the URL of the following page, and each location can carry a profile
 * request with its package limits and package type. The inner classes nest exactly as the JSON
 * objects do, key by key, so renaming a Java field does not change the keys read, while editing a
 * @SerializedName value does. All nested types are non-static inner classes, so building one by
 * hand in Java needs an instance of the enclosing class. The only logic is getNextPage, which
 * derives a page number from the next-page URL.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.owned_locations;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OwnedLocationsResponse {

    /**
     * Stays null when the reply has no "owned_locations" key or sends it as JSON null, so callers
     * check it before reaching the page.
     */
    @SerializedName("owned_locations")
    private OwnedLocationClass ownedLocationClass;


    public OwnedLocationClass getOwnedLocationClass() {
        return ownedLocationClass;
    }

    public void setOwnedLocationClass(OwnedLocationClass ownedLocationClass) {
        this.ownedLocationClass = ownedLocationClass;
    }

    public class OwnedLocationClass {

        /**
         * One page of locations from the "data" array; null when the key is absent, an empty list
         * for an empty array.
         */
        @SerializedName("data")
        private ArrayList<OwnedLocation> ownedLocation;


        /**
         * Raw URL of the following page as sent; getNextPage reads the page number from it, and a
         * null or empty value there yields 1.
         */
        @SerializedName("next_page_url")
        private String next_page_url;


        /**
         * Returns the number after "page=" in next_page_url, or 1 when the URL is null, empty or
         * not parseable; e.g. "...?page=3" gives indexOf plus 5 pointing at "3", so the result is
         * 3. The text after "page=" must be digits only, because the whole remainder goes to
         * parseInt: "...?page=3&limit=10" throws NumberFormatException and the default 1 is
         * returned.
         */
        public int getNextPage() {
            int result = 1;
            try {
                String url = getNext_page_url();
                // A null URL makes length() throw NullPointerException, which the catch turns into
                // the default 1; an empty string skips parsing and also returns 1.
                if (url.length() > 0) {
                    // indexOf returns -1 when "page=" is absent, giving index 4; unless the text
                    // from offset 4 on happens to be all digits, parseInt throws and the default 1
                    // stays.
                    int index = url.indexOf("page=") + 5;
                    String page = url.substring(index);
                    result = Integer.parseInt(page);
                }
            } catch (Exception ignored) {

            }
            return result;
        }
        public String getNext_page_url() {
            return next_page_url;
        }

        public ArrayList<OwnedLocation> getOwnedLocation() {
            return ownedLocation;
        }

        public void setNext_page_url(String next_page_url) {
            this.next_page_url = next_page_url;
        }

        public void setOwnedLocation(ArrayList<OwnedLocation> ownedLocation) {
            this.ownedLocation = ownedLocation;
        }

        /**
         * One entry of the "data" array; id is a boxed Integer, so it is null rather than 0 when
         * the key is missing.
         */
        public class OwnedLocation {

            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("logo")
            private String logo;
            @SerializedName("address")
            private String address;

            /**
             * Nested "profile_request" object; null when the location has none in the reply.
             */
            @SerializedName("profile_request")
            private ProfileRequest profileRequests;

            public String getAddress() {
                return address;
            }

            public Integer getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }

            public ProfileRequest getProfileRequests() {
                return profileRequests;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProfileRequests(ProfileRequest profileRequests) {
                this.profileRequests = profileRequests;
            }

            /**
             * Request attached to a location; date_of_allow and expire_at stay as the raw strings
             * from the JSON, with no date parsing here.
             */
            public class ProfileRequest {

                @SerializedName("id")
                private Integer id;
                @SerializedName("date_of_allow")
                private String date_of_allow;
                @SerializedName("expire_at")
                private String expire_at;

                @SerializedName("profile_request_package")
                private ProfileRequestPackage profileRequestPackage;

                public String getDate_of_allow() {
                    return date_of_allow;
                }

                public String getExpire_at() {
                    return expire_at;
                }

                public Integer getId() {
                    return id;
                }

                public ProfileRequestPackage getProfileRequestPackage() {
                    return profileRequestPackage;
                }

                public void setDate_of_allow(String date_of_allow) {
                    this.date_of_allow = date_of_allow;
                }

                public void setExpire_at(String expire_at) {
                    this.expire_at = expire_at;
                }

                public void setId(Integer id) {
                    this.id = id;
                }

                public void setProfileRequestPackage(ProfileRequestPackage profileRequestPackage) {
                    this.profileRequestPackage = profileRequestPackage;
                }

                /**
                 * Limits attached to a profile request; all counts are boxed Integers, so a
                 * missing key gives null rather than 0, and unboxing one in arithmetic throws
                 * NullPointerException.
                 */
                public class ProfileRequestPackage {

                    @SerializedName("package_id")
                    private Integer package_id;

                    @SerializedName("day_limit")
                    private Integer day_limit;
                    @SerializedName("image_limit")
                    private Integer image_limit;
                    @SerializedName("character_limit")
                    private Integer character_limit;
                    @SerializedName("profile_request_id")
                    private Integer profile_request_id;

                    /**
                     * Read from the JSON key "package" and exposed through getaPackage and
                     * setaPackage rather than accessors named after the field.
                     */
                    @SerializedName("package")
                    private Package packageInfo;

                    public Integer getCharacter_limit() {
                        return character_limit;
                    }

                    public Integer getDay_limit() {
                        return day_limit;
                    }

                    public Integer getImage_limit() {
                        return image_limit;
                    }

                    public Integer getPackage_id() {
                        return package_id;
                    }

                    public Integer getProfile_request_id() {
                        return profile_request_id;
                    }

                    public Package getaPackage() {
                        return packageInfo;
                    }

                    public void setCharacter_limit(Integer character_limit) {
                        this.character_limit = character_limit;
                    }

                    public void setDay_limit(Integer day_limit) {
                        this.day_limit = day_limit;
                    }

                    public void setImage_limit(Integer image_limit) {
                        this.image_limit = image_limit;
                    }

                    public void setPackage_id(Integer package_id) {
                        this.package_id = package_id;
                    }

                    public void setProfile_request_id(Integer profile_request_id) {
                        this.profile_request_id = profile_request_id;
                    }

                    public void setaPackage(Package packageInfo) {
                        this.packageInfo = packageInfo;
                    }

                    /**
                     * Innermost object of the reply: only an id and a type string.
                     */
                    public class Package {

                        @SerializedName("id")
                        private Integer id;
                        @SerializedName("type")
                        private String type;

                        public Integer getId() {
                            return id;
                        }

                        public String getType() {
                            return type;
                        }

                        public void setId(Integer id) {
                            this.id = id;
                        }

                        public void setType(String type) {
                            this.type = type;
                        }

                    }

                }

            }

        }
    }
}
