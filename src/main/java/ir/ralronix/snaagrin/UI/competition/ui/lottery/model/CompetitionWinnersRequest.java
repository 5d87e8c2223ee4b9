/*
 * Request body holding a competition id and a user id, which Gson writes under the keys
 * competition_id and user_id. Both fields are boxed Integers and stay null until set.
 */
package ir.ralronix.snaagrin.UI.competition.ui.lottery.model;

import com.google.gson.annotations.SerializedName;

public class CompetitionWinnersRequest {

    @SerializedName("competition_id")
    private Integer competition_id;
    @SerializedName("user_id")
    private Integer user_id;

    public Integer getCompetition_id() {
        return competition_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setCompetition_id(Integer competition_id) {
        this.competition_id = competition_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

}
