/*
 * Gson fills this model from a JSON body with an "orders" array; each element becomes an Order
 * whose fields keep the JSON values as they arrive, with dates and status left as plain strings. A
 * missing key leaves its field null.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The orders one shop received, newest first.
 */
public class ShopProfileAdminOrdersResponse {
    @SerializedName("orders")
    private ArrayList<Order> orders;

    /**
     * Null when the body has no "orders" key.
     */
    public ArrayList<Order> getOrders() {
        return orders;
    }


    /**
     * Non-static inner class, so each Order belongs to an enclosing response object. The amount is
     * a whole number, and createdAt is kept as the server's text with no parsing.
     */
    public class Order {
        @SerializedName("id")
        private Integer id;

        @SerializedName("unique_code")
        private String uniqueCode;

        @SerializedName("created_at")
        private String createdAt;

        @SerializedName("amount")
        private Integer amount;

        @SerializedName("status")
        private String status;

        public Integer getId() {
            return id;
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

        public void setId(Integer id) {
            this.id = id;
        }




        public void setStatus(String status) {
            this.status = status;
        }
    }
}
