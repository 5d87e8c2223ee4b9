/*
 * Holds the owner id, page number and page size for a shop-list request. Gson writes each field
 * under the JSON key in its SerializedName annotation. The fields are boxed Integers, so any field
 * that is never set stays null.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_shops.model;

import com.google.gson.annotations.SerializedName;

public class UserShopsRequest {


    @SerializedName("limit")
    private  Integer limit;

    @SerializedName("owner_id")
    private  Integer owner_id;

    @SerializedName("page")
    private  Integer page;

    public Integer getLimit() {
        return limit;
    }

    public Integer getOwner_id() {
        return owner_id;
    }

    public Integer getPage() {
        return page;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setOwner_id(Integer owner_id) {
        this.owner_id = owner_id;
    }

    public void setPage(Integer page) {
        this.page = page;
    }
}
