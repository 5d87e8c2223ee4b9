package ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the increase, decrease and remove calls for one product of a cart.
 */
public class UserCartsSingleProductIncreaseQuantityRequest {
    @SerializedName("user_id")
    private Integer userId;

    @SerializedName("cart_id")
    private Integer cartId;

    @SerializedName("product_id")
    private Integer productId;


    public Integer getCartId() {
        return cartId;
    }


    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }
}
