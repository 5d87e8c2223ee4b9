/*
 * Holds the new values for an existing address, identified by address_id, and is sent by the
 * presenter's requestEditAddress. Its keys match AddUserAddressRequest except that address_id
 * takes the place of user_id. Each field maps to its JSON key through Gson's SerializedName, and
 * the boxed ids stay null until they are set.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model;

import com.google.gson.annotations.SerializedName;

public class EditUserAddressRequest {

    /**
     * Picks which stored address is changed; no user id is carried in an edit.
     */
    @SerializedName("address_id")
    private Integer address_id;
    @SerializedName("city_id")
    private Integer city_id;
    @SerializedName("street")
    private String street;
    @SerializedName("alley")
    private String alley;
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

    public Integer getAddress_id() {
        return address_id;
    }

    public String getAlley() {
        return alley;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public String getDescription() {
        return description;
    }

    public String getHouse_number() {
        return house_number;
    }

    /**
     * Returns phone2, not phone1. phone2 is written by setPhone2 but has no getter named after it.
     */
    public String getPhone() {
        return phone2;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public String getStreet() {
        return street;
    }

    public void setAddress_id(Integer address_id) {
        this.address_id = address_id;
    }

    public void setAlley(String alley) {
        this.alley = alley;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHouse_number(String house_number) {
        this.house_number = house_number;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    /**
     * Pairs with getPhone, which reads back this value.
     */
    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public void setStreet(String street) {
        this.street = street;
    }
}
