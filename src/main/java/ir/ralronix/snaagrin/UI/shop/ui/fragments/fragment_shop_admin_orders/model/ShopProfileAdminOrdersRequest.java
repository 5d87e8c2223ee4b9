package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters for the orders that one shop received.
 */
public class ShopProfileAdminOrdersRequest {
    @SerializedName("shop_id")
    private Integer shop_id;


    public void setShop_id(Integer shop_id) {
        this.shop_id = shop_id;
    }
}
