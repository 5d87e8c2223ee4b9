/*
 * Holds a user id plus limit and page for a paged request keyed by that user id, written under the
 * keys user_id, limit and page. All three are Integer, so a field that is never set stays null
 * instead of 0.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.user_mobile_jobs;

import com.google.gson.annotations.SerializedName;

public class MobileJobsUserRequest {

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
