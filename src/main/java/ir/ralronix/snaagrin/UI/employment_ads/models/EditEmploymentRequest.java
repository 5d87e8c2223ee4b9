/*
 * Request body carrying only an employment ad id, which Gson writes under the JSON key
 * employment_ad_id.
 */
package ir.ralronix.snaagrin.UI.employment_ads.models;

import com.google.gson.annotations.SerializedName;

public class EditEmploymentRequest {

    @SerializedName("employment_ad_id")
    private Integer employment_ad_id;


    public Integer getEmployment_ad_id() {
        return employment_ad_id;
    }

    public void setEmployment_ad_id(Integer employment_ad_id) {
        this.employment_ad_id = employment_ad_id;
    }
}
