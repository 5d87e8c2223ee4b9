/*
 * Gson model of the online-pay reply, whose single payment_url is opened by the activity to take
 * payment.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model;

import com.google.gson.annotations.SerializedName;

public class UserCartsPayResponse {

    @SerializedName("payment_url")
    private String payment_url;

    public String getPayment_url() {
        return payment_url;
    }

    public void setPayment_url(String payment_url) {
        this.payment_url = payment_url;
    }
}
