package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_update.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters naming the product whose stored values the edit screens load.
 */
public class ProductEditRequest {
    @SerializedName("product_id")
    private Integer product_id;


    public void setProduct_id(Integer product_id) {
        this.product_id = product_id;
    }
}
