/*
 * Holds the fields of a new address as the presenter's requestAddressStore sends them. Gson's
 * SerializedName ties each field to a snake_case JSON key, so renaming a Java field leaves the
 * wire name unchanged. Both ids are boxed Integer, so an id that is never set stays null rather
 * than becoming 0. The getters and setters store and return values as given, with no checks or
 * trimming.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model;

import com.google.gson.annotations.SerializedName;

public class AddUserAddressRequest {

    /**
     * Carries user_id to name the address owner, where EditUserAddressRequest carries address_id
     * in its place.
     */
    @SerializedName("user_id")
    private Integer user_id;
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
    /**
     * phone1 and phone2 are plain strings, so any digits, spaces or signs pass through unchanged.
     */
    @SerializedName("phone1")
    private String phone1;
    @SerializedName("phone2")
    private String phone2;
    @SerializedName("description")
    private String description;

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

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public String getStreet() {
        return street;
    }

    public Integer getUser_id() {
        return user_id;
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

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        // String values are quoted but the two ids are not. For example, a null street prints as
        // street='null', while a null id prints as user_id=null.
        return "AddUserAddressRequest{" +
                "user_id=" + user_id +
                ", city_id=" + city_id +
                ", street='" + street + '\'' +
                ", alley='" + alley + '\'' +
                ", house_number='" + house_number + '\'' +
                ", postal_code='" + postal_code + '\'' +
                ", phone1='" + phone1 + '\'' +
                ", phone2='" + phone2 + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
