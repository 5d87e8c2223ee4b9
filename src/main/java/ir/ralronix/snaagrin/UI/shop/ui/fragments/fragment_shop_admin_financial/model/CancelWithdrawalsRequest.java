/*
 * Holds the id of one fund withdrawal to cancel; Gson writes it under the key fund_withdrawal_id,
 * and the presenter fills it and sends it as the body of the cancel POST.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model;

import com.google.gson.annotations.SerializedName;

public class CancelWithdrawalsRequest {


    /*desc : Cancel a withdrawal request.
    url : BASE_URL_FUND_WITHDRAWALS_CANCEL
    @method : POST
    @Request :*/

    @SerializedName("fund_withdrawal_id")
    private Integer fund_withdrawal_id;

    public Integer getFund_withdrawal_id() {
        return fund_withdrawal_id;
    }

    public void setFund_withdrawal_id(Integer fund_withdrawal_id) {
        this.fund_withdrawal_id = fund_withdrawal_id;
    }
}
