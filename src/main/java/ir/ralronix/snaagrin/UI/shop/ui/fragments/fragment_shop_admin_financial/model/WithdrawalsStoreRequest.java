/*
 * Body of a new withdrawal request: the shop id and the amount to withdraw, written by Gson under
 * shop_id and fund; the presenter fills both fields before posting.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model;

import com.google.gson.annotations.SerializedName;

public class WithdrawalsStoreRequest {
      /*desc : Withdraw some of your inventory money.
    url : BASE_URL_FUND_WITHDRAWALS_STORE
    @method : POST
    @Request :*/

    @SerializedName("shop_id")
    private Integer shop_id;

    @SerializedName("fund")
    private Integer fund;

    public Integer getFund() {
        return fund;
    }

    public Integer getShop_id() {
        return shop_id;
    }

    public void setFund(Integer fund) {
        this.fund = fund;
    }

    public void setShop_id(Integer shop_id) {
        this.shop_id = shop_id;
    }


}
