package ir.ralronix.snaagrin.UI.snaagrin.ui.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * Query of the news request (E.GET_NEWS): the user whose news it is.
 */
public class NewsRequest {

    @SerializedName("user_id")
    private Integer userId;


    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
