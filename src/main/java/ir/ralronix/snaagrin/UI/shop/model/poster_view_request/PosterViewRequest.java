/*
 * Gson-mapped request body that holds one nullable poster id, written to JSON under the key
 * poster_id.
 */
package ir.ralronix.snaagrin.UI.shop.model.poster_view_request;

import com.google.gson.annotations.SerializedName;

public class PosterViewRequest {

    @SerializedName("poster_id")
    private Integer poster_id;

    public Integer getPoster_id() {
        return poster_id;
    }

    public void setPoster_id(Integer poster_id) {
        this.poster_id = poster_id;
    }
}
