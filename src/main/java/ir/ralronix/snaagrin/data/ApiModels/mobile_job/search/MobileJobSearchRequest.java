/*
 * Holds a free-text search term together with optional province and city filters, plus page and
 * limit for paging, each written by Gson under the key in its annotation. All fields are reference
 * types, so any of them can be left null; under Gson's default settings a null field is omitted
 * from the JSON.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.search;

import com.google.gson.annotations.SerializedName;

public class MobileJobSearchRequest {

    @SerializedName("search")
    private String search;

    @SerializedName("province_id")
    private Integer province_id;

    @SerializedName("city_id")
    private Integer city_id;

    @SerializedName("page")
    private Integer page;

    @SerializedName("limit")
    private Integer limit;

    public Integer getCity_id() {
        return city_id;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getProvince_id() {
        return province_id;
    }

    public String getSearch() {
        return search;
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

    public void setProvince_id(Integer province_id) {
        this.province_id = province_id;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
