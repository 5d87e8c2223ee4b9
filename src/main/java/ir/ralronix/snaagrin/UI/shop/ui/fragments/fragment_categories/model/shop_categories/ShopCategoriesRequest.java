/*
 * Holds the page number, page size and parent filter for one category listing request, under the
 * keys page, limit and parent_id. The presenter sets all three, and parentId may be null for the
 * top level.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_categories.model.shop_categories;

import com.google.gson.annotations.SerializedName;

public class ShopCategoriesRequest {
    @SerializedName("page")
    private Integer page;
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("parent_id")
    private Integer parentId;

    public Integer getLimit() {
        return this.limit;
    }

    public Integer getPage() {
        return this.page;
    }

    public Integer getParentId() {
        return this.parentId;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }
}
