package ir.ralronix.snaagrin.UI.competition.ui.user_rewards.model;

import com.google.gson.annotations.SerializedName;

/**
 * Query of the request for the user's competition prizes.
 */
public class UserRewardsRequest {

    @SerializedName("user_id")
    private Integer userId;

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
