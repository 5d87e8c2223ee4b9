package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model;

/**
 * It declares no fields, so nothing in the reply body is kept after parsing.
 */
public class CancelWithdrawalsResponse {
       /*desc : Response to cancel the withdrawal request.
    url : BASE_URL_FUND_WITHDRAWALS_CANCEL
    @method : POST
    @Response:*/
}
