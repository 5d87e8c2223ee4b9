/*
 * Carries a user id and a mobile job id, which Gson writes under the keys user_id and
 * mobile_job_id; both are primitive ints, so a field that is never set is sent as 0.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.mobile_job_wish_add;

import com.google.gson.annotations.SerializedName;

public class MobileJobWishAdd {

    @SerializedName("user_id")
    private int user_id;

    @SerializedName("mobile_job_id")
    private int mobile_job_id;

    public int getMobile_job_id() {
        return mobile_job_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setMobile_job_id(int mobile_job_id) {
        this.mobile_job_id = mobile_job_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
