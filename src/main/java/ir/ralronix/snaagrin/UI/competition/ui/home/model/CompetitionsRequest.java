package ir.ralronix.snaagrin.UI.competition.ui.home.model;

import com.google.gson.annotations.SerializedName;

/**
 * Query of the active-competitions request: the user whose points and participation are counted.
 */
public class CompetitionsRequest {

    @SerializedName("user_id")
    private Integer user_id;

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
