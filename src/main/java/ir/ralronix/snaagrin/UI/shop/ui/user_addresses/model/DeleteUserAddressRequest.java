/*
 * Holds the single address id that the presenter sends under the JSON key address_id when it
 * removes an address.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model;

import com.google.gson.annotations.SerializedName;

public class DeleteUserAddressRequest {

    @SerializedName("address_id")
    private Integer address_id;

    public Integer getAddress_id() {
        return address_id;
    }

    public void setAddress_id(Integer address_id) {
        this.address_id = address_id;
    }
}
