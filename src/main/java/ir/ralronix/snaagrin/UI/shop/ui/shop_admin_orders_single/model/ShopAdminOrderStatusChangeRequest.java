package ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the seller's change of an order's status (processing, completed, refounded).
 */
public class ShopAdminOrderStatusChangeRequest {
    @SerializedName("order_id")
    private Integer orderId;

    @SerializedName("status")
    private String status;


    public String getStatus() {
        return status;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
