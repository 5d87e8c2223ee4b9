/*
 * Gson builds the reply's "order" object into Order, which holds the order's total and status plus
 * three nested parts: a delivery window, the delivery address and the shops in the order, each
 * listing its products. Money values are plain Integers as sent, and each shop's total comes ready
 * from the server rather than being summed here. The nested types are declared inside Order, so
 * this Addresses is separate from the address-list model and holds only the city name and
 * street-level fields. Missing keys leave fields null.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One order of the user: its cart (paid through again while unpaid), delivery time, address, and
 * the shops with their products.
 */
public class UserOrderResponse {
    /**
     * This is null if the reply has no "order" key, so getOrder's result needs a check before use.
     */
    @SerializedName("order")
    private Order order;

    public Order getOrder() {
        return order;
    }


    public class Order {
        @SerializedName("id")
        private Integer id;

        /**
         * Identifies the cart behind the order, kept apart from the order's own id.
         */
        @SerializedName("cart_id")
        private Integer cartId;

        @SerializedName("unique_code")
        private String uniqueCode;

        /**
         * Kept as the server's string; nothing here parses it into a date.
         */
        @SerializedName("created_at")
        private String createdAt;

        /**
         * This is a boxed Integer, so unboxing a null amount into an int would throw
         * NullPointerException.
         */
        @SerializedName("amount")
        private Integer amount;

        /**
         * Holds the status as a raw string; this class does not restrict its values, and setStatus
         * lets a caller update it locally.
         */
        @SerializedName("status")
        private String status;

        @SerializedName("delivery_time")
        private DeliveryTime deliveryTime;

        /**
         * The JSON key "address" fills the field named addresses. The field can be renamed, but
         * the annotation value must stay.
         */
        @SerializedName("address")
        private Addresses addresses;

        @SerializedName("shops")
        private ArrayList<Shop> shops;

        public Integer getId() {
            return id;
        }

        public Integer getCartId() {
            return cartId;
        }

        public String getUniqueCode() {
            return uniqueCode;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Integer getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public DeliveryTime getDeliveryTime() {
            return deliveryTime;
        }

        public Addresses getAddresses() {
            return addresses;
        }

        public ArrayList<Shop> getShops() {
            return shops;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setCartId(Integer cartId) {
            this.cartId = cartId;
        }




        public void setStatus(String status) {
            this.status = status;
        }




        /**
         * The date and both times are kept as strings exactly as sent, and note is free text; the
         * class has only getters.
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

            public String getTimeFrom() {
                return timeFrom;
            }

            public String getTimeTo() {
                return timeTo;
            }

            public String getNote() {
                return note;
            }




        }

        /**
         * Has no id, province or city id, so an address here cannot be matched by id to an entry
         * of the user's address list.
         */
        public class Addresses {
            @SerializedName("city_name")
            private String city_name;

            @SerializedName("street")
            private String street;

            @SerializedName("alley")
            private String alley;

            @SerializedName("house_number")
            private String house_number;

            @SerializedName("postal_code")
            private String postal_code;

            @SerializedName("phone1")
            private String phone1;

            @SerializedName("phone2")
            private String phone2;

            @SerializedName("description")
            private String description;

            public String getCity_name() {
                return city_name;
            }

            public String getStreet() {
                return street;
            }

            public String getAlley() {
                return alley;
            }

            public String getHouse_number() {
                return house_number;
            }

            public String getPostal_code() {
                return postal_code;
            }

            public String getPhone1() {
                return phone1;
            }

            public String getPhone2() {
                return phone2;
            }

            public String getDescription() {
                return description;
            }








            public void setDescription(String description) {
                this.description = description;
            }
        }

        public class Shop {
            @SerializedName("name")
            private String name;

            /**
             * The sum for this shop's products as the server reports it, not recomputed from
             * products.
             */
            @SerializedName("products_cost_sum")
            private Integer productsCostSum;

            @SerializedName("products")
            private ArrayList<Product> products;

            public String getName() {
                return name;
            }

            public Integer getProductsCostSum() {
                return productsCostSum;
            }

            public ArrayList<Product> getProducts() {
                return products;
            }

            public void setName(String name) {
                this.name = name;
            }



            public class Product {
                @SerializedName("name")
                private String name;

                @SerializedName("quantity")
                private Integer quantity;

                /**
                 * Both cost and costWithDiscount arrive from the server; nothing here multiplies
                 * by quantity or derives one from the other.
                 */
                @SerializedName("cost")
                private Integer cost;

                @SerializedName("cost_with_discount")
                private Integer costWithDiscount;

                public String getName() {
                    return name;
                }

                public Integer getQuantity() {
                    return quantity;
                }

                public Integer getCost() {
                    return cost;
                }

                public Integer getCostWithDiscount() {
                    return costWithDiscount;
                }

                public void setName(String name) {
                    this.name = name;
                }

                /**
                 * Changes only this copy; the shop's productsCostSum and the order amount stay as
                 * sent.
                 */
                public void setQuantity(Integer quantity) {
                    this.quantity = quantity;
                }


            }
        }
    }
}
