/*
 * Holds a single shop order's JSON reply once parsed, with each @SerializedName key mapped onto a
 * field. The top level wraps one Order under the "order" key. Order in turn carries codes and
 * totals, a DeliveryTime window, a list of Product lines and an Addresses block taken from the
 * "address" key. Every field is a boxed or reference type, so a key absent from the JSON leaves it
 * null rather than zero. The accessors only read and write these fields; the order screen reads
 * them to fill its views and hands the product list to its adapter.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Root of the reply; its only content is the Order, which is null when the JSON has no "order"
 * key.
 */
public class ShopAdminOrderResponse {
    @SerializedName("order")
    private Order order;

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    /**
     * Order is a non-static inner class, so each instance belongs to an enclosing
     * ShopAdminOrderResponse; code elsewhere must create one through an outer instance (outer.new
     * Order()) rather than with a plain new.
     */
    public class Order {
        @SerializedName("id")
        private Integer id;
        /**
         * A display code kept apart from the numeric id; the order screen shows this one, not id.
         */
        @SerializedName("unique_code")
        private String uniqueCode;
        /**
         * Kept as the raw server string; the screen hands it to DateHelper for display.
         */
        @SerializedName("created_at")
        private String createdAt;
        /**
         * Compared by the screen as an exact, case-sensitive string against names such as
         * "processing", "completed" and "refounded"; any other value gets no colouring.
         */
        @SerializedName("status")
        private String status;
        /**
         * amount and the two sums below are each taken as received; nothing here computes them or
         * checks that amount equals productsCostSum plus deliveryCostSum.
         */
        @SerializedName("amount")
        private Integer amount;
        @SerializedName("products_cost_sum")
        private Integer productsCostSum;
        @SerializedName("delivery_cost_sum")
        private Integer deliveryCostSum;
        /**
         * Comes from the server and is not derived from the size of products, so the two can
         * differ if the JSON disagrees.
         */
        @SerializedName("products_count")
        private Integer productsCount;
        /**
         * The screen dereferences this without a null check, so the reply is expected to include a
         * "delivery_time" object.
         */
        @SerializedName("delivery_time")
        private DeliveryTime deliveryTime;
        /**
         * Handed as-is to the product adapter; null when "products" is absent.
         */
        @SerializedName("products")
        private ArrayList<Product> products;
        /**
         * The field name is plural but the key is the singular "address", which holds one object,
         * not a list.
         */
        @SerializedName("address")
        private Addresses addresses;

        public Addresses getAddresses() {
            return addresses;
        }

        public Integer getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Integer getDeliveryCostSum() {
            return deliveryCostSum;
        }

        public DeliveryTime getDeliveryTime() {
            return deliveryTime;
        }

        public Integer getId() {
            return id;
        }

        public ArrayList<Product> getProducts() {
            return products;
        }

        public Integer getProductsCostSum() {
            return productsCostSum;
        }

        public Integer getProductsCount() {
            return productsCount;
        }

        public String getStatus() {
            return status;
        }

        public String getUniqueCode() {
            return uniqueCode;
        }

        public void setAddresses(Addresses addresses) {
            this.addresses = addresses;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setDeliveryCostSum(Integer deliveryCostSum) {
            this.deliveryCostSum = deliveryCostSum;
        }

        public void setDeliveryTime(DeliveryTime deliveryTime) {
            this.deliveryTime = deliveryTime;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setProducts(ArrayList<Product> products) {
            this.products = products;
        }

        public void setProductsCostSum(Integer productsCostSum) {
            this.productsCostSum = productsCostSum;
        }

        public void setProductsCount(Integer productsCount) {
            this.productsCount = productsCount;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUniqueCode(String uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        /**
         * One order line; cost and costWithDiscount are both kept as received, and nothing here
         * multiplies either by quantity.
         */
        public class Product {
            @SerializedName("id")
            private Integer id;
            @SerializedName("cost")
            private Integer cost;
            @SerializedName("cost_with_discount")
            private Integer costWithDiscount;
            @SerializedName("name")
            private String name;
            @SerializedName("quantity")
            private Integer quantity;

            public Integer getCost() {
                return cost;
            }

            public Integer getCostWithDiscount() {
                return costWithDiscount;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getQuantity() {
                return quantity;
            }

            public void setCost(Integer cost) {
                this.cost = cost;
            }

            public void setCostWithDiscount(Integer costWithDiscount) {
                this.costWithDiscount = costWithDiscount;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setQuantity(Integer quantity) {
                this.quantity = quantity;
            }
        }

        /**
         * All four values are strings; the screen cuts timeFrom and timeTo to their first five
         * characters, so each must be at least that long, e.g. "09:30:00" shows as "09:30".
         */
        public class DeliveryTime {
            @SerializedName("date")
            private String date;
            @SerializedName("time_from")
            private String timeFrom;
            @SerializedName("time_to")
            private String timeTo;
            @SerializedName("note")
            private String note;

            public String getDate() {
                return date;
            }

            public String getNote() {
                return note;
            }

            public String getTimeFrom() {
                return timeFrom;
            }

            public String getTimeTo() {
                return timeTo;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setNote(String note) {
                this.note = note;
            }

            public void setTimeFrom(String timeFrom) {
                this.timeFrom = timeFrom;
            }

            public void setTimeTo(String timeTo) {
                this.timeTo = timeTo;
            }
        }

        /**
         * Fields keep the snake_case JSON names, so the accessors are getCity_name and so on; all
         * are strings, so a postal code or house number keeps any leading zeros.
         */
        public class Addresses {
            @SerializedName("street")
            private String street;

            @SerializedName("description")
            private String description;

            @SerializedName("alley")
            private String alley;

            @SerializedName("phone1")
            private String phone1;

            @SerializedName("house_number")
            private String house_number;

            @SerializedName("postal_code")
            private String postal_code;

            @SerializedName("city_name")
            private String city_name;

            @SerializedName("phone2")
            private String phone2;

            public String getAlley() {
                return alley;
            }

            public String getCity_name() {
                return city_name;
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

            public void setAlley(String alley) {
                this.alley = alley;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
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
        }
    }
}
