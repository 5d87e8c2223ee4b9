package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters for a shop's finances and its withdrawal requests.
 */
public class WithdrawalsRequest {
    @SerializedName("shop_id")
    private Integer shop_id;


    public void setShop_id(Integer shop_id) {
        this.shop_id = shop_id;
    }
}
