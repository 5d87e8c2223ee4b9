/*
 * Shows one shop order to the shop admin and lets them move it between three states. onCreate
 * reads the order and shop ids from the launching intent, sets up an empty product list, shows a
 * loading view and asks the presenter for the order. onResponseOrder then fills code, date, total,
 * status, delivery window and address, and gives the products to the adapter. Tapping one of the
 * three status rows sends a status change, and only when it succeeds does setStatus recolour the
 * rows for the status that was sent. Each request is preceded by a loading view that its callbacks
 * clear.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopAdminOrderProductsDetailSingle;
import ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.model.ShopAdminOrderResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.model.ShopAdminOrderStatusChangeResponse;
import ir.ralronix.snaagrin.UI.shop.ui.shop_admin_orders_single.presenter.ShopAdminOrdersSingleActivityPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders.view.ShopUserOrdersActivity;
import ir.ralronix.snaagrin.helper.DateHelper;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;

public class ShopAdminOrdersSingleActivity extends BaseActivity implements ShopAdminOrdersSingleActivityPresenter.View,
        View.OnClickListener {

    /**
     * Set once in onCreate from the intent; orderId is reused by every status change.
     */
    private Integer orderId, shopId;

    private AdapterShopAdminOrderProductsDetailSingle adapterShopAdminOrderProductsDetailSingle;

    private String TAG = ShopAdminOrdersSingleActivity.class.getName();
    private ShopAdminOrdersSingleActivityPresenter shopAdminOrdersSingleActivityPresenter;

    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    @BindView(R.id.imageViewOrdersRejected)
    ImageView imageViewOrdersRejected;

    @BindView(R.id.imageViewOrderProcessing)
    ImageView imageViewOrderProcessing;

    @BindView(R.id.linearOrdersRejected)
    LinearLayout linearOrdersRejected;

    @BindView(R.id.linearOrdersProcessing)
    LinearLayout linearOrdersProcessing;

    @BindView(R.id.linearOrdersCompleted)
    LinearLayout linearOrdersCompleted;

    @BindView(R.id.tvOrdersRejected)
    TextView tvOrdersRejected;

    @BindView(R.id.tvOrderProcessing)
    TextView tvOrderProcessing;

    @BindView(R.id.imageViewOrderCompleted)
    ImageView imageViewOrderCompleted;

    @BindView(R.id.tvOrderCompleted)
    TextView tvOrderCompleted;

    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.tvCode)
    TextView tvCode;

    @BindView(R.id.tvDate)
    TextView tvDate;

    @BindView(R.id.tvStatus)
    TextView tvStatus;

    @BindView(R.id.tvPrice)
    TextView tvPrice;

    @BindView(R.id.tvTimeDate)
    TextView tvTimeDate;

    @BindView(R.id.tvTimeDuration)
    TextView tvTimeDuration;

    @BindView(R.id.tvTimeDescription)
    TextView tvTimeDescription;

    @BindView(R.id.tvAddressPhone1)
    TextView tvAddressPhone1;

    @BindView(R.id.tvAddressPhone2)
    TextView tvAddressPhone2;

    @BindView(R.id.tvAddressPostalCode)
    TextView tvAddressPostalCode;

    @BindView(R.id.tvAddressHouseNumber)
    TextView tvAddressHouseNumber;

    @BindView(R.id.tvAddressDescription)
    TextView tvAddressDescription;

    @BindView(R.id.tvAddressFullAddress)
    TextView tvAddressFullAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.activity_shop_admin_orders_single);
        ButterKnife.bind(this);

        // Needs intent extras to exist; Bundle.getInt returns 0 for a missing key, so an absent id
        // is sent as 0 rather than failing here.
        orderId = this.getIntent().getExtras().getInt("order_id");
        shopId = this.getIntent().getExtras().getInt("shop_id");

        shopAdminOrdersSingleActivityPresenter = new ShopAdminOrdersSingleActivityPresenter(this);

        imageViewBack.setOnClickListener(this);
        linearOrdersRejected.setOnClickListener(this);
        linearOrdersProcessing.setOnClickListener(this);
        linearOrdersCompleted.setOnClickListener(this);

        // Fixed title text set in code rather than from a string resource.
        tvToolbarTitle.setText("جزئیات سفارش");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled only after the order arrives, so the list is
        // blank while loading.
        adapterShopAdminOrderProductsDetailSingle = new AdapterShopAdminOrderProductsDetailSingle(this, new ArrayList<ShopAdminOrderResponse.Order.Product>(), recyclerView);
        recyclerView.setAdapter(adapterShopAdminOrderProductsDetailSingle);

        // Shown before the request so that onResponseOrder or onErrorResponseOrder has a loading
        // view to clear.
        showLoadingViewWithoutMargin();
        shopAdminOrdersSingleActivityPresenter.requestOrder(shopId, orderId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewBack:
                this.onBackPressed();
                break;
            case R.id.linearOrdersRejected:
                showLoadingViewWithoutMargin();
                // The exact strings sent here are the ones setStatus recognises; changing one
                // needs the same change in setStatus.
                shopAdminOrdersSingleActivityPresenter.requestOrderStatusChange(orderId, "refounded");
                break;
            case R.id.linearOrdersProcessing:
                showLoadingViewWithoutMargin();
                shopAdminOrdersSingleActivityPresenter.requestOrderStatusChange(orderId, "processing");
                break;
            case R.id.linearOrdersCompleted:
                showLoadingViewWithoutMargin();
                shopAdminOrdersSingleActivityPresenter.requestOrderStatusChange(orderId, "completed");
                break;

        }
    }


    @Override
    public void onResponseOrder(ShopAdminOrderResponse shopAdminOrderResponse) {
        clearLoadingViews();

        // Concatenating with "" turns a null code or amount into the text "null" rather than
        // throwing.
        tvCode.setText("" + shopAdminOrderResponse.getOrder().getUniqueCode());
        tvDate.setText("" + new DateHelper().getDateJalaliByAD(shopAdminOrderResponse.getOrder().getCreatedAt(), false));
        tvPrice.setText(FinanceHelper.convertMoneyToWithComma("" + shopAdminOrderResponse.getOrder().getAmount()));

        // Maps the status through parallel arrays: the matching index in orderStatuses picks the
        // same index in orderStatusesPersian. status must not be null, and if nothing matches, the
        // text stays as it was.
        if (shopAdminOrderResponse.getOrder().getStatus().equals(ShopUserOrdersActivity.orderStatuses[0])) {
            tvStatus.setText(ShopUserOrdersActivity.orderStatusesPersian[0]);
        } else if (shopAdminOrderResponse.getOrder().getStatus().equals(ShopUserOrdersActivity.orderStatuses[1])) {
            tvStatus.setText(ShopUserOrdersActivity.orderStatusesPersian[1]);
        } else if (shopAdminOrderResponse.getOrder().getStatus().equals(ShopUserOrdersActivity.orderStatuses[2])) {
            tvStatus.setText(ShopUserOrdersActivity.orderStatusesPersian[2]);
        } else if (shopAdminOrderResponse.getOrder().getStatus().equals(ShopUserOrdersActivity.orderStatuses[3])) {
            tvStatus.setText(ShopUserOrdersActivity.orderStatusesPersian[3]);
        } else if (shopAdminOrderResponse.getOrder().getStatus().equals(ShopUserOrdersActivity.orderStatuses[4])) {
            tvStatus.setText(ShopUserOrdersActivity.orderStatusesPersian[4]);
        }

        // Runs after the mapping so that, for processing, completed and refounded, setStatus
        // overwrites the text chosen above with its own text and colour.
        setStatus(shopAdminOrderResponse.getOrder().getStatus());

        // getDeliveryTime() and, further down, getAddresses() are dereferenced without a null
        // check, so the reply must contain both objects.
        if (shopAdminOrderResponse.getOrder().getDeliveryTime().getDate() != null)
            tvTimeDate.setText(new DateHelper().getDateJalaliByAD(shopAdminOrderResponse.getOrder().getDeliveryTime().getDate(), false));
        if (shopAdminOrderResponse.getOrder().getDeliveryTime().getNote() != null)
            tvTimeDescription.setText(shopAdminOrderResponse.getOrder().getDeliveryTime().getNote());
        // Only timeFrom is null-checked, yet timeTo is also cut; both need five or more
        // characters, e.g. "08:00:00" and "12:00:00" show as "08:00" and "12:00" joined by a word
        // between them.
        if (shopAdminOrderResponse.getOrder().getDeliveryTime().getTimeFrom() != null)
            tvTimeDuration.setText(shopAdminOrderResponse.getOrder().getDeliveryTime().getTimeFrom().substring(0, 5) + " تا " +
                    shopAdminOrderResponse.getOrder().getDeliveryTime().getTimeTo().substring(0, 5));

        // Each address view is set only when its value is present, so a null leaves the layout's
        // default text.
        if (shopAdminOrderResponse.getOrder().getAddresses().getPhone1() != null)
            tvAddressPhone1.setText(shopAdminOrderResponse.getOrder().getAddresses().getPhone1());
        if (shopAdminOrderResponse.getOrder().getAddresses().getPhone2() != null)
            tvAddressPhone2.setText(shopAdminOrderResponse.getOrder().getAddresses().getPhone2());
        if (shopAdminOrderResponse.getOrder().getAddresses().getPostal_code() != null)
            tvAddressPostalCode.setText(shopAdminOrderResponse.getOrder().getAddresses().getPostal_code());
        if (shopAdminOrderResponse.getOrder().getAddresses().getHouse_number() != null)
            tvAddressHouseNumber.setText(shopAdminOrderResponse.getOrder().getAddresses().getHouse_number());
        if (shopAdminOrderResponse.getOrder().getAddresses().getDescription() != null)
            tvAddressDescription.setText(shopAdminOrderResponse.getOrder().getAddresses().getDescription());

        // Builds the full address from city, street and alley in that order, each later part with
        // its own separator and prefix; with city null but street present, the text starts with
        // the separator.
        StringBuilder stringBuilder = new StringBuilder();
        if (shopAdminOrderResponse.getOrder().getAddresses().getCity_name() != null)
            stringBuilder.append(shopAdminOrderResponse.getOrder().getAddresses().getCity_name());
        if (shopAdminOrderResponse.getOrder().getAddresses().getStreet() != null)
            stringBuilder.append("، خیابان " + shopAdminOrderResponse.getOrder().getAddresses().getStreet());
        if (shopAdminOrderResponse.getOrder().getAddresses().getAlley() != null)
            stringBuilder.append("، کوچه " + shopAdminOrderResponse.getOrder().getAddresses().getAlley());

        tvAddressFullAddress.setText(stringBuilder.toString());

        // Products reach the adapter only after all header views are filled.
        adapterShopAdminOrderProductsDetailSingle.addItems(shopAdminOrderResponse.getOrder().getProducts());

    }

    /**
     * Only the loading view is cleared; the screen shows no message and keeps whatever it showed
     * before.
     */
    @Override
    public void onErrorResponseOrder(VolleyError error) {
        clearLoadingViews();
    }

    @Override
    public void onResponseOrderStatusChange(ShopAdminOrderStatusChangeResponse statusChangeResponse, String status) {
        clearLoadingViews();
        // Uses the status passed back by the presenter, since the reply itself has no fields, and
        // does not refetch the order.
        setStatus(status);
    }

    @Override
    public void onErrorResponseOrderStatusChange(VolleyError error) {
        clearLoadingViews();
        // Only a 403 reply gets a message; other failures, including those with no networkResponse
        // such as timeouts, just clear the loading view.
        if (error.networkResponse != null && error.networkResponse.statusCode == 403) {
            Toast.makeText(this, "امکان تغییر وضعیت به این حالت وجود ندارد.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Highlights the row for status in its own colour, greys the other two and sets tvStatus's
     * text and colour; a status other than the three names leaves every view unchanged. E.g.
     * "completed" turns the completed row and tvStatus to colorSuccess, and the processing and
     * OrdersRejected rows to colorDark9.
     */
    private void setStatus(String status) {

        if (status.equals("processing")) {
            tvOrderProcessing.setTextColor(getResources().getColor(R.color.colorAccent));
            tvStatus.setTextColor(getResources().getColor(R.color.colorAccent));
            imageViewOrderProcessing.setColorFilter(getResources().getColor(R.color.colorAccent));
            tvStatus.setText("آماده سازی سفارش");

            tvOrderCompleted.setTextColor(getResources().getColor(R.color.colorDark9));
            imageViewOrderCompleted.setColorFilter(getResources().getColor(R.color.colorDark9));

            tvOrdersRejected.setTextColor(getResources().getColor(R.color.colorDark9));
            imageViewOrdersRejected.setColorFilter(getResources().getColor(R.color.colorDark9));
        } else if (status.equals("completed")) {
            tvOrderCompleted.setTextColor(getResources().getColor(R.color.colorSuccess));
            tvStatus.setTextColor(getResources().getColor(R.color.colorSuccess));

            imageViewOrderCompleted.setColorFilter(getResources().getColor(R.color.colorSuccess));
            tvStatus.setText("تحویل داده شده");

            tvOrderProcessing.setTextColor(getResources().getColor(R.color.colorDark9));
            imageViewOrderProcessing.setColorFilter(getResources().getColor(R.color.colorDark9));

            tvOrdersRejected.setTextColor(getResources().getColor(R.color.colorDark9));
            imageViewOrdersRejected.setColorFilter(getResources().getColor(R.color.colorDark9));
        } else if (status.equals("refounded")) {
            tvOrdersRejected.setTextColor(getResources().getColor(R.color.colorDanger));
            tvStatus.setTextColor(getResources().getColor(R.color.colorDanger));
            imageViewOrdersRejected.setColorFilter(getResources().getColor(R.color.colorDanger));
            tvStatus.setText("لغو شده");

            tvOrderProcessing.setTextColor(getResources().getColor(R.color.colorDark9));
            imageViewOrderProcessing.setColorFilter(getResources().getColor(R.color.colorDark9));

            tvOrderCompleted.setTextColor(getResources().getColor(R.color.colorDark9));
            imageViewOrderCompleted.setColorFilter(getResources().getColor(R.color.colorDark9));
        }
    }
}
