/*
 * Gson turns the "addresses" array into Addresses objects, each with ids and names for province
 * and city, plus street-level fields, two phones and a note. Province and city arrive both as ids
 * and as ready names, so showing an address needs no lookup. A transient selection flag rides on
 * each object for the buy step's list but never goes through JSON.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The user's delivery addresses, each with its province and city names.
 */
public class UserAddressResponse {
    /**
     * This is null when the reply lacks "addresses"; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("addresses")
    private ArrayList<Addresses> addresses;

    public ArrayList<Addresses> getAddresses() {
        return addresses;
    }


    public class Addresses {
        @SerializedName("id")
        private Integer id;

        @SerializedName("province_id")
        private Integer province_id;

        @SerializedName("province_name")
        private String province_name;

        @SerializedName("city_id")
        private Integer city_id;

        @SerializedName("city_name")
        private String city_name;

        @SerializedName("street")
        private String street;

        @SerializedName("alley")
        private String alley;

        /**
         * The house number and postal code are strings, so leading zeros and non-digit characters
         * survive parsing.
         */
        @SerializedName("house_number")
        private String house_number;

        @SerializedName("postal_code")
        private String postal_code;

        @SerializedName("phone1")
        private String phone1;

        @SerializedName("phone2")
        private String phone2;

        @SerializedName("description")
        private String description;

        /**
         * Not sent by the server: the address picked in the buy step's list.
         */
        private transient boolean selected;

        public Integer getId() {
            return id;
        }

        public Integer getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public Integer getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getStreet() {
            return street;
        }

        public String getAlley() {
            return alley;
        }

        public String getHouse_number() {
            return house_number;
        }

        public String getPostal_code() {
            return postal_code;
        }

        public String getPhone1() {
            return phone1;
        }

        public String getPhone2() {
            return phone2;
        }

        public String getDescription() {
            return description;
        }

        /**
         * Gson skips transient fields, so this starts false on every parsed object, and any choice
         * is lost when the list is parsed again.
         */
        public boolean isSelected() {
            return selected;
        }

        /**
         * This changes only this object. Keeping a single address selected is up to the caller,
         * which must clear the others.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setProvince_id(Integer province_id) {
            this.province_id = province_id;
        }


        public void setCity_id(Integer city_id) {
            this.city_id = city_id;
        }








        public void setDescription(String description) {
            this.description = description;
        }
    }
}
