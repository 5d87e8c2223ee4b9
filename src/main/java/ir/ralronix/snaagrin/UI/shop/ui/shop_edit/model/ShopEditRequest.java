package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters naming the shop whose stored values the edit screens load.
 */
public class ShopEditRequest {
    @SerializedName("shop_id")
    private Integer shopId;


    public void setShopId(Integer shopId) {
        this.shopId = shopId;
    }
}
