/*
 * Gson maps the JSON key cart_deleted into this flag. The field is a boxed Boolean, so it stays
 * null when the key is absent.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model;

import com.google.gson.annotations.SerializedName;

public class UserCartsSingleProductDeleteResponse {

    @SerializedName("cart_deleted")
    private Boolean cartDeleted;

    public Boolean getCartDeleted() {
        return cartDeleted;
    }

    public void setCartDeleted(Boolean cartDeleted) {
        this.cartDeleted = cartDeleted;
    }

}
