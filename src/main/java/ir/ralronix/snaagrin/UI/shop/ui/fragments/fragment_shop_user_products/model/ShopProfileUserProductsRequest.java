/*
 * Holds the query for one page of a shop's product list. The presenter sets each field and passes
 * the object as the GET request's parameters. Boxed types let any field stay null when the caller
 * has no value for it, and Serializable lets the object be put into a Bundle or Intent.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_user_products.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShopProfileUserProductsRequest implements Serializable {
    /**
     * Fields keep the underscore form of the JSON keys, but the SerializedName values are what
     * decide the key names, so renaming a field does not change what the server receives.
     */
    @SerializedName("shop_id")
    private Integer shop_id;
    @SerializedName("page")
    private Integer page;
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("query")
    private String query;
    @SerializedName("order_by")
    private String order_by;
    @SerializedName("filter_by")
    private String filter_by;
    @SerializedName("category_id")
    private Integer category_id;
    /**
     * The presenter's product request never calls setFrom_page, so this field stays null on that
     * path. Only the cart request gets a from_page value from the presenter.
     */
    @SerializedName("from_page")
    private String from_page;

    public Integer getCategory_id() {
        return category_id;
    }

    public String getFilter_by() {
        return filter_by;
    }

    public String getFrom_page() {
        return from_page;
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

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public void setFilter_by(String filter_by) {
        this.filter_by = filter_by;
    }

    public void setFrom_page(String from_page) {
        this.from_page = from_page;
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
