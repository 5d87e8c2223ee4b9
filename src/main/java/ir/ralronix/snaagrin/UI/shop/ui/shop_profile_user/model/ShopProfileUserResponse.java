/*
 * Gson target for the shop profile reply: a list of categories, one shop record and a status code.
 * Category and Shop are inner classes that hold the decoded fields behind plain getters and
 * setters. Category also carries a selection flag with no SerializedName key; CategoryAdapter
 * reads, sets and clears it to style one card. Object fields stay null when their key is absent,
 * while status falls back to 0.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShopProfileUserResponse {
    @SerializedName("categories")
    private ArrayList<Category> categories;
    /**
     * Returns the stored list itself, not a copy, so callers that add to it change this response;
     * it is null if the reply had no categories key.
     */
    public ArrayList<Category> getCategories() {
        return categories;
    }
    public void setCategories(ArrayList<Category> categories) {
        this.categories = categories;
    }
    /**
     * Gson fills id, category_id and name from keys of the same names; CategoryAdapter shows name
     * and reports id on click.
     */
    public class Category {
        @SerializedName("id")
        private Integer id;
        @SerializedName("category_id")
        private Integer category_id;
        @SerializedName("name")
        private String name;
        /**
         * Screen state kept alongside the data: it starts false, and CategoryAdapter sets it on
         * click and resets it after each bind. It has no SerializedName, so under Gson's default
         * naming only a key named isSelected would fill it.
         */
        private boolean isSelected = false;
        /**
         * Integer wrapper, so the value is null when the key is missing; callers that unbox it, as
         * the adapter's click does, fail on null.
         */
        public Integer getId() {
            return id;
        }
        public Integer getCategory_id() {
            return category_id;
        }
        public String getName() {
            return name;
        }
        public void setId(Integer id) {
            this.id = id;
        }
        public void setCategory_id(Integer category_id) {
            this.category_id = category_id;
        }
        public void setName(String name) {
            this.name = name;
        }
        /**
         * Called by CategoryAdapter with true on click and with false after each bind.
         */
        public void setSelected(boolean selected) {
            isSelected = selected;
        }
        public boolean isSelected() {
            return isSelected;
        }
    }

    /**
     * Single shop record; null if the reply lacks a shop key.
     */
    @SerializedName("shop")
    private Shop shop;

    public Shop getShop() {
        return shop;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    /**
     * Shop details as received: times and delivery types are kept as the strings the server sends,
     * with no parsing or checks here, and costs are Integer so a missing key reads null rather
     * than 0.
     */
    public class Shop {

        @SerializedName("address")
        private String address;

        @SerializedName("category_id")
        private Integer category_id;

        @SerializedName("category_name")
        private String category_name;

        /**
         * Friday has its own four time fields, kept apart from the four open_time_* fields below;
         * each group has from and to values for am and pm.
         */
        @SerializedName("friday_open_time_from_am")
        private String friday_open_time_from_am;

        @SerializedName("friday_open_time_from_pm")
        private String friday_open_time_from_pm;

        @SerializedName("friday_open_time_to_am")
        private String friday_open_time_to_am;

        @SerializedName("friday_open_time_to_pm")
        private String friday_open_time_to_pm;

        @SerializedName("header_picture")
        private String header_picture;

        /**
         * Integer, not int, so an absent cost is null and can be told apart from a cost of 0.
         */
        @SerializedName("in_city_constant_cost")
        private Integer in_city_constant_cost;

        @SerializedName("in_city_delivery_type")
        private String in_city_delivery_type;

        @SerializedName("logo")
        private String logo;

        @SerializedName("name")
        private String name;

        /**
         * The JSON key open_days maps to the camel-case field openDays; the key, not the field
         * name, must match the reply. Each entry is kept as the string sent.
         */
        @SerializedName("open_days")
        private ArrayList<String> openDays;

        @SerializedName("open_time_from_am")
        private String open_time_from_am;

        @SerializedName("open_time_from_pm")
        private String open_time_from_pm;

        @SerializedName("open_time_to_am")
        private String open_time_to_am;

        @SerializedName("open_time_to_pm")
        private String open_time_to_pm;

        /**
         * Same null rule as in_city_constant_cost.
         */
        @SerializedName("out_city_constant_cost")
        private Integer out_city_constant_cost;

        @SerializedName("out_city_delivery_type")
        private String out_city_delivery_type;

        /**
         * Keys owner_mobile and owner_name map to camel-case fields, so renaming these Java fields
         * leaves decoding intact as long as the annotation strings stay the same.
         */
        @SerializedName("owner_mobile")
        private String ownerMobile;

        @SerializedName("owner_name")
        private String ownerName;

        @SerializedName("phone")
        private String phone;

        @SerializedName("slogan")
        private String slogan;


        public String getAddress() {
            return address;
        }

        public Integer getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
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

        public String getIn_city_delivery_type() {
            return in_city_delivery_type;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the stored list, not a copy.
         */
        public ArrayList<String> getOpenDays() {
            return openDays;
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

        public String getOut_city_delivery_type() {
            return out_city_delivery_type;
        }

        public String getOwnerMobile() {
            return ownerMobile;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public String getPhone() {
            return phone;
        }

        public String getSlogan() {
            return slogan;
        }



        public void setAddress(String address) {
            this.address = address;
        }

        public void setCategory_id(Integer category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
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

        public void setIn_city_delivery_type(String in_city_delivery_type) {
            this.in_city_delivery_type = in_city_delivery_type;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Stores the given list itself; the parameter name differs from the field, but it fills
         * openDays.
         */
        public void setOpenDays(ArrayList<String> daysOfWeek) {
            this.openDays = daysOfWeek;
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

        public void setOut_city_delivery_type(String out_city_delivery_type) {
            this.out_city_delivery_type = out_city_delivery_type;
        }

        public void setOwnerMobile(String ownerMobile) {
            this.ownerMobile = ownerMobile;
        }

        public void setOwnerName(String ownerName) {
            this.ownerName = ownerName;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

    }


    /**
     * Primitive int, so a reply without a status key leaves 0 rather than null, and callers cannot
     * tell a missing status from a status of 0.
     */
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }


    public void setStatus(int status) {
        this.status = status;
    }

}
