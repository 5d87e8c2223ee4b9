package ir.ralronix.snaagrin.UI.snaagrin.ui.main.model;

import com.google.gson.annotations.SerializedName;

/**
 * Query of the home page badge numbers request (E.HOME_PAGE_BADGE_NUMBERS). user_id is a primitive
 * int, so an unset id goes out as 0.
 */
public class HomePageBadgeNumbersRequest {

    @SerializedName("user_id")
    private int user_id;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
