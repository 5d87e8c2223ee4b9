/*
 * Paging request for a mobile job's comments: the job id plus page and limit, each a boxed Integer
 * under its own key.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_comments;

import com.google.gson.annotations.SerializedName;

public class MobileJobProfileCommentsRequest {
    @SerializedName("limit")
    private Integer limit;
    @SerializedName("mobile_job_id")
    private Integer mobile_job_id;
    /**
     * Page number to fetch; the int from CommentClass.getNextPage in the comments response can be
     * passed to setPage and autoboxes.
     */
    @SerializedName("page")
    private Integer page;

    public Integer getLimit() {
        return limit;
    }

    public Integer getMobile_job_id() {
        return mobile_job_id;
    }

    public Integer getPage() {
        return page;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setMobile_job_id(Integer mobile_job_id) {
        this.mobile_job_id = mobile_job_id;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
