/*
 * Holds the reply to a shop edit request: the stored shop details, the delivery tariffs and
 * delivery time periods to choose from, and caps on extra owners and tags. Gson fills the private
 * fields by the JSON keys named in @SerializedName, so a Java field can be renamed freely, but
 * editing an annotation changes which key is read and written. Each type is a bean with a plain
 * getter and setter per field and no checks, so values, nulls and missing keys pass through
 * unchanged. Every class implements Serializable, so the whole object graph can go through Java
 * serialization.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Fields here are boxed Integers, lists or a Shop, so each stays null when its key is absent or
 * null in the JSON; unboxing a null Integer into an int throws NullPointerException.
 */
public class ShopEditResponse implements Serializable {
    /**
     * Null when the key is missing and empty when the JSON array is empty, so callers that iterate
     * must handle both cases.
     */
    @SerializedName("delivery_tariff")
    private ArrayList<Delivery_tariff> delivery_tariff;
    @SerializedName("delivery_time_period")
    private ArrayList<Delivery_time_period> delivery_time_period;
    /**
     * Maps the snake_case key max_additional_owners to a camelCase field; nothing in this class
     * compares it with the size of shop.additional_owners.
     */
    @SerializedName("max_additional_owners")
    private Integer maxAdditionalOwners;
    /**
     * Likewise read from max_tags; the length of shop.tags is not checked against it here.
     */
    @SerializedName("max_tags")
    private Integer maxTags;
    @SerializedName("shop")
    private Shop shop;
    /**
     * Stored as received; which values mean success is not defined in this class.
     */
    @SerializedName("status")
    private Integer status;

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries changes this
     * response.
     */
    public ArrayList<Delivery_tariff> getDelivery_tariff() {
        return this.delivery_tariff;
    }

    public ArrayList<Delivery_time_period> getDelivery_time_period() {
        return this.delivery_time_period;
    }

    /**
     * May return null when the key was absent, so check it before unboxing or doing arithmetic
     * with it.
     */
    public Integer getMaxAdditionalOwners() {
        return this.maxAdditionalOwners;
    }

    public Integer getMaxTags() {
        return this.maxTags;
    }

    public Shop getShop() {
        return this.shop;
    }

    public Integer getStatus() {
        return this.status;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to it show here
     * too.
     */
    public void setDelivery_tariff(ArrayList<Delivery_tariff> delivery_tariff) {
        this.delivery_tariff = delivery_tariff;
    }

    public void setDelivery_time_period(ArrayList<Delivery_time_period> delivery_time_period) {
        this.delivery_time_period = delivery_time_period;
    }

    public void setMaxAdditionalOwners(Integer maxAdditionalOwners) {
        this.maxAdditionalOwners = maxAdditionalOwners;
    }

    public void setMaxTags(Integer maxTags) {
        this.maxTags = maxTags;
    }

    public void setShop(Shop shop) {
        this.shop = shop;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    /**
     * Declared as a non-static inner class, so building one with new needs an enclosing object, as
     * in response.new Delivery_time_period(). Its min and max are Float, so fractional bounds such
     * as 0.5 are kept, and nothing here checks that min is at most max.
     */
    public class Delivery_time_period implements Serializable {
        @SerializedName("id")
        private Integer id;
        @SerializedName("max")
        private Float max;
        @SerializedName("min")
        private Float min;
        @SerializedName("type")
        private String type;

        public Integer getId() {
            return this.id;
        }

        public Float getMax() {
            return this.max;
        }

        public Float getMin() {
            return this.min;
        }

        public String getType() {
            return this.type;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        /**
         * Accepts any Float, including null or a value below min, since no check is made here.
         */
        public void setMax(Float max) {
            this.max = max;
        }

        public void setMin(Float min) {
            this.min = min;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Also a non-static inner class. Its cost and bounds are Integer, so a fractional JSON number
     * in those keys makes the Gson parse fail instead of rounding; nothing here checks that
     * minimum_value is at most maximum_value.
     */
    public class Delivery_tariff implements Serializable {
        @SerializedName("delivery_cost")
        private Integer delivery_cost;
        @SerializedName("id")
        private Integer id;
        @SerializedName("maximum_value")
        private Integer maximum_value;
        @SerializedName("minimum_value")
        private Integer minimum_value;
        @SerializedName("type")
        private String type;

        /**
         * Returns id, the same field getId reads; there is no separate categories field.
         */
        public Integer getCategories() {
            return this.id;
        }

        public Integer getDelivery_cost() {
            return this.delivery_cost;
        }

        public Integer getId() {
            return this.id;
        }

        public Integer getMaximum_value() {
            return this.maximum_value;
        }

        public Integer getMinimum_value() {
            return this.minimum_value;
        }

        public String getType() {
            return this.type;
        }

        /**
         * Writes id, so it overwrites what setId stored and what getId and getCategories return;
         * after setId(4) and then setCategories(9), both getters return 9.
         */
        public void setCategories(Integer id) {
            this.id = id;
        }

        public void setDelivery_cost(Integer delivery_cost) {
            this.delivery_cost = delivery_cost;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMaximum_value(Integer maximum_value) {
            this.maximum_value = maximum_value;
        }

        /**
         * Accepts any Integer, including null; nothing keeps it below maximum_value.
         */
        public void setMinimum_value(Integer minimum_value) {
            this.minimum_value = minimum_value;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Inner class of ShopEditResponse, so it is created with response.new Shop(). Its own Tags and
     * Additional_owners are nested one level deeper and need a Shop to be created, as in shop.new
     * Tags().
     */
    public class Shop implements Serializable {
        @SerializedName("account_owner")
        private String account_owner;
        @SerializedName("additional_owners")
        private ArrayList<Additional_owners> additional_owners;
        @SerializedName("address")
        private String address;
        @SerializedName("bank_name")
        private String bank_name;
        /**
         * The JSON key is credit_card_number, while the field and its accessors use the name
         * cart_number, so searching for the key name finds only this annotation.
         */
        @SerializedName("credit_card_number")
        private String cart_number;
        @SerializedName("category_id")
        private Integer category_id;
        @SerializedName("category_name")
        private String category_name;
        @SerializedName("city_id")
        private Integer city_id;
        /**
         * Read from cumulative_sale into a camelCase field, unlike most fields in this class,
         * which keep the key's snake_case spelling.
         */
        @SerializedName("cumulative_sale")
        private Integer cumulativeSale;
        /**
         * Friday hours are four strings held apart from the general open_time_* fields further
         * down; they are never parsed here, so their format is whatever the server sends.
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
        @SerializedName("id")
        private Integer id;
        /**
         * The in-city cost, delivery time id and delivery type are separate fields; nothing here
         * ties the time id to an entry of delivery_time_period or the type to the cost.
         */
        @SerializedName("in_city_constant_cost")
        private Integer in_city_constant_cost;
        @SerializedName("in_city_delivery_time_id")
        private Integer in_city_delivery_time_id;
        @SerializedName("in_city_delivery_type")
        private String in_city_delivery_type;
        @SerializedName("logo")
        private String logo;
        @SerializedName("name")
        private String name;
        /**
         * Day names as plain strings; null when absent, and in the JSON array's order.
         */
        @SerializedName("open_days")
        private ArrayList<String> open_days;
        @SerializedName("open_time_from_am")
        private String open_time_from_am;
        @SerializedName("open_time_from_pm")
        private String open_time_from_pm;
        @SerializedName("open_time_to_am")
        private String open_time_to_am;
        @SerializedName("open_time_to_pm")
        private String open_time_to_pm;
        @SerializedName("out_city_constant_cost")
        private Integer out_city_constant_cost;
        @SerializedName("out_city_delivery_time_id")
        private Integer out_city_delivery_time_id;
        @SerializedName("out_city_delivery_type")
        private String out_city_delivery_type;
        @SerializedName("owner_id")
        private Integer owner_id;
        @SerializedName("owner_mobile")
        private String owner_mobile;
        @SerializedName("owner_name")
        private String owner_name;
        @SerializedName("phone")
        private String phone;
        /**
         * The JSON key international_bank_account_number is kept in shaba_number, whose accessors
         * carry that name.
         */
        @SerializedName("international_bank_account_number")
        private String shaba_number;
        @SerializedName("slogan")
        private String slogan;
        /**
         * Each element is a Tags holding an id and a name; the list is null when the key is
         * absent.
         */
        @SerializedName("tags")
        private ArrayList<Tags> tags;

        /**
         * Pairs an Integer id with a name string; either one is null when its key is absent.
         */
        public class Tags implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;

            public Integer getId() {
                return this.id;
            }

            public String getName() {
                return this.name;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Each extra owner carries an id, a mobile and a name, all read as given; no format check
         * is made on mobile.
         */
        public class Additional_owners implements Serializable {
            @SerializedName("id")
            private Integer id;
            @SerializedName("mobile")
            private String mobile;
            @SerializedName("name")
            private String name;

            public Integer getId() {
                return this.id;
            }

            public String getMobile() {
                return this.mobile;
            }

            public String getName() {
                return this.name;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * The getters from here on return fields as stored, including null for keys the reply
         * lacked.
         */
        public String getAccount_owner() {
            return this.account_owner;
        }

        public ArrayList<Additional_owners> getAdditional_owners() {
            return this.additional_owners;
        }

        public String getAddress() {
            return this.address;
        }

        public String getBank_name() {
            return this.bank_name;
        }

        /**
         * Returns what Gson read from the credit_card_number key.
         */
        public String getCart_number() {
            return this.cart_number;
        }

        public Integer getCategory_id() {
            return this.category_id;
        }

        public String getCategory_name() {
            return this.category_name;
        }

        public Integer getCity_id() {
            return this.city_id;
        }

        public Integer getCumulativeSale() {
            return this.cumulativeSale;
        }

        public String getFriday_open_time_from_am() {
            return this.friday_open_time_from_am;
        }

        public String getFriday_open_time_from_pm() {
            return this.friday_open_time_from_pm;
        }

        public String getFriday_open_time_to_am() {
            return this.friday_open_time_to_am;
        }

        public String getFriday_open_time_to_pm() {
            return this.friday_open_time_to_pm;
        }

        public String getHeader_picture() {
            return this.header_picture;
        }

        public Integer getId() {
            return this.id;
        }

        /**
         * Boxed, so null when the reply omits in_city_constant_cost; unboxing it into an int
         * throws NullPointerException.
         */
        public Integer getIn_city_constant_cost() {
            return this.in_city_constant_cost;
        }

        public Integer getIn_city_delivery_time_id() {
            return this.in_city_delivery_time_id;
        }

        public String getIn_city_delivery_type() {
            return this.in_city_delivery_type;
        }

        public String getLogo() {
            return this.logo;
        }

        public String getName() {
            return this.name;
        }

        /**
         * Returns the stored list itself, so changes made by the caller alter this Shop.
         */
        public ArrayList<String> getOpen_days() {
            return this.open_days;
        }

        public String getOpen_time_from_am() {
            return this.open_time_from_am;
        }

        public String getOpen_time_from_pm() {
            return this.open_time_from_pm;
        }

        public String getOpen_time_to_am() {
            return this.open_time_to_am;
        }

        public String getOpen_time_to_pm() {
            return this.open_time_to_pm;
        }

        public Integer getOut_city_constant_cost() {
            return this.out_city_constant_cost;
        }

        public Integer getOut_city_delivery_time_id() {
            return this.out_city_delivery_time_id;
        }

        public String getOut_city_delivery_type() {
            return this.out_city_delivery_type;
        }

        public Integer getOwner_id() {
            return this.owner_id;
        }

        public String getOwner_mobile() {
            return this.owner_mobile;
        }

        public String getOwner_name() {
            return this.owner_name;
        }

        public String getPhone() {
            return this.phone;
        }

        /**
         * Returns what Gson read from the international_bank_account_number key.
         */
        public String getShaba_number() {
            return this.shaba_number;
        }

        public String getSlogan() {
            return this.slogan;
        }

        public ArrayList<Tags> getTags() {
            return this.tags;
        }

        public void setAccount_owner(String account_owner) {
            this.account_owner = account_owner;
        }

        public void setAdditional_owners(ArrayList<Additional_owners> additional_owners) {
            this.additional_owners = additional_owners;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        /**
         * When Gson serializes this Shop, the value set here is written under credit_card_number.
         */
        public void setCart_number(String cart_number) {
            this.cart_number = cart_number;
        }

        public void setCategory_id(Integer category_id) {
            this.category_id = category_id;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public void setCity_id(Integer city_id) {
            this.city_id = city_id;
        }

        public void setCumulativeSale(Integer cumulativeSale) {
            this.cumulativeSale = cumulativeSale;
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

        public void setId(Integer id) {
            this.id = id;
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

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Keeps the given list by reference, so a later change to it by the caller shows in
         * getOpen_days.
         */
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

        public void setOwner_id(Integer owner_id) {
            this.owner_id = owner_id;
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

        /**
         * Written back under international_bank_account_number if Gson serializes this Shop.
         */
        public void setShaba_number(String shaba_number) {
            this.shaba_number = shaba_number;
        }

        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }

        /**
         * Keeps the given list by reference, so edits to it after this call are seen through
         * getTags.
         */
        public void setTags(ArrayList<Tags> tags) {
            this.tags = tags;
        }
    }
}
