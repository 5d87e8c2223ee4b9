/*
 * Holds the fields of a product sent to the store endpoint, as a plain bean whose getters and
 * setters read and write the private fields directly, with no checks or defaults. Each
 * @SerializedName sets the JSON key Gson uses for its field, so the Java name can differ from the
 * wire name, as with shopId and sliderPictures. Number fields are boxed Integers, so a field that
 * is never set stays null rather than zero, and with Gson's default settings a null field is left
 * out of the JSON.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductStoreRequest {
  @SerializedName("amazing_sale")
  private Integer amazing_sale;

  /**
   * The start and end of the amazing sale are kept as raw strings; nothing here parses them or
   * checks that one comes before the other.
   */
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

  @SerializedName("description")
  private String description;

  @SerializedName("extra_description")
  private String extra_description;

  @SerializedName("name")
  private String name;

  @SerializedName("picture")
  private String picture;

  /**
   * The Java name shopId is written to JSON as shop_id, so renaming the field leaves the key
   * unchanged but editing the annotation changes it.
   */
  @SerializedName("shop_id")
  private Integer shopId;

  @SerializedName("single_sale")
  private Integer single_sale;

  /**
   * Unlike the List fields, this one is declared as ArrayList, so its getter and setter take and
   * return only an ArrayList.
   */
  @SerializedName("slider_pictures")
  private ArrayList<String> sliderPictures;

  @SerializedName("stock_quantity")
  private Integer stock_quantity;

  /**
   * Tags are carried twice, as ids and as strings, and nothing here keeps the two lists in step or
   * removes duplicates.
   */
  @SerializedName("tag_ids")
  private List<Integer> tag_ids;

  @SerializedName("tags")
  private List<String> tags;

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

  public String getDescription() {
    return description;
  }

  public String getExtra_description() {
    return extra_description;
  }

  public String getName() {
    return name;
  }

  public String getPicture() {
    return picture;
  }

  public Integer getShopId() {
    return shopId;
  }

  public Integer getSingle_sale() {
    return single_sale;
  }

  /**
   * Returns the stored list itself, so a caller that adds to it changes what this request will
   * send.
   */
  public ArrayList<String> getSliderPictures() {
    return sliderPictures;
  }

  public Integer getStock_quantity() {
    return stock_quantity;
  }

  public List<Integer> getTag_ids() {
    return tag_ids;
  }

  public List<String> getTags() {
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

  public void setDescription(String description) {
    this.description = description;
  }

  public void setExtra_description(String extra_description) {
    this.extra_description = extra_description;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPicture(String picture) {
    this.picture = picture;
  }

  public void setShopId(Integer shopId) {
    this.shopId = shopId;
  }

  public void setSingle_sale(Integer single_sale) {
    this.single_sale = single_sale;
  }

  /**
   * Stores the caller's list reference, not a copy, so later changes to that list are seen through
   * this object.
   */
  public void setSliderPictures(ArrayList<String> sliderPictures) {
    this.sliderPictures = sliderPictures;
  }

  public void setStock_quantity(Integer stock_quantity) {
    this.stock_quantity = stock_quantity;
  }

  public void setTag_ids(List<Integer> tag_ids) {
    this.tag_ids = tag_ids;
  }

  public void setTags(List<String> tags) {
    this.tags = tags;
  }
}
