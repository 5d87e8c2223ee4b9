/*
 * Carries one product id under the JSON key "product_id", set through the only setter before the
 * request is sent.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters naming the product to delete.
 */
public class ProductDeleteRequest {
    @SerializedName("product_id")
    private Integer productId;


    public void setProductId(Integer productId) {
        this.productId = productId;
    }
}
