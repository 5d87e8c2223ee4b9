/*
 * Holds the product search parameters that Gson maps to the JSON keys city_id, limit, page and
 * query.
 */
package ir.ralronix.snaagrin.UI.shop.ui.search.model;

import com.google.gson.annotations.SerializedName;

public class SearchProducsRequest {
    public SearchProducsRequest() {
    }

    /**
     * Each parameter is a boxed Integer or a String, so it stays null until its setter is called,
     * where an int would default to 0.
     */
    @SerializedName("city_id")
    private Integer  city_id;

    @SerializedName("limit")
    private Integer  limit;

    @SerializedName("page")
    private Integer  page;

    @SerializedName("query")
    private String  query;



    public Integer getCity_id() {
        return city_id;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getPage() {
        return page;
    }

    public String getQuery() {
        return query;
    }






    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setQuery(String query) {
        this.query = query;
    }



}
