/*
 * Shows one shop order, loaded by the id passed in the launching Intent, and lets the buyer pay
 * for it online or on delivery. onCreate binds the views, creates both presenters and asks
 * ShopUserOrdersSingleActivityPresenter for the order while a loading view is shown.
 * onResponseOrder fills the header, delivery-time, address and product sections and stores the
 * order's cart id in cartId. The two payment options send that cart id to
 * BuyProcessPaymentPresenter, whose callbacks either leave the screen with result code 200 or show
 * an error dialog and keep the screen open.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.view;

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
import com.github.florent37.expansionpanel.ExpansionHeader;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterOrderProductsDetails;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model.UserCartsCheckoutResponse;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.model.UserCartsPayResponse;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_payment.presenter.BuyProcessPaymentPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders.view.ShopUserOrdersActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.model.UserOrderResponse;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders_single.presenter.ShopUserOrdersSingleActivityPresenter;
import ir.ralronix.snaagrin.helper.DateHelper;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;

/**
 * Serves as the view for two presenters at once: order-loading results arrive through the
 * ShopUserOrdersSingleActivityPresenter.View callbacks and payment results through the
 * BuyProcessPaymentPresenter.View callbacks, all of them handled on this one screen.
 */
public class ShopUserOrdersSingleActivity extends BaseActivity implements View.OnClickListener, BuyProcessPaymentPresenter.View,ShopUserOrdersSingleActivityPresenter.View {

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.tvCode)
    TextView tvCode;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    /**
     * Created empty in onCreate and filled only once, from the order's shops in onResponseOrder.
     */
    private AdapterOrderProductsDetails adapterOrderProductsDetails;

    @BindView(R.id.tvAddressFullAddress)
    TextView tvAddressFullAddress;
    @BindView(R.id.tvAddressPostalCode)
    TextView tvAddressPostalCode;
    @BindView(R.id.tvAddressHouseNumber)
    TextView tvAddressHouseNumber;
    @BindView(R.id.tvAddressPhone1)
    TextView tvAddressPhone1;
    @BindView(R.id.tvAddressPhone2)
    TextView tvAddressPhone2;
    @BindView(R.id.tvAddressDescription)
    TextView tvAddressDescription;

    @BindView(R.id.tvTimeDate)
    TextView tvTimeDate;
    @BindView(R.id.tvTimeDescription)
    TextView tvTimeDescription;
    @BindView(R.id.tvTimeDuration)
    TextView tvTimeDuration;

    @BindView(R.id.expanHeaderPay)
    ExpansionHeader expanHeaderPay;
    @BindView(R.id.linearPaymentOnline)
    LinearLayout linearPaymentOnline;
    @BindView(R.id.linearPaymentAtHome)
    LinearLayout linearPaymentAtHome;

    /**
     * Sends both payment requests; the same presenter serves the checkout callbacks, which this
     * screen leaves empty.
     */
    private BuyProcessPaymentPresenter buyProcessPaymentPresenter;

    /**
     * Assigned only in onResponseOrder; both payment requests in onClick send whatever value it
     * holds.
     */
    private Integer cartId;
    /**
     * Read from the "order_id" extra, so the launching Intent must carry extras; Bundle.getInt
     * yields 0 when that key is absent.
     */
    private Integer orderId;

    private ShopUserOrdersSingleActivityPresenter shopUserOrdersSingleActivityPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_user_orders_single);
        // Must run before any field annotated with @BindView is used; until then those fields are
        // null.
        ButterKnife.bind(this);
        buyProcessPaymentPresenter = new BuyProcessPaymentPresenter(this);
        orderId = getIntent().getExtras().getInt("order_id");
        shopUserOrdersSingleActivityPresenter = new ShopUserOrdersSingleActivityPresenter(this);
        imageViewBack.setOnClickListener(this);
        tvToolbarTitle.setText("جزئیات سفارش");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty list so the RecyclerView has an adapter before the order arrives.
        adapterOrderProductsDetails = new AdapterOrderProductsDetails(this, new ArrayList<>(), recyclerView);
        recyclerView.setAdapter(adapterOrderProductsDetails);

        linearPaymentAtHome.setOnClickListener(this);
        linearPaymentOnline.setOnClickListener(this);

        // The loading view stays up until onResponseOrder or onErrorResponseOrder calls
        // clearLoadingViews.
        showLoadingViewWithoutMargin();
        shopUserOrdersSingleActivityPresenter.requestOrder(
                getPreferencesHelper().getUserId(),
                orderId
        );
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the clicked view's id; only the back arrow and the two payment rows are
        // registered with this listener.
        switch (view.getId()) {
            case R.id.imageViewBack: {
                onBackPressed();
            }
            break;
            case R.id.linearPaymentOnline: {
                // Each payment choice shows the loading view first; every payment callback clears
                // it again, whether it reports success or error.
                showLoadingViewWithoutMargin();
                buyProcessPaymentPresenter.requestCartPayment(getPreferencesHelper().getUserId()
                        , cartId);
            }
            break;
            case R.id.linearPaymentAtHome: {
                showLoadingViewWithoutMargin();
                buyProcessPaymentPresenter.requestCartPaymentOnDelivery(getPreferencesHelper().getUserId()
                        , cartId);
            }
            break;
        }
    }

    /**
     * Required by BuyProcessPaymentPresenter.View; these checkout callbacks do nothing on this
     * screen.
     */
    @Override
    public void onResponseCartCheckout(UserCartsCheckoutResponse userCartsResponse) {

    }

    @Override
    public void onErrorResponseCartCheckout(VolleyError errorResult) {

    }

    @Override
    public void onResponseCartPay(UserCartsPayResponse userCartsResponse) {
        clearLoadingViews();
        // Hands the returned payment URL to whatever app handles ACTION_VIEW for it. The screen
        // then finishes with result code 200.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri
                .parse(userCartsResponse.getPayment_url())));
        setResult(200);
        finish();
    }

    @Override
    public void onErrorResponseCartPay(VolleyError errorResult) {
        clearLoadingViews();
        // Default text, kept for any status code the switch does not list.
        String mainError = "مشکلی پیش آمده است.";
        // connection errors carry no network response
        int statusCode = errorResult.networkResponse != null ? errorResult.networkResponse.statusCode : 0;
        // Example: a 403 swaps in the stock message, while a 500 or a connection failure keeps the
        // default.
        switch (statusCode) {
            case 401: {
                mainError = "شما به این سبدخرید دسترسی ندارید.";
            }
            break;
            case 403: {
                mainError = "برخی محصولات در انبار موجود نیستند.";
            }
            break;
            case 400: {
                mainError = "مشکلی پیش آمده است، لطفا مجددا امتحان کنید.";
            }
            break;
            case 429: {
                mainError = "سفارش قبلا پرداخت شده است.";
            }
            break;
        }
        // Closing this dialog only dismisses it, so the screen stays open and the user can pick a
        // payment option again.
        DialogMessage dialog = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
        dialog.setTitle("پرداخت هزینه سفارش")
                .setDescription(mainError)
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();

    }

    @Override
    public void onResponseCartPayOnDelivery() {
        clearLoadingViews();
        // Success is reported in a dialog; the screen closes only when the user dismisses it.
        DialogMessage dialog = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_SUCCESS);
        dialog.setTitle("پرداخت هزینه سفارش")
                .setDescription("سفارش شما با موفقیت ثبت شد.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // The result code is set before finish() so the calling activity receives
                        // 200.
                        setResult(200);
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onErrorResponseCartPayOnDelivery(VolleyError errorResult) {
        clearLoadingViews();
        String mainError = "مشکلی پیش آمده است.";
        // connection errors carry no network response
        int statusCode = errorResult.networkResponse != null ? errorResult.networkResponse.statusCode : 0;
        // Unlike onErrorResponseCartPay, this switch has no 400 case, so a 400 here shows the
        // default message.
        switch (statusCode) {
            case 401: {
                mainError = "شما به این سبدخرید دسترسی ندارید.";
            }
            break;
            case 403: {
                mainError = "برخی محصولات در انبار موجود نیستند.";
            }
            break;
            case 429: {
                mainError = "سفارش قبلا پرداخت شده است.";
            }
            break;
        }
        DialogMessage dialog = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
        dialog.setTitle("پرداخت هزینه سفارش")
                .setDescription(mainError)
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    public void onResponseOrder(UserOrderResponse userOrderResponse) {
        clearLoadingViews();
        // Stored for the payment buttons, which read it in onClick.
        cartId = userOrderResponse.getOrder().getCartId();
        tvCode.setText("" + userOrderResponse.getOrder().getUniqueCode());
        tvDate.setText("" + new DateHelper().getDateJalaliByAD(userOrderResponse.getOrder().getCreatedAt(), false));
        tvPrice.setText(FinanceHelper
                .convertMoneyToWithComma("" + userOrderResponse.getOrder().getAmount()));
        // The status is compared in turn with ShopUserOrdersActivity.orderStatuses, and the
        // Persian label at the same index is shown. Only a match with index 0 makes the payment
        // header visible. A status matching none of the five leaves tvStatus as the layout defines
        // it.
        if (userOrderResponse.getOrder().getStatus().equals(ShopUserOrdersActivity.orderStatuses[0])) {
            tvStatus.setText(ShopUserOrdersActivity.orderStatusesPersian[0]);
            tvStatus.setTextColor(getResources().getColor(R.color.colorWarning));
            expanHeaderPay.setVisibility(View.VISIBLE);
        } else if (userOrderResponse.getOrder().getStatus().equals(ShopUserOrdersActivity.orderStatuses[1])) {
            tvStatus.setText(ShopUserOrdersActivity.orderStatusesPersian[1]);
            tvStatus.setTextColor(getResources().getColor(R.color.colorWarning));
        } else if (userOrderResponse.getOrder().getStatus().equals(ShopUserOrdersActivity.orderStatuses[2])) {
            tvStatus.setText(ShopUserOrdersActivity.orderStatusesPersian[2]);
            tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
        } else if (userOrderResponse.getOrder().getStatus().equals(ShopUserOrdersActivity.orderStatuses[3])) {
            tvStatus.setText(ShopUserOrdersActivity.orderStatusesPersian[3]);
            tvStatus.setTextColor(getResources().getColor(R.color.colorDanger));
        } else if (userOrderResponse.getOrder().getStatus().equals(ShopUserOrdersActivity.orderStatuses[4])) {
            tvStatus.setText(ShopUserOrdersActivity.orderStatusesPersian[4]);
            tvStatus.setTextColor(getResources().getColor(R.color.colorSuccess));
        }

        // Each delivery-time field is written only when it is non-null; a null field keeps the
        // text the layout gives that view.
        if (userOrderResponse.getOrder().getDeliveryTime().getDate() != null) {
            tvTimeDate.setText(new DateHelper().getDateJalaliByAD(userOrderResponse.getOrder().getDeliveryTime().getDate(),false));
        }
        if (userOrderResponse.getOrder().getDeliveryTime().getNote() != null) {
            tvTimeDescription.setText(userOrderResponse.getOrder().getDeliveryTime().getNote());
        }
        if (userOrderResponse.getOrder().getDeliveryTime().getTimeFrom() != null) {
            // Both times are cut to their first five characters, so "09:30:00" would be shown as
            // "09:30".
            tvTimeDuration.setText(userOrderResponse.getOrder().getDeliveryTime().getTimeFrom().substring(0,5)
                    + " تا " + userOrderResponse.getOrder().getDeliveryTime().getTimeTo().substring(0,5));
        }

        // Address fields follow the same rule: a null field keeps the layout's text.
        if (userOrderResponse.getOrder().getAddresses().getPhone1() != null) {
            tvAddressPhone1.setText(userOrderResponse.getOrder().getAddresses().getPhone1());
        }
        if (userOrderResponse.getOrder().getAddresses().getPhone2() != null) {
            tvAddressPhone2.setText(userOrderResponse.getOrder().getAddresses().getPhone2());
        }
        if (userOrderResponse.getOrder().getAddresses().getPostal_code() != null) {
            tvAddressPostalCode.setText(userOrderResponse.getOrder().getAddresses().getPostal_code());
        }
        if (userOrderResponse.getOrder().getAddresses().getHouse_number() != null) {
            tvAddressHouseNumber.setText(userOrderResponse.getOrder().getAddresses().getHouse_number());
        }
        if (userOrderResponse.getOrder().getAddresses().getDescription() != null) {
            tvAddressDescription.setText(userOrderResponse.getOrder().getAddresses().getDescription());
        }

        // Joins city, street and alley in that order. Street and alley each get a comma and a
        // label before them, and a null part is skipped with its prefix.
        StringBuilder fullAddress = new StringBuilder();
        if (userOrderResponse.getOrder().getAddresses().getCity_name() != null) {
            fullAddress.append(userOrderResponse.getOrder().getAddresses().getCity_name());
        }
        if (userOrderResponse.getOrder().getAddresses().getStreet() != null) {
            fullAddress.append("، خیابان ");
            fullAddress.append(userOrderResponse.getOrder().getAddresses().getStreet());
        }
        if (userOrderResponse.getOrder().getAddresses().getAlley() != null) {
            fullAddress.append("، کوچه ");
            fullAddress.append(userOrderResponse.getOrder().getAddresses().getAlley());
        }

        tvAddressFullAddress.setText(fullAddress.toString());

        // Adds the order's shops, which list the ordered products, to the adapter that onCreate
        // created empty.
        adapterOrderProductsDetails.addItems(userOrderResponse.getOrder().getShops());
    }

    /**
     * On failure the loading view is cleared and a message is shown. Closing it closes this
     * screen.
     */
    @Override
    public void onErrorResponseOrder(VolleyError errorResult) {
        clearLoadingViews();
        DialogMessage dialog = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
        dialog.setTitle("جزئیات سفارش")
                .setDescription("مشکلی پیش آمده است.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }
}
