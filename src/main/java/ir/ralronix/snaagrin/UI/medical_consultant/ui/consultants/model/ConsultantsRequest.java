package ir.ralronix.snaagrin.UI.medical_consultant.ui.consultants.model;

import com.google.gson.annotations.SerializedName;

/**
 * Query of the consultant list: the category whose consultants are listed. Boxed, so an unset id
 * stays null and Gson leaves it out.
 */
public class ConsultantsRequest {

    @SerializedName("category_id")
    private Integer category_id;

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }
}
