/*
 * Payment step for a shop cart: it shows product and delivery totals per shop and overall, then
 * lets the user pay online or on delivery. onCreate reads the cart id and a provisional total from
 * the intent and immediately asks the presenter for checkout data. The reply recomputes the sums
 * and fills the cost list. Each payment choice shows a loading view and starts a request, and
 * every pay callback clears that view before acting. Success on either path sets result code 200
 * and closes the screen. A failed checkout also closes it, while a failed payment only shows a
 * dialog and keeps the screen open for another try.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopCartCheckoutCostInfo;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model.UserCartsCheckoutResponse;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model.UserCartsPayResponse;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.presenter.BuyProcessPaymentPresenter;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;

public class BuyProcessPaymentActivity extends BaseActivity implements BuyProcessPaymentPresenter.View, View.OnClickListener {

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.tvTotalSum)
    TextView tvTotalSum;
    @BindView(R.id.linearPaymentOnline)
    LinearLayout linearPaymentOnline;
    @BindView(R.id.linearPaymentAtHome)
    LinearLayout linearPaymentAtHome;
    @BindView(R.id.tvDeliveryCostSumAll)
    TextView tvDeliveryCostSumAll;
    @BindView(R.id.tvProductsSumCostAll)
    TextView tvProductsSumCostAll;
    @BindView(R.id.recyclerCostInfo)
    RecyclerView recyclerCostInfo;
    @BindView(R.id.linearGroupDelivery)
    LinearLayout linearGroupDelivery;
    @BindView(R.id.tvGroupDeliveryCost)
    TextView tvGroupDeliveryCost;

    private AdapterShopCartCheckoutCostInfo adapterShopCartCheckoutCostInfo;
    private Integer cartId;
    /**
     * Total supplied by the caller. It is shown until the checkout reply overwrites the figure
     * with a sum computed from the shops.
     */
    private Integer totalSum;

    private BuyProcessPaymentPresenter buyProcessPaymentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_process_payment);
        ButterKnife.bind(this);
        buyProcessPaymentPresenter = new BuyProcessPaymentPresenter(this);
        recyclerCostInfo.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list. Rows arrive only with the checkout reply.
        adapterShopCartCheckoutCostInfo = new AdapterShopCartCheckoutCostInfo(this, new ArrayList<>(), recyclerCostInfo);
        recyclerCostInfo.setAdapter(adapterShopCartCheckoutCostInfo);
        // getExtras() must be non-null, so the caller has to start this screen with extras. getInt
        // returns 0 for a missing key.
        cartId = getIntent().getExtras().getInt("cart_id");
        totalSum = getIntent().getExtras().getInt("total_sum");
        tvTotalSum.setText(FinanceHelper.convertMoneyToWithComma(totalSum + ""));
        tvToolbarTitle.setText("تکمیل فرآیند خرید");
        imageViewBack.setOnClickListener(this);
        linearPaymentAtHome.setOnClickListener(this);
        linearPaymentOnline.setOnClickListener(this);
        // The checkout reply drives the totals and list, so this request runs on every creation.
        buyProcessPaymentPresenter.requestCartCheckout(getPreferencesHelper().getUserId(), cartId);
    }

    @Override
    public void onResponseCartCheckout(UserCartsCheckoutResponse userCartsCheckoutResponse) {
        int deliverySum = 0;
        int productsSum = 0;

        // Without checkout info the screen keeps the provisional total and an empty list.
        if (userCartsCheckoutResponse.getCheckoutInfo() == null) {
            return;
        }
        // Boolean.TRUE.equals treats a null flag as false. Example: with group delivery on, a cost
        // of 15000, and shops charging 10000 and 20000, the delivery sum is 15000, not 30000.
        if (Boolean.TRUE.equals(userCartsCheckoutResponse.getCheckoutInfo().getGroupDelivery())) {
            linearGroupDelivery.setVisibility(View.VISIBLE);
            deliverySum = userCartsCheckoutResponse.getCheckoutInfo().getGroupDeliveryCost();
            tvGroupDeliveryCost.setText(FinanceHelper.convertMoneyToWithComma(userCartsCheckoutResponse.getCheckoutInfo().getGroupDeliveryCost() + ""));
        } else {
            linearGroupDelivery.setVisibility(View.GONE);
            // Per-shop delivery costs are added, skipping nulls. Costs of 10000, null and 5000
            // give 15000.
            for (UserCartsCheckoutResponse.CheckoutInfo.Shop shop : userCartsCheckoutResponse.getCheckoutInfo().getShops()) {
                if (shop.getDeliveryCostSum() != null) {
                    deliverySum = deliverySum + shop.getDeliveryCostSum();
                }
            }
        }


        // Products are summed from the shops whether or not group delivery is on.
        for (UserCartsCheckoutResponse.CheckoutInfo.Shop shop : userCartsCheckoutResponse.getCheckoutInfo().getShops()) {
            if (shop.getProductsCostSum() != null) {
                productsSum = productsSum + shop.getProductsCostSum();
            }
        }

        tvDeliveryCostSumAll.setText(FinanceHelper.convertMoneyToWithComma(deliverySum + ""));
        tvProductsSumCostAll.setText(FinanceHelper.convertMoneyToWithComma(productsSum + ""));
        // Example: products of 80000 and delivery of 15000 display 95000, replacing the total
        // passed in by the intent.
        tvTotalSum.setText(FinanceHelper.convertMoneyToWithComma((productsSum + deliverySum) + ""));
        // Clearing first keeps a repeated reply from doubling the rows.
        adapterShopCartCheckoutCostInfo.clearAll();
        adapterShopCartCheckoutCostInfo.addItems(userCartsCheckoutResponse.getCheckoutInfo().getShops());
    }

    @Override
    public void onErrorResponseCartCheckout(VolleyError error) {
        // Without checkout data the screen cannot go on, so cancelling this dialog closes the
        // activity.
        DialogMessage dialogMessage = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
        dialogMessage.setTitle("تکمیل فرآیند خرید").setDescription("مشکلی پیش آمده است، لطفا مجددا امتحان کنید.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                        finish();
                    }
                }).show();
    }

    @Override
    public void onResponseCartPay(UserCartsPayResponse userCartsPayResponse) {


        clearLoadingViews();
        // The payment URL opens in whichever app handles ACTION_VIEW for it.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(userCartsPayResponse.getPayment_url()));
        startActivity(i);


        // The result is set right after the hand-off, so the caller learns that payment was
        // started, not that it finished.
        setResult(200);
        finish();

    }

    @Override
    public void onErrorResponseCartPay(VolleyError error) {
        clearLoadingViews();
        // no network response (e.g. no connection) falls through to the generic message
        int errorCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
        String errorMessage = "مشکلی پیش آمده است.";
        // Known status codes get their own message. Any other code, including 0, keeps the default
        // text. The dialog only dismisses itself, leaving the user on this screen to retry or pick
        // the other method.
        if (errorCode == 401) {
            errorMessage = "شما به این سبدخرید دسترسی ندارید.";
        } else if (errorCode == 403) {
            errorMessage = "برخی محصولات در انبار موجود نیستند.";
        } else if (errorCode == 400) {
            errorMessage = "مشکلی پیش آمده است، لطفا مجددا امتحان کنید.";
        } else if (errorCode == 429) {
            errorMessage = "سفارش قبلا پرداخت شده است.";
        }

        DialogMessage dialogMessage = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
        dialogMessage.setTitle("پرداخت هزینه سفارش").setDescription(errorMessage)
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                }).show();
    }

    @Override
    public void onResponseCartPayOnDelivery() {
        clearLoadingViews();
        // Result 200 and finish wait until the user dismisses this success dialog.
        DialogMessage dialogMessage = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
        dialogMessage.setTitle("پرداخت هزینه سفارش").setDescription("سفارش شما با موفقیت ثبت شد.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();

                        setResult(200);
                        finish();
                    }
                }).show();
    }

    @Override
    public void onErrorResponseCartPayOnDelivery(VolleyError error) {
        clearLoadingViews();
        // no network response (e.g. no connection) falls through to the generic message
        int errorCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
        String errorMessage = "مشکلی پیش آمده است.";
        // Unlike online pay there is no 400 branch here, so a 400 shows the default text.
        if (errorCode == 401) {
            errorMessage = "شما به این سبدخرید دسترسی ندارید.";
        } else if (errorCode == 403) {

            errorMessage = "برخی محصولات در انبار موجود نیستند.";
        } else if (errorCode == 429) {
            errorMessage = "سفارش قبلا پرداخت شده است.";
        }

        DialogMessage dialogMessage = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
        dialogMessage.setTitle("پرداخت هزینه سفارش").setDescription(errorMessage)
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                }).show();
    }

    @Override
    public void onClick(View v) {
        // Both payment choices show the loading view before sending their request, and each pay
        // callback clears it.
        switch (v.getId()) {
            case R.id.imageViewBack:
                onBackPressed();
                return;
            case R.id.linearPaymentAtHome:
                showLoadingViewWithoutMargin();
                buyProcessPaymentPresenter.requestCartPaymentOnDelivery(getPreferencesHelper().getUserId(), cartId);
                return;
            case R.id.linearPaymentOnline:
                showLoadingViewWithoutMargin();
                buyProcessPaymentPresenter.requestCartPayment(getPreferencesHelper().getUserId(), cartId);
                return;

        }
    }
}
