package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model;

public class WithdrawalsStoreResponse {


    /*desc : Response to the withdrawal request.
    url : BASE_URL_FUND_WITHDRAWALS_STORE
    @method : POST
    @Response:*/
}
