/*
 * Holds one user's orders for a single status, as read from the JSON body that the presenter gets
 * back. Each @SerializedName key is the JSON field name, so a Java field can be renamed safely but
 * changing a key breaks the mapping. An order nests its shops, and each shop has its own cost sums
 * and product count. Every field is a boxed type, so a key missing from the JSON leaves null
 * rather than zero.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_orders.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UserOrdersResponse {

    /**
     * The activity calls size() on this list straight away, so every successful response is
     * expected to carry the "orders" key.
     */
    @SerializedName("orders")
    private ArrayList<Order> orders;

    public ArrayList<Order> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<Order> orders) {
        this.orders = orders;
    }

    /**
     * This is a non-static inner class, so each Order belongs to an enclosing UserOrdersResponse
     * instance, and each Shop belongs to its Order.
     */
    public class Order {
        @SerializedName("amount")
        private Integer amount;
        /**
         * The timestamp is kept as the raw string from the server, and nothing here parses it into
         * a date.
         */
        @SerializedName("created_at")
        private String createdAt;
        @SerializedName("id")
        private Integer id;
        @SerializedName("shops")
        private ArrayList<Shop> shops;
        @SerializedName("status")
        private String status;
        @SerializedName("unique_code")
        private String uniqueCode;

        public Integer getAmount() {
            return amount;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public Integer getId() {
            return id;
        }

        public ArrayList<Shop> getShops() {
            return shops;
        }

        public String getStatus() {
            return status;
        }

        public String getUniqueCode() {
            return uniqueCode;
        }

        public void setAmount(Integer amount) {
            this.amount = amount;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setShops(ArrayList<Shop> shops) {
            this.shops = shops;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUniqueCode(String uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        /**
         * Gives the breakdown for one shop in an order. Delivery and product costs are stored as
         * separate sums, so a reader that wants a combined figure must add the two itself.
         */
        public class Shop {
            @SerializedName("delivery_cost_sum")
            private Integer deliveryCostSum;
            @SerializedName("id")
            private Integer id;
            @SerializedName("name")
            private String name;
            @SerializedName("products_cost_sum")
            private Integer productsCostSum;
            @SerializedName("products_count")
            private Integer productsCount;

            public Integer getDeliveryCostSum() {
                return deliveryCostSum;
            }

            public Integer getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public Integer getProductsCostSum() {
                return productsCostSum;
            }

            public Integer getProductsCount() {
                return productsCount;
            }

            public void setDeliveryCostSum(Integer deliveryCostSum) {
                this.deliveryCostSum = deliveryCostSum;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProductsCostSum(Integer productsCostSum) {
                this.productsCostSum = productsCostSum;
            }

            public void setProductsCount(Integer productsCount) {
                this.productsCount = productsCount;
            }
        }
    }
}
