/*
 * Gson-serialized body for creating a shop, built by calling the setters before sending: name,
 * address, phone, category, city and owner ids, and a list of tag strings. Nothing here checks
 * values or requires any field; an unset Integer or String stays null and, under Gson's default
 * settings, is left out of the JSON.
 */
package ir.ralronix.snaagrin.data.ApiModels.shop.create_shop;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CreateShopRequest {

    @SerializedName("address")
    private String address;

    @SerializedName("category_id")
    private Integer category_id;

    @SerializedName("city_id")
    private Integer city_id;

    @SerializedName("name")
    private String name;

    @SerializedName("owner_id")
    private Integer owner_id;

    @SerializedName("phone")
    private String phone;

    /**
     * Serialized as a JSON array of strings in list order; setTags stores the list by reference,
     * so changes made to it before serialization appear in the request.
     */
    @SerializedName("tags")
    private ArrayList<String> tags;

    public String getAddress() {
        return address;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public String getName() {
        return name;
    }

    public Integer getOwner_id() {
        return owner_id;
    }

    public String getPhone() {
        return phone;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner_id(Integer owner_id) {
        this.owner_id = owner_id;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
