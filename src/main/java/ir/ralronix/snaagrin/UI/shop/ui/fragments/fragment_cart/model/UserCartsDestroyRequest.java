/*
 * Holds the user and cart ids that FragmentCartPresenter sends as the body of a cart-delete POST,
 * and Gson's @SerializedName fixes the JSON keys as user_id and cart_id.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.model;

import com.google.gson.annotations.SerializedName;

public class UserCartsDestroyRequest {

    @SerializedName("user_id")
    private Integer user_id;

    @SerializedName("cart_id")
    private Integer cart_id;

    public Integer getCart_id() {
        return cart_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setCart_id(Integer cart_id) {
        this.cart_id = cart_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

}
