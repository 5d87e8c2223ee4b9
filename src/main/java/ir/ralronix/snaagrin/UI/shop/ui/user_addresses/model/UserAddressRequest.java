/*
 * Holds the single user_id parameter that selects whose addresses the server lists, written under
 * the key "user_id".
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model;

import com.google.gson.annotations.SerializedName;

/**
 * Parameters for listing the user's delivery addresses.
 */
public class UserAddressRequest {
    @SerializedName("user_id")
    private Integer user_id;

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }
}
