package ir.ralronix.snaagrin.UI.competition.ui.user_participated.model;

import com.google.gson.annotations.SerializedName;

/**
 * Query of the request for the competitions the user took part in.
 */
public class UserParticipatedCompetitionsRequest {

    @SerializedName("user_id")
    private Integer user_id;

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
