/*
 * Carries the shop id and owner id sent with the shop admin profile request; Gson writes them
 * under the keys shop_id and owner_id, and either may be null.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_profile_admin.model;

import com.google.gson.annotations.SerializedName;

public class ShopProfileAdminRequest {
    @SerializedName("shop_id")
    private Integer shop_id;

    @SerializedName("owner_id")
    private Integer owner_id;

    public Integer getOwner_id() {
        return this.owner_id;
    }

    public Integer getShop_id() {
        return this.shop_id;
    }

    public void setOwner_id(Integer owner_id) {
        this.owner_id = owner_id;
    }

    public void setShop_id(Integer shop_id) {
        this.shop_id = shop_id;
    }
}
