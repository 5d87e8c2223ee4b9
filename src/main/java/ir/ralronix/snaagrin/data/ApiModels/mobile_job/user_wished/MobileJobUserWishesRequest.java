/*
 * Carries the same three fields as MobileJobsUserRequest, user_id, limit and page, for a paged
 * request keyed by a user id. As Integer values each can be null, and Gson's default settings
 * leave a null field out of the JSON.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.user_wished;

import com.google.gson.annotations.SerializedName;

public class MobileJobUserWishesRequest {

    @SerializedName("user_id")
    private Integer user_id;

    @SerializedName("limit")
    private Integer limit;

    @SerializedName("page")
    private Integer page;

    public Integer getLimit() {
        return limit;
    }

    public Integer getPage() {
        return page;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
