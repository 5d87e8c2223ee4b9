/*
 * Shows one shop's orders to its admin in a pull-to-refresh list. onCreateView binds the views,
 * reads the shop id from the arguments, creates an empty adapter and asks the presenter for the
 * orders; a swipe repeats the same request. The presenter answers through onResponseOrders, which
 * replaces the rows and switches between the list and an empty-state layout. On failure it calls
 * onErrorResponseOrders, which only stops the spinner and shows a toast.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopAdminOrders;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.model.ShopProfileAdminOrdersResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_orders.presenter.ShopProfileAdminOrdersPresenter;

import java.util.ArrayList;

public class FragmentShopAdminOrders extends Fragment implements View.OnClickListener, ShopProfileAdminOrdersPresenter.View {

    private ShopProfileAdminOrdersPresenter shopProfileAdminOrdersPresenter;
    private String TAG = FragmentShopAdminOrders.class.getName();
    private View rootView;
    private Integer shopId;
    private AdapterShopAdminOrders adapterShopAdminOrders;

    /**
     * Server status codes, index-aligned with orderStatusesPersian, so the label for
     * orderStatuses[i] is orderStatusesPersian[i]; both arrays must keep the same length and
     * order.
     */
    public static String orderStatuses[] = {"payment_pending", "review_pending", "processing", "refounded", "completed"};
    public static String orderStatusesPersian[] = {"در انتظار پرداخت", "در حال بررسی", "در حال پردازش", "برگشت داده شده", "تحویل داده شده"};

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.pullToRefresh)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;

    /**
     * Run by the swipe listener, and reuses the shop id read in onCreateView.
     */
    private void doRefresh() {

        shopProfileAdminOrdersPresenter.requestShopAdminProfileOrders(shopId);

    }

    @Override
    public void onClick(View v) {

        v.getId();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_admin_orders, container, false);

        ButterKnife.bind(this, rootView);

        shopProfileAdminOrdersPresenter = new ShopProfileAdminOrdersPresenter(this);

        // The fragment must be created with an arguments Bundle; if the shop_id key is absent,
        // getInt returns 0 and that value is sent as the shop id.
        shopId = getArguments().getInt("shop_id");

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty; rows arrive only through addItems in onResponseOrders.
        adapterShopAdminOrders = new AdapterShopAdminOrders(getContext(), new ArrayList<>(), shopId, recyclerView);
        recyclerView.setAdapter(adapterShopAdminOrders);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                doRefresh();
            }
        });

        // First load. The spinner is not switched on for it, so setRefreshing(false) in the
        // callbacks has nothing to stop the first time.
        shopProfileAdminOrdersPresenter.requestShopAdminProfileOrders(shopId);

        return rootView;
    }

    @Override
    public void onResponseOrders(ShopProfileAdminOrdersResponse response) {

        // The adapter is cleared before the size check, so a refresh replaces rows instead of
        // appending them, and an empty reply leaves no old rows behind the empty-state layout.
        adapterShopAdminOrders.clearAll();

        swipeRefreshLayout.setRefreshing(false);

        if (response.getOrders().size() == 0) {
            linearNoItem.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            linearNoItem.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapterShopAdminOrders.addItems(response.getOrders());
        }
    }

    @Override
    public void onErrorResponseOrders(VolleyError error) {
        // Only the spinner and a toast change; the rows and visibility from the last success stay
        // as they were.
        swipeRefreshLayout.setRefreshing(false);
        Toast.makeText(getContext(), "\u062e\u0637\u0627\u06cc\u06cc \u067e\u06cc\u0634 \u0622\u0645\u062f\u0647 \u0627\u0633\u062a.", Toast.LENGTH_SHORT).show();
    }
}
