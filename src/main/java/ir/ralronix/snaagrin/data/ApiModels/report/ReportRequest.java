/*
 * Gson-serialized request body for a report: the reason id, a free-form type string with the id of
 * the reported item, and the reporting user's id. Fields are Integer and String wrappers, so any
 * left unset stay null, and Gson leaves null fields out of the JSON by default.
 */
package ir.ralronix.snaagrin.data.ApiModels.report;

import com.google.gson.annotations.SerializedName;

public class ReportRequest {

    @SerializedName("reason_id")
    private Integer reason_id;

    @SerializedName("type")
    private String type;

    @SerializedName("type_id")
    private Integer type_id;

    @SerializedName("user_id")
    private Integer user_id;

    public Integer getReason_id() {
        return reason_id;
    }

    public String getType() {
        return type;
    }

    public Integer getType_id() {
        return type_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setReason_id(Integer reason_id) {
        this.reason_id = reason_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(Integer type_id) {
        this.type_id = type_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
