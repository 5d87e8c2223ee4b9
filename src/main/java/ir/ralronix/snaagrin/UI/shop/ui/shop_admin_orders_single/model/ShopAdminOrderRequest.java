package ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters for one order of a shop, as its seller sees it.
 */
public class ShopAdminOrderRequest {
    @SerializedName("shop_id")
    private Integer shopId;

    @SerializedName("order_id")
    private Integer orderId;



    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }
}
