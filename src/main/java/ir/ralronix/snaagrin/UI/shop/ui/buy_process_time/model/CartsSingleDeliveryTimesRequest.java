package ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters for the delivery days and hours that the shops of one cart offer.
 */
public class CartsSingleDeliveryTimesRequest {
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
