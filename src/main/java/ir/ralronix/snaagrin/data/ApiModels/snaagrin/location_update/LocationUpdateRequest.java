/*
 * Request body carrying the editable details of one location, identified by location_id, together
 * with its category, city, contact numbers, texts and a user id. The caller fills it through the
 * setters, and Gson writes each field under its @SerializedName key. With a default Gson, any
 * field left null is omitted from the JSON rather than sent as null.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_update;

import com.google.gson.annotations.SerializedName;

public class LocationUpdateRequest {

    @SerializedName("location_id")
    private Integer location_id;

    @SerializedName("address")
    private String address;

    /**
     * cat_id, city_id and subcat_id are boxed Integers, so an id that is never set stays null and
     * is dropped from the body instead of being sent as 0.
     */
    @SerializedName("cat_id")
    private Integer cat_id;

    @SerializedName("city_id")
    private Integer city_id;

    @SerializedName("extra_desc")
    private String extra_desc;

    /**
     * lng and lnt are Strings, so whatever text the caller sets goes out as a JSON string, not a
     * number; 35.7 is sent quoted as "35.7".
     */
    @SerializedName("lng")
    private String lng;

    @SerializedName("lnt")
    private String lnt;

    /**
     * mobile and phone are separate Strings, so a leading zero or plus sign in a number is kept
     * exactly as typed.
     */
    @SerializedName("mobile")
    private String mobile;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("subcat_id")
    private Integer subcat_id;

    @SerializedName("text")
    private String text;

    @SerializedName("user_id")
    private Integer user_id;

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

    public String getLng() {
        return lng;
    }

    public String getLnt() {
        return lnt;
    }

    public Integer getLocation_id() {
        return location_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getSubcat_id() {
        return subcat_id;
    }

    public String getText() {
        return text;
    }

    public Integer getUser_id() {
        return user_id;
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

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLnt(String lnt) {
        this.lnt = lnt;
    }

    public void setLocation_id(Integer location_id) {
        this.location_id = location_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSubcat_id(Integer subcat_id) {
        this.subcat_id = subcat_id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
