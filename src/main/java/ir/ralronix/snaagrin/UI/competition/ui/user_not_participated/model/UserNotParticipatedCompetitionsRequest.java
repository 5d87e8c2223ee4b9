package ir.ralronix.snaagrin.UI.competition.ui.user_not_participated.model;

import com.google.gson.annotations.SerializedName;

/**
 * Query of the request for the competitions the user has not joined.
 */
public class UserNotParticipatedCompetitionsRequest {

    @SerializedName("user_id")
    private Integer user_id;

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
