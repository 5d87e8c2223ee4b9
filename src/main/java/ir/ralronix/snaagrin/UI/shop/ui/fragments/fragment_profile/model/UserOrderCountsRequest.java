package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_profile.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters for the number of the user's orders in each status.
 */
public class UserOrderCountsRequest {
    @SerializedName("user_id")
    private Integer userId;


    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
