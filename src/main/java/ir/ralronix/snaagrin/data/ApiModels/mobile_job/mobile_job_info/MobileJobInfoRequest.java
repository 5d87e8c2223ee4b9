/*
 * Request body carrying one boxed mobile job id under the mobile_job_id key; an id that is never
 * set stays null.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_info;

import com.google.gson.annotations.SerializedName;

public class MobileJobInfoRequest {
    @SerializedName("mobile_job_id")
    private Integer mobile_job_id;

    public Integer getMobile_job_id() {
        return mobile_job_id;
    }

    public void setMobile_job_id(Integer mobile_job_id) {
        this.mobile_job_id = mobile_job_id;
    }
}
