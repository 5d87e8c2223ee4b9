/*
 * Names one order of one user. A setter left uncalled keeps its field null, which Gson by default
 * leaves out of the JSON.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters for one order of the user.
 */
public class UserOrderRequest {
    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("order_id")
    private Integer orderId;



    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
