/*
 * Request body that carries only a competition id, which Gson writes under the key competition_id;
 * it stays null until it is set.
 */
package ir.ralronix.snaagrin.UI.competition.ui.competition_detail.model;

import com.google.gson.annotations.SerializedName;

public class CompetitionDetailsRequest {

    @SerializedName("competition_id")
    private Integer competition_id;

    public Integer getCompetition_id() {
        return competition_id;
    }

    public void setCompetition_id(Integer competition_id) {
        this.competition_id = competition_id;
    }
}
