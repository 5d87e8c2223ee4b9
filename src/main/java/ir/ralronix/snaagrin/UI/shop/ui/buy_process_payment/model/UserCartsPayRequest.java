package ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the pay online and pay on delivery calls for one cart.
 */
public class UserCartsPayRequest {
    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("cart_id")
    private Integer cartId;


    public Integer getCartId() {
        return cartId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }
}
