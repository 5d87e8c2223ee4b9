/*
 * Carries the user id and the page the cart screen was opened from, which FragmentCartPresenter
 * passes as parameters of the carts GET request under the keys user_id and from_page.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_cart.model;

import com.google.gson.annotations.SerializedName;

public class UserCartsRequest {

    @SerializedName("user_id")
    private Integer user_id;

    @SerializedName("from_page")
    private String from_page;

    public String getFrom_page() {
        return from_page;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setFrom_page(String from_page) {
        this.from_page = from_page;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

}
