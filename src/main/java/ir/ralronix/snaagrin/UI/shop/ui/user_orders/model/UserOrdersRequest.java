/*
 * Carries the user id and one status string that filter the server's order list. getStatus lets
 * the caller read back which status this request asked for.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_orders.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters for the user's orders in one status.
 */
public class UserOrdersRequest {
    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("status")
    private String status;


    public String getStatus() {
        return status;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
