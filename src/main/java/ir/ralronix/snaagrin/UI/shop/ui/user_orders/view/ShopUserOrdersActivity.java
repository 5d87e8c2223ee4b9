/*
 * Lists the signed-in user's orders for one status, chosen by an integer index in the launching
 * intent. onCreate binds the views and turns the index into both the API status string and its
 * display label. It also creates the presenter and an empty adapter. onResume shows loading,
 * clears the list and requests orders again, so the list is fetched afresh every time the screen
 * returns to the foreground. The presenter's callbacks then either fill the adapter or hide
 * loading and show a toast.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_orders.view;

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
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopUserOrders;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders.model.UserOrdersResponse;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders.presenter.ShopUserOrdersActivityPresenter;

import java.util.ArrayList;

public class ShopUserOrdersActivity extends BaseActivity implements ShopUserOrdersActivityPresenter.View, View.OnClickListener {

    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    /**
     * These two arrays are parallel: one index gives both the status sent to the server and the
     * label used in the toolbar title. For example, index 1 sends "review_pending" and takes the
     * second label. Entries must therefore be added or reordered in both arrays together.
     */
    public static String[] orderStatuses = {"payment_pending", "review_pending", "processing", "refounded", "completed"};
    public static String[] orderStatusesPersian = {"در انتظار پرداخت", "در حال بررسی", "در حال پردازش", "رد شده", "تحویل داده شده"};

    private ShopUserOrdersActivityPresenter shopUserOrdersActivityPresenter;
    private AdapterShopUserOrders adapterShopUserOrders;
    /**
     * Both fields default to the first status, but onCreate overwrites them from the intent before
     * either is used.
     */
    private String orderStatus = orderStatuses[0];
    private Integer orderStatusIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_user_orders);
        ButterKnife.bind(this);

        // getInt returns 0 when the key is absent, so a missing extra falls back to the first
        // status. A value outside 0..4 makes the array lookups below throw.
        orderStatusIndex = getIntent().getExtras().getInt("status");
        orderStatus = orderStatuses[orderStatusIndex];

        // init presenter
        shopUserOrdersActivityPresenter = new ShopUserOrdersActivityPresenter(this);

        // bind listeners
        imageViewBack.setOnClickListener(this);

        //set views
        tvToolbarTitle.setText("سفارش های " + orderStatusesPersian[orderStatusIndex]);

        // The adapter must exist before onResume clears it, and onCreate always runs first.
        setAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();

        showLoadingViewWithoutMargin();
        // Clearing before the request keeps rows from an earlier visit off screen while the new
        // data loads.
        adapterShopUserOrders.clearAll();
        shopUserOrdersActivityPresenter.requestUserOrders(getPreferencesHelper().getUserId(), orderStatus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageViewBack:
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void onResponseOrders(UserOrdersResponse response) {
        clearLoadingViews();
        // The empty-state view follows the count: an empty list shows it and any order hides it.
        linearNoItem.setVisibility(response.getOrders().size() > 0 ? View.GONE : View.VISIBLE);
        // Clearing right before adding makes each response replace the list rather than append to
        // it, even when several requests from repeated resumes complete.
        adapterShopUserOrders.clearAll();
        adapterShopUserOrders.addItems(response.getOrders());
    }

    @Override
    public void onErrorResponseOrders(VolleyError error) {
        // Loading is cleared on failure as well, and the list stays as onResume left it, which is
        // empty.
        clearLoadingViews();
        Toast.makeText(this, "مشکلی پیش آمده است. لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
    }

    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, and rows arrive only through addItems after a
        // response.
        adapterShopUserOrders = new AdapterShopUserOrders(this, new ArrayList<>(), recyclerView);
        recyclerView.setAdapter(adapterShopUserOrders);
    }
}
