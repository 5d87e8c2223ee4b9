/*
 * Holds the data sent when a user answers a competition question. Gson maps each field to the
 * snake_case key in its annotation.
 */
package ir.ralronix.snaagrin.UI.competition.ui.competition.model;

import com.google.gson.annotations.SerializedName;

/**
 * Fields are boxed Integers, so any left unset stay null, and Gson's default settings leave null
 * fields out of the JSON entirely.
 */
public class StoreAnswerRequest {

    @SerializedName("competition_id")
    private Integer competition_id;
    @SerializedName("option_id")
    private Integer option_id;
    @SerializedName("question_id")
    private Integer question_id;
    @SerializedName("user_id")
    private Integer user_id;

    public Integer getCompetition_id() {
        return competition_id;
    }

    public Integer getOption_id() {
        return option_id;
    }

    public Integer getQuestion_id() {
        return question_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setCompetition_id(Integer competition_id) {
        this.competition_id = competition_id;
    }

    public void setOption_id(Integer option_id) {
        this.option_id = option_id;
    }

    public void setQuestion_id(Integer question_id) {
        this.question_id = question_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
