/*
 * Carries the three values needed to add one product to a cart. The presenter fills them through
 * the setters and attaches the object as the POST body, and the SerializedName keys give the JSON
 * names.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model;

import com.google.gson.annotations.SerializedName;

public class CartsSingleProductsAddRequest {
    @SerializedName("product_id")
    private Integer productId;
    @SerializedName("user_id")
    private Integer userId;
    @SerializedName("from_page")
    private String from_page;

    public String getFrom_page() {
        return from_page;
    }

    public Integer getProductId() {
        return productId;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setFrom_page(String from_page) {
        this.from_page = from_page;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
