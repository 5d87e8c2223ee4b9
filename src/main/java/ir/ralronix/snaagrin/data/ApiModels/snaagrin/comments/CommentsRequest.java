/*
 * Gson-serialized request for a page of comments filtered by city and province ids, with a page
 * size and the page number to fetch. Its fields are primitive ints, so any left unset are sent as
 * 0 rather than omitted.
 */
package ir.ralronix.snaagrin.data.ApiModels.snaagrin.comments;

import com.google.gson.annotations.SerializedName;

public class CommentsRequest {

    @SerializedName("city_id")
    private int cityId;

    @SerializedName("limit")
    private int limit;

    /**
     * A value from CommentsResponse.CommentClass.getNextPage() fits here; that method yields 1
     * whenever no page number can be parsed.
     */
    @SerializedName("next_page")
    private int nextPage;

    @SerializedName("province_id")
    private int provinceId;


    public int getCityId() {
        return cityId;
    }

    public int getLimit() {
        return limit;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }
}
