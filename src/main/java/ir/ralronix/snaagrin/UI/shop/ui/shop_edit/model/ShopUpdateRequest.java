/*
 * Holds the fields a shop edit sends as one update request, each tied to a snake_case JSON key
 * through Gson's @SerializedName. Callers fill it with the setters and read it back with the
 * getters. Both pass references straight through, so a list given to a setter and later changed is
 * also changed inside the request. toString lists every field for logging, but runs the
 * international bank account number and the credit card number through mask first.
 * AdditionalOwners is the element type of the additionalOwners list.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopUpdateRequest implements Serializable {
    /**
     * The Java name shopId differs from its JSON key shop_id, as additionalOwners does from
     * additional_owners. The accessors follow the Java names, so getShopId and setShopId go with
     * this field.
     */
    @SerializedName("shop_id")
    private Integer shopId;

    /**
     * Integer fields are boxed, so each starts as null until set, and null stays distinct from 0.
     */
    @SerializedName("category_id")
    private Integer category_id;

    @SerializedName("name")
    private String name;

    @SerializedName("slogan")
    private String slogan;

    @SerializedName("address")
    private String address;

    @SerializedName("phone")
    private String phone;

    /**
     * Tags come in three lists: integer deleted_tags, string tags and integer tag_ids. The class
     * only stores them and never checks them against each other, so an id can appear in both
     * deleted_tags and tag_ids.
     */
    @SerializedName("deleted_tags")
    private ArrayList<Integer> deleted_tags;
    @SerializedName("tags")
    private ArrayList<String> tags;
    @SerializedName("tag_ids")
    private ArrayList<Integer> tag_ids;

    /**
     * Co-owner changes come as a pair: deleted ids as integers, and owners to keep or add as
     * AdditionalOwners objects holding a mobile and a name.
     */
    @SerializedName("deleted_additional_owners")
    private ArrayList<Integer> deleted_additional_owners;

    @SerializedName("additional_owners")
    private ArrayList<AdditionalOwners> additionalOwners;

    @SerializedName("cumulative_sale")
    private Integer cumulative_sale;

    @SerializedName("owner_name")
    private String owner_name;

    @SerializedName("owner_mobile")
    private String owner_mobile;

    /**
     * Delivery type is free text, and its constant cost is a separate Integer. Nothing here links
     * the two, so a cost can be set whatever the type holds.
     */
    @SerializedName("in_city_delivery_type")
    private String in_city_delivery_type;

    @SerializedName("in_city_constant_cost")
    private Integer in_city_constant_cost;


    @SerializedName("out_city_delivery_type")
    private String out_city_delivery_type;

    @SerializedName("out_city_constant_cost")
    private Integer out_city_constant_cost;

    /**
     * Open days and all opening times are plain strings, with no format check. The AM and PM
     * ranges each have their own from and to fields.
     */
    @SerializedName("open_days")
    private ArrayList<String> open_days;

    @SerializedName("open_time_from_am")
    private String open_time_from_am;

    @SerializedName("open_time_to_am")
    private String open_time_to_am;

    @SerializedName("open_time_from_pm")
    private String open_time_from_pm;

    @SerializedName("open_time_to_pm")
    private String open_time_to_pm;

    /**
     * Friday has its own four-field set of AM and PM times, kept apart from the general open_time
     * fields.
     */
    @SerializedName("friday_open_time_from_am")
    private String friday_open_time_from_am;

    @SerializedName("friday_open_time_to_am")
    private String friday_open_time_to_am;

    @SerializedName("friday_open_time_from_pm")
    private String friday_open_time_from_pm;

    @SerializedName("friday_open_time_to_pm")
    private String friday_open_time_to_pm;

    @SerializedName("out_city_delivery_time_id")
    private Integer out_city_delivery_time_id;

    @SerializedName("in_city_delivery_time_id")
    private Integer in_city_delivery_time_id;

    /**
     * Logo and header picture are held as strings; their content is not interpreted here.
     */
    @SerializedName("logo")
    private String logo;


    @SerializedName("header_picture")
    private String header_picture;


    /**
     * Of the four bank fields, only the international bank account number and the credit card
     * number are masked in toString. account_owner and bank_name print as they are.
     */
    @SerializedName("account_owner")
    private String account_owner;

    @SerializedName("international_bank_account_number")
    private String international_bank_account_number;


    @SerializedName("bank_name")
    private String bank_name;


    @SerializedName("credit_card_number")
    private String credit_card_number;

    public String getAccount_owner() {
        return account_owner;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to the result changes what the request
     * holds. Every list getter in this class works the same way.
     */
    public ArrayList<AdditionalOwners> getAdditionalOwners() {
        return additionalOwners;
    }

    public String getAddress() {
        return address;
    }

    public String getBank_name() {
        return bank_name;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public String getCredit_card_number() {
        return credit_card_number;
    }

    public Integer getCumulative_sale() {
        return cumulative_sale;
    }

    public ArrayList<Integer> getDeleted_additional_owners() {
        return deleted_additional_owners;
    }

    public ArrayList<Integer> getDeleted_tags() {
        return deleted_tags;
    }

    public String getFriday_open_time_from_am() {
        return friday_open_time_from_am;
    }

    public String getFriday_open_time_from_pm() {
        return friday_open_time_from_pm;
    }

    public String getFriday_open_time_to_am() {
        return friday_open_time_to_am;
    }

    public String getFriday_open_time_to_pm() {
        return friday_open_time_to_pm;
    }

    public String getHeader_picture() {
        return header_picture;
    }

    public Integer getIn_city_constant_cost() {
        return in_city_constant_cost;
    }

    public Integer getIn_city_delivery_time_id() {
        return in_city_delivery_time_id;
    }

    public String getIn_city_delivery_type() {
        return in_city_delivery_type;
    }

    public String getInternational_bank_account_number() {
        return international_bank_account_number;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public ArrayList<String> getOpen_days() {
        return open_days;
    }

    public String getOpen_time_from_am() {
        return open_time_from_am;
    }

    public String getOpen_time_from_pm() {
        return open_time_from_pm;
    }

    public String getOpen_time_to_am() {
        return open_time_to_am;
    }

    public String getOpen_time_to_pm() {
        return open_time_to_pm;
    }

    public Integer getOut_city_constant_cost() {
        return out_city_constant_cost;
    }

    public Integer getOut_city_delivery_time_id() {
        return out_city_delivery_time_id;
    }

    public String getOut_city_delivery_type() {
        return out_city_delivery_type;
    }

    public String getOwner_mobile() {
        return owner_mobile;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getShopId() {
        return shopId;
    }

    public String getSlogan() {
        return slogan;
    }

    public ArrayList<Integer> getTag_ids() {
        return tag_ids;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setAccount_owner(String account_owner) {
        this.account_owner = account_owner;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up in this request.
     */
    public void setAdditionalOwners(ArrayList<AdditionalOwners> additionalOwners) {
        this.additionalOwners = additionalOwners;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setCredit_card_number(String credit_card_number) {
        this.credit_card_number = credit_card_number;
    }

    public void setCumulative_sale(Integer cumulative_sale) {
        this.cumulative_sale = cumulative_sale;
    }

    public void setDeleted_additional_owners(ArrayList<Integer> deleted_additional_owners) {
        this.deleted_additional_owners = deleted_additional_owners;
    }

    public void setDeleted_tags(ArrayList<Integer> deleted_tags) {
        this.deleted_tags = deleted_tags;
    }

    public void setFriday_open_time_from_am(String friday_open_time_from_am) {
        this.friday_open_time_from_am = friday_open_time_from_am;
    }

    public void setFriday_open_time_from_pm(String friday_open_time_from_pm) {
        this.friday_open_time_from_pm = friday_open_time_from_pm;
    }

    public void setFriday_open_time_to_am(String friday_open_time_to_am) {
        this.friday_open_time_to_am = friday_open_time_to_am;
    }

    public void setFriday_open_time_to_pm(String friday_open_time_to_pm) {
        this.friday_open_time_to_pm = friday_open_time_to_pm;
    }

    public void setHeader_picture(String header_picture) {
        this.header_picture = header_picture;
    }

    public void setIn_city_constant_cost(Integer in_city_constant_cost) {
        this.in_city_constant_cost = in_city_constant_cost;
    }

    public void setIn_city_delivery_time_id(Integer in_city_delivery_time_id) {
        this.in_city_delivery_time_id = in_city_delivery_time_id;
    }

    public void setIn_city_delivery_type(String in_city_delivery_type) {
        this.in_city_delivery_type = in_city_delivery_type;
    }

    public void setInternational_bank_account_number(String international_bank_account_number) {
        this.international_bank_account_number = international_bank_account_number;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOpen_days(ArrayList<String> open_days) {
        this.open_days = open_days;
    }

    public void setOpen_time_from_am(String open_time_from_am) {
        this.open_time_from_am = open_time_from_am;
    }

    public void setOpen_time_from_pm(String open_time_from_pm) {
        this.open_time_from_pm = open_time_from_pm;
    }

    public void setOpen_time_to_am(String open_time_to_am) {
        this.open_time_to_am = open_time_to_am;
    }

    public void setOpen_time_to_pm(String open_time_to_pm) {
        this.open_time_to_pm = open_time_to_pm;
    }

    public void setOut_city_constant_cost(Integer out_city_constant_cost) {
        this.out_city_constant_cost = out_city_constant_cost;
    }

    public void setOut_city_delivery_time_id(Integer out_city_delivery_time_id) {
        this.out_city_delivery_time_id = out_city_delivery_time_id;
    }

    public void setOut_city_delivery_type(String out_city_delivery_type) {
        this.out_city_delivery_type = out_city_delivery_type;
    }

    public void setOwner_mobile(String owner_mobile) {
        this.owner_mobile = owner_mobile;
    }

    public void setOwner_name(String owner_name) {
        this.owner_name = owner_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public void setTag_ids(ArrayList<Integer> tag_ids) {
        this.tag_ids = tag_ids;
    }

    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    /**
     * Builds a one-line dump for logging. String fields are wrapped in single quotes and lists
     * print through ArrayList.toString. AdditionalOwners elements have no toString of their own,
     * so they print as class name and hash code. A null field prints as the word null.
     */
    @Override
    public String toString() {
        return "ShopUpdateRequest{" +
                "shopId=" + shopId +
                ", category_id=" + category_id +
                ", name='" + name + '\'' +
                ", slogan='" + slogan + '\'' +
                ", address='" + address + '\'' +
                ", phone='" + phone + '\'' +
                ", deleted_tags=" + deleted_tags +
                ", tags=" + tags +
                ", tag_ids=" + tag_ids +
                ", deleted_additional_owners=" + deleted_additional_owners +
                ", additionalOwners=" + additionalOwners +
                ", cumulative_sale=" + cumulative_sale +
                ", owner_name='" + owner_name + '\'' +
                ", owner_mobile='" + owner_mobile + '\'' +
                ", in_city_delivery_type='" + in_city_delivery_type + '\'' +
                ", in_city_constant_cost=" + in_city_constant_cost +
                ", out_city_delivery_type='" + out_city_delivery_type + '\'' +
                ", out_city_constant_cost=" + out_city_constant_cost +
                ", open_days=" + open_days +
                ", open_time_from_am='" + open_time_from_am + '\'' +
                ", open_time_to_am='" + open_time_to_am + '\'' +
                ", open_time_from_pm='" + open_time_from_pm + '\'' +
                ", open_time_to_pm='" + open_time_to_pm + '\'' +
                ", friday_open_time_from_am='" + friday_open_time_from_am + '\'' +
                ", friday_open_time_to_am='" + friday_open_time_to_am + '\'' +
                ", friday_open_time_from_pm='" + friday_open_time_from_pm + '\'' +
                ", friday_open_time_to_pm='" + friday_open_time_to_pm + '\'' +
                ", out_city_delivery_time_id=" + out_city_delivery_time_id +
                ", in_city_delivery_time_id=" + in_city_delivery_time_id +
                ", logo='" + logo + '\'' +
                ", header_picture='" + header_picture + '\'' +
                ", account_owner='" + account_owner + '\'' +
                ", international_bank_account_number='" + mask(international_bank_account_number) + '\'' +
                ", bank_name='" + bank_name + '\'' +
                ", credit_card_number='" + mask(credit_card_number) + '\'' +
                '}';
    }

    /**
     * Hides all but a short tail of a value while keeping its length. A null value returns null,
     * so toString prints null for an unset account or card number.
     */
    private static String mask(String value) {
        if (value == null) {
            return null;
        }
        // At most four characters stay visible, and never more than a quarter of the length. A
        // 16-character card number keeps 4; an 8-character value keeps 2; a 3-character or empty
        // value keeps 0.
        int visible = Math.min(4, value.length() / 4);
        StringBuilder sb = new StringBuilder();
        // Writes one asterisk for each hidden character. A 16-character input gets 12 stars, and a
        // 26-character account number gets 22 stars, since its visible part is capped at 4.
        for (int i = 0; i < value.length() - visible; i++) {
            sb.append('*');
        }
        // Adds the visible tail after the stars. When visible is 0, substring(length) returns an
        // empty string, so the result is all stars, or empty for empty input.
        return sb.append(value.substring(value.length() - visible)).toString();
    }

    /**
     * This is a non-static inner class, so each instance is created through an enclosing
     * ShopUpdateRequest, for example request.new AdditionalOwners(), and holds a hidden reference
     * to that request.
     */
    public class AdditionalOwners implements Serializable {
        @SerializedName("mobile")
        private String mobile;

        @SerializedName("name")
        private String name;

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
