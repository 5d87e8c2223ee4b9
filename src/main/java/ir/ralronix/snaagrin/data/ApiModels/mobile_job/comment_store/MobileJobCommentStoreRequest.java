/*
 * Payload for storing a comment on a mobile job: the comment text, a float point score, the job id
 * and a user id.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.comment_store;

import com.google.gson.annotations.SerializedName;

public class MobileJobCommentStoreRequest {
    public String getComment() {
        return comment;
    }

    public int getMobile_job_id() {
        return mobile_job_id;
    }

    public float getPoint() {
        return point;
    }

    public int getUser_id() {
        return user_id;
    }

    @SerializedName("comment")
    private String comment;
    /**
     * The ids and point are primitives, so any left unset are sent as 0 or 0.0.
     */
    @SerializedName("mobile_job_id")
    private int mobile_job_id;

    @SerializedName("point")
    private float point;

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setMobile_job_id(int mobile_job_id) {
        this.mobile_job_id = mobile_job_id;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    @SerializedName("user_id")
    private int user_id;
}
