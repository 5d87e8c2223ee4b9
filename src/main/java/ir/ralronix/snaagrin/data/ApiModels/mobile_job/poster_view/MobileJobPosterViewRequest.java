/*
 * Wraps a single poster id, written by Gson as poster_id; as a primitive int it is 0 when never
 * set.
 */
package ir.ralronix.snaagrin.data.ApiModels.mobile_job.poster_view;

import com.google.gson.annotations.SerializedName;

public class MobileJobPosterViewRequest {

    @SerializedName("poster_id")
    private int poster_id;

    public int getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(int poster_id) {
        this.poster_id = poster_id;
    }
}
