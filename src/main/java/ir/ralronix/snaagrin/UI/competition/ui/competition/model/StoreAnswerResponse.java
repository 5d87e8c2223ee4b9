/*
 * Holds the data returned after an answer is stored: whether the answer was correct, the counts of
 * correct and wrong answers, a status and the user's points. Gson fills the fields by the keys in
 * their annotations.
 */
package ir.ralronix.snaagrin.UI.competition.ui.competition.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson leaves a field null when its key is missing from the JSON, so every getter can return null,
 * and unboxing one of the Integer values into an int would then throw.
 */
public class StoreAnswerResponse {

    @SerializedName("correct")
    private Integer correct;
    @SerializedName("correct_answers")
    private Integer correct_answers;
    @SerializedName("status")
    private Integer status;
    @SerializedName("user_points")
    private Integer user_points;
    /**
     * Is a String, unlike the other numeric fields, so callers that need a number have to parse
     * it, and a value that is not a number would fail there.
     */
    @SerializedName("user_points_in_competition")
    private String user_points_in_competition;
    @SerializedName("wrong_answers")
    private Integer wrong_answers;

    public Integer getCorrect() {
        return correct;
    }

    public Integer getCorrect_answers() {
        return correct_answers;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getUser_points() {
        return user_points;
    }

    public String getUser_points_in_competition() {
        return user_points_in_competition;
    }

    public Integer getWrong_answers() {
        return wrong_answers;
    }

    public void setCorrect(Integer correct) {
        this.correct = correct;
    }

    public void setCorrect_answers(Integer correct_answers) {
        this.correct_answers = correct_answers;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setUser_points(Integer user_points) {
        this.user_points = user_points;
    }

    public void setUser_points_in_competition(String user_points_in_competition) {
        this.user_points_in_competition = user_points_in_competition;
    }

    public void setWrong_answers(Integer wrong_answers) {
        this.wrong_answers = wrong_answers;
    }
}
