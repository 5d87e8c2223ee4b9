package ir.ralronix.snaagrin.UI.employment_ads.models;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of the ad update. success is boxed, so it is null when the key is missing.
 */
public class UpdateEmploymentResponse {

    @SerializedName("success")
    private Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
