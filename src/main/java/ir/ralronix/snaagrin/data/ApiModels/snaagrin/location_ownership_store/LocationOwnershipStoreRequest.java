/*
 * Gathers the body of a request that Gson writes as JSON, with each field under its
 * @SerializedName key. It holds user and package ids, a name, two phones, an address, city and
 * category ids, coordinates, two texts and a location id. Under Gson's default settings, without
 * serializeNulls, any field left null is omitted from the output, so callers set only the fields
 * the request needs. The setters check nothing.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.location_ownership_store;

import com.google.gson.annotations.SerializedName;

public class LocationOwnershipStoreRequest {

    /**
     * Integer wrappers let an id stay null, so an unset id is left out of the JSON rather than
     * sent as 0.
     */
    @SerializedName("user_id")
    private Integer user_id;

    @SerializedName("package_id")
    private Integer package_id;

    @SerializedName("name")
    private String name;

    @SerializedName("phone")
    private String phone;

    @SerializedName("second_phone_number")
    private String second_phone_number;

    @SerializedName("address")
    private String address;


    @SerializedName("city_id")
    private Integer city_id;

    @SerializedName("cat_id")
    private Integer cat_id;

    @SerializedName("subcat_id")
    private Integer subcat_id;


    /**
     * Coordinates go out as String under the same lng and lnt keys that
     * LocationInfoResponse.Location reads, so values taken from that answer can be copied across
     * unchanged.
     */
    @SerializedName("lng")
    private String lng;

    @SerializedName("lnt")
    private String lnt;

    @SerializedName("text")
    private String text;

    @SerializedName("extra_desc")
    private String extra_desc;


    /**
     * The only field that refers to an existing location by id. Like the others, it is left out of
     * the JSON while null under Gson's default settings.
     */
    @SerializedName("location_id")
    private Integer location_id;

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

    public String getName() {
        return name;
    }

    public Integer getPackage_id() {
        return package_id;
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

    public Integer getLocation_id() {
        return location_id;
    }

    public void setLocation_id(Integer location_id) {
        this.location_id = location_id;
    }

    public String getSecond_phone_number() {
        return second_phone_number;
    }

    public void setSecond_phone_number(String second_phone_number) {
        this.second_phone_number = second_phone_number;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPackage_id(Integer package_id) {
        this.package_id = package_id;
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
