package ir.ralronix.snaagrin.UI.competition.ui.top_user.model;

import com.google.gson.annotations.SerializedName;

/**
 * Query of the top-users request: the user asking, so the answer can also rank this user.
 */
public class TopUserRequest {

    @SerializedName("user_id")
    private Integer userId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
