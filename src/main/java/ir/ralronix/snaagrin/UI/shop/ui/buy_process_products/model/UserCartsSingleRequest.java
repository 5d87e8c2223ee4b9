/*
 * Carries a user id and a cart id for Gson. Both are boxed, so one that is never set stays null
 * and is dropped under Gson's defaults; userId can be set but not read back.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters for loading one of the user's carts.
 */
public class UserCartsSingleRequest {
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
