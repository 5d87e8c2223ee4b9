package ir.ralronix.snaagrin.UI.shop.ui.product_edit.product_store.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters of a tag search: the text the tag names contain.
 */
public class ProductSearchTagsRequest {
    @SerializedName("keyword")
    private String keyword;


    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
