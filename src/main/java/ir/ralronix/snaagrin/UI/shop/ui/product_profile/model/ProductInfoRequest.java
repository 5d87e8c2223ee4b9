/*
 * Carries a product id and the page the request comes from, which Gson writes as product_id and
 * from_page. By default Gson leaves a field that is null out of the JSON.
 */
package ir.ralronix.snaagrin.UI.shop.ui.product_profile.model;

import com.google.gson.annotations.SerializedName;

public class ProductInfoRequest {
    @SerializedName("product_id")
    private Integer productId;
    @SerializedName("from_page")
    private String from_page;

    public String getFrom_page() {
        return from_page;
    }

    public Integer getProductId() {
        return productId;
    }

    public void setFrom_page(String from_page) {
        this.from_page = from_page;
    }

    public void setProductId(Integer productId) {
        this.productId = productId;
    }
}
