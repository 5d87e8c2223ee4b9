/*
 * Carries the query options for an admin product listing of one shop (paging, text search, sorting
 * and filtering) as a Serializable bean whose JSON keys are fixed by the SerializedName
 * annotations.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopProfileAdminProductsRequest implements Serializable {

    /**
     * Every field is boxed, so a field that is never set stays null rather than 0 or empty; with
     * Gson's default settings such nulls are left out of the JSON.
     */
    @SerializedName("page")
    private Integer page;
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("query")
    private String query;
    @SerializedName("shop_id")
    private Integer shop_id;
    @SerializedName("order_by")
    private String order_by;
    @SerializedName("filter_by")
    private String filter_by;

    public String getFilter_by() {
        return filter_by;
    }

    public Integer getLimit() {
        return limit;
    }

    public String getOrder_by() {
        return order_by;
    }

    public Integer getPage() {
        return page;
    }

    public String getQuery() {
        return query;
    }

    public Integer getShop_id() {
        return shop_id;
    }

    public void setFilter_by(String filter_by) {
        this.filter_by = filter_by;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setOrder_by(String order_by) {
        this.order_by = order_by;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setShop_id(Integer shop_id) {
        this.shop_id = shop_id;
    }
}
