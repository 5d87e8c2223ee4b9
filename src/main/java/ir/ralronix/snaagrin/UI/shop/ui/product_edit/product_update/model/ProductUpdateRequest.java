/*
 * Carries the fields that a product update sends to the server. These are the editable values
 * mirrored from ProductEditResponse.Product, plus lists that add and remove slider pictures and
 * tags. The presenter sends the whole object as the body of a POST, writing each field under the
 * JSON key named in its @SerializedName. There are only plain getters and setters, so nothing is
 * validated or derived, and any field the caller leaves unset stays null.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ProductUpdateRequest implements Serializable {
    /**
     * Integer fields stay null rather than 0 until their setter runs.
     */
    @SerializedName("amazing_sale")
    private Integer amazing_sale;

    @SerializedName("amazing_sale_end")
    private String amazing_sale_end;

    @SerializedName("amazing_sale_start")
    private String amazing_sale_start;

    @SerializedName("category_id")
    private Integer category_id;

    @SerializedName("cost")
    private Integer cost;

    @SerializedName("cost_with_discount")
    private Integer cost_with_discount;

    /**
     * No field of ProductEditResponse.Product maps to "cumulative_sale", so this value cannot be
     * copied over from the loaded product.
     */
    @SerializedName("cumulative_sale")
    private Integer cumulative_sale;

    /**
     * The field name is singular while its key is "deleted_slider_pictures". It holds integers,
     * while slider_pictures below holds strings, so removals are given as numbers and additions as
     * text.
     */
    @SerializedName("deleted_slider_pictures")
    private ArrayList<Integer> deletedSliderPicture;

    @SerializedName("deleted_tags")
    private ArrayList<Integer> deleted_tags;

    @SerializedName("description")
    private String description;

    @SerializedName("extra_description")
    private String extra_description;

    @SerializedName("name")
    private String name;

    /**
     * Sent under "new_status", while the response reports "status", so a status read from
     * ProductEditResponse must be set here explicitly.
     */
    @SerializedName("new_status")
    private String new_status;

    @SerializedName("picture")
    private String picture;

    /**
     * The product is identified here by "product_id", while the loaded product carries it under
     * "id". requestUpdateProduct adds no id of its own, so this field must be set before sending.
     */
    @SerializedName("product_id")
    private Integer product_id;

    @SerializedName("single_sale")
    private Integer single_sale;

    @SerializedName("slider_pictures")
    private ArrayList<String> sliderPictures;

    @SerializedName("stock_quantity")
    private Integer stock_quantity;

    /**
     * Tags travel in three lists: tag_ids and deleted_tags as integers, and tags as strings. Each
     * list is sent as given, with no check here for overlap or duplicates between them.
     */
    @SerializedName("tag_ids")
    private ArrayList<Integer> tag_ids;

    @SerializedName("tags")
    private ArrayList<String> tags;


    public Integer getAmazing_sale() {
        return amazing_sale;
    }

    public String getAmazing_sale_end() {
        return amazing_sale_end;
    }

    public String getAmazing_sale_start() {
        return amazing_sale_start;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public Integer getCost() {
        return cost;
    }

    public Integer getCost_with_discount() {
        return cost_with_discount;
    }

    public Integer getCumulative_sale() {
        return cumulative_sale;
    }

    /**
     * Returns the stored list rather than a copy, so appending to it changes what will be sent.
     */
    public ArrayList<Integer> getDeletedSliderPicture() {
        return deletedSliderPicture;
    }

    public ArrayList<Integer> getDeleted_tags() {
        return deleted_tags;
    }

    public String getDescription() {
        return description;
    }

    public String getExtra_description() {
        return extra_description;
    }

    public String getName() {
        return name;
    }

    public String getNew_status() {
        return new_status;
    }

    public String getPicture() {
        return picture;
    }

    public Integer getProduct_id() {
        return product_id;
    }

    public Integer getSingle_sale() {
        return single_sale;
    }

    public ArrayList<String> getSliderPictures() {
        return sliderPictures;
    }

    public Integer getStock_quantity() {
        return stock_quantity;
    }

    public ArrayList<Integer> getTag_ids() {
        return tag_ids;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setAmazing_sale(Integer amazing_sale) {
        this.amazing_sale = amazing_sale;
    }

    public void setAmazing_sale_end(String amazing_sale_end) {
        this.amazing_sale_end = amazing_sale_end;
    }

    public void setAmazing_sale_start(String amazing_sale_start) {
        this.amazing_sale_start = amazing_sale_start;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    public void setCost_with_discount(Integer cost_with_discount) {
        this.cost_with_discount = cost_with_discount;
    }

    public void setCumulative_sale(Integer cumulative_sale) {
        this.cumulative_sale = cumulative_sale;
    }

    public void setDeletedSliderPicture(ArrayList<Integer> deletedSliderPicture) {
        this.deletedSliderPicture = deletedSliderPicture;
    }

    public void setDeleted_tags(ArrayList<Integer> deleted_tags) {
        this.deleted_tags = deleted_tags;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtra_description(String extra_description) {
        this.extra_description = extra_description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_status(String new_status) {
        this.new_status = new_status;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }

    public void setSingle_sale(Integer single_sale) {
        this.single_sale = single_sale;
    }

    public void setSliderPictures(ArrayList<String> sliderPictures) {
        this.sliderPictures = sliderPictures;
    }

    public void setStock_quantity(Integer stock_quantity) {
        this.stock_quantity = stock_quantity;
    }

    public void setTag_ids(ArrayList<Integer> tag_ids) {
        this.tag_ids = tag_ids;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }
}
