/*
 * Holds the filters and paging values for a listing request: subcategory, version, province and
 * city ids plus page and limit, each written by Gson under the key in its annotation. Every field
 * is an Integer rather than an int, so a caller can leave any filter unset as null; with Gson's
 * default settings a null field is left out of the written JSON.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_jobs;

import com.google.gson.annotations.SerializedName;

public class MobileJobsRequest {

    @SerializedName("subcategory_id")
    private Integer subcategory_id;

    @SerializedName("version_id")
    private Integer version_id;

    @SerializedName("province_id")
    private Integer province_id;

    @SerializedName("city_id")
    private Integer city_id;

    /**
     * page and limit together select a slice of results; this class checks no range on either, so
     * zero or negative values pass through as given.
     */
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

    public Integer getSubcategory_id() {
        return subcategory_id;
    }

    public Integer getVersion_id() {
        return version_id;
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

    public void setSubcategory_id(Integer subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public void setVersion_id(Integer version_id) {
        this.version_id = version_id;
    }
}
