/*
 * Gson-mapped body that pairs an address id with a cart id under the JSON keys address_id and
 * cart_id. The presenter fills both fields and sends this as the POST body when it asks the server
 * to attach the address to the cart.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.model;

import com.google.gson.annotations.SerializedName;

public class ShopCartAssignAddressRequest {

    @SerializedName("address_id")
    private Integer addressId;

    @SerializedName("cart_id")
    private Integer cartId;

    public Integer getAddressId() {
        return addressId;
    }

    public Integer getCartId() {
        return cartId;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public void setCartId(Integer cartId) {
        this.cartId = cartId;
    }
}
