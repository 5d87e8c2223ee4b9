/*
 * Boxed user and cart ids: an unset one stays null, and Gson's default settings leave it out of
 * the JSON. Only cartId has a getter.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters for the cost breakdown of one cart before payment.
 */
public class UserCartsCheckoutRequest {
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
