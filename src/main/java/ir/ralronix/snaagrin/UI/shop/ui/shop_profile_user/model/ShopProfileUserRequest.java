/*
 * Holds the two values sent when asking for a shop's profile, which Gson writes under the keys
 * from_page and shop_id; a field left unset stays null.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_profile_user.model;

import com.google.gson.annotations.SerializedName;

public class ShopProfileUserRequest {

    @SerializedName("from_page")
    private String from_page;

    @SerializedName("shop_id")
    private Integer shop_id;


    public String getFrom_page() {
        return from_page;
    }

    public Integer getShop_id() {
        return shop_id;
    }


    public void setFrom_page(String from_page) {
        this.from_page = from_page;
    }

    public void setShop_id(Integer shop_id) {
        this.shop_id = shop_id;
    }

}
