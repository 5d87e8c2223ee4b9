package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to adding a product to a cart: status 200 when it went into an open cart of that shop, 201
 * when a new cart was made for it.
 */
public class CartsSingleProductsAddResponse {
    @SerializedName("status")
    private Integer status;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
