/*
 * Profile screen of the shop section, with tiles linking to addresses, the user's shops, shop
 * creation and five order lists, each order tile carrying a count badge. onCreateView inflates the
 * layout, binds views through ButterKnife and routes every tile click to onClick. onResume asks
 * the presenter for the current user's counts, and onResponseOrderCounts shows or hides each
 * badge. Each tile opens an activity; the order tiles pass a numeric "status" extra.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_profile.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_profile.model.UserOrderCountsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_profile.presenter.FragmentProfilePresenter;
import ir.ralronix.snaagrin.UI.shop.ui.shop_create.view.CreateShopActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.view.UserAddressesActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_orders.view.ShopUserOrdersActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_shops.view.UserShopsActivity;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

/**
 * Acts both as the click listener for all tiles and as the presenter's View callback.
 */
public class FragmentProfile extends Fragment implements View.OnClickListener, FragmentProfilePresenter.View {
    /**
     * Filled by FragmentProfile_ViewBinding when ButterKnife.bind runs, so these fields must stay
     * non-private and are null until onCreateView binds them.
     */
    @BindView(R.id.linearShopCreate)
    LinearLayout linearShopCreate;
    @BindView(R.id.linearOrdersCompleted)
    LinearLayout linearOrdersCompleted;
    @BindView(R.id.linearOrdersPaymentPending)
    LinearLayout linearOrdersPaymentPending;
    @BindView(R.id.linearOrdersReviewPending)
    LinearLayout linearOrdersReviewPending;
    @BindView(R.id.linearOrdersProcessing)
    LinearLayout linearOrdersProcessing;
    @BindView(R.id.linearOrdersRejected)
    LinearLayout linearOrdersRejected;
    @BindView(R.id.linearUserAddresses)
    LinearLayout linearUserAddresses;
    @BindView(R.id.linearMyShops)
    LinearLayout linearMyShops;
    @BindView(R.id.tvUserOrderCountCompleted)
    TextView tvUserOrderCountCompleted;
    @BindView(R.id.tvUserOrderCountPaymentReview)
    TextView tvUserOrderCountPaymentReview;
    @BindView(R.id.tvUserOrderCountProcessing)
    TextView tvUserOrderCountProcessing;
    @BindView(R.id.tvUserOrderCountRejected)
    TextView tvUserOrderCountRejected;
    @BindView(R.id.tvUserOrderCountReviewPending)
    TextView tvUserOrderCountReviewPending;

    /**
     * The inflated layout that onCreateView hands back to the framework.
     */
    private View rootView;
    private AppPreferencesHelper appPreferencesHelper;
    private FragmentProfilePresenter fragmentProfilePresenter;
    private String TAG = FragmentProfile.class.getName();

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.linearUserAddresses:
                intent = new Intent(getContext(), UserAddressesActivity.class);
                break;
            case R.id.linearMyShops:
                intent = new Intent(getContext(), UserShopsActivity.class);
                break;
            case R.id.linearShopCreate:
                intent = new Intent(getContext(), CreateShopActivity.class);
                break;
            case R.id.linearOrdersCompleted:
                intent = new Intent(getContext(), ShopUserOrdersActivity.class);
                intent.putExtra("status", 4);
                break;
            case R.id.linearOrdersPaymentPending:
                intent = new Intent(getContext(), ShopUserOrdersActivity.class);
                intent.putExtra("status", 0);
                break;
            case R.id.linearOrdersProcessing:
                intent = new Intent(getContext(), ShopUserOrdersActivity.class);
                intent.putExtra("status", 2);
                break;
            case R.id.linearOrdersRejected:
                intent = new Intent(getContext(), ShopUserOrdersActivity.class);
                intent.putExtra("status", 3);
                break;
            case R.id.linearOrdersReviewPending:
                intent = new Intent(getContext(), ShopUserOrdersActivity.class);
                intent.putExtra("status", 1);
                break;
            default:
                break;
        }
        // Ids without a case leave intent null, so clicks from any view not listed above open
        // nothing.
        if (intent == null) return;
        startActivity(intent);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shop_profile, container, false);
        // Must come before the listener calls below: every @BindView field is null until bind
        // fills it, and setOnClickListener on a null field would throw NullPointerException.
        ButterKnife.bind(this, rootView);
        // Presenter and preferences are created here rather than in onResume, which uses both; the
        // fragment lifecycle runs onCreateView before onResume.
        fragmentProfilePresenter = new FragmentProfilePresenter(this);
        appPreferencesHelper = new AppPreferencesHelper(getContext());
        // Only the eight tiles get this listener; the five count TextViews receive none here.
        linearUserAddresses.setOnClickListener(this);
        linearShopCreate.setOnClickListener(this);
        linearMyShops.setOnClickListener(this);
        linearOrdersCompleted.setOnClickListener(this);
        linearOrdersPaymentPending.setOnClickListener(this);
        linearOrdersProcessing.setOnClickListener(this);
        linearOrdersRejected.setOnClickListener(this);
        linearOrdersReviewPending.setOnClickListener(this);
        return rootView;
    }

    /**
     * Applies one rule to each of the five counts, pairing paymentPending with
     * tvUserOrderCountPaymentReview and refounded with tvUserOrderCountRejected. Example:
     * completed 3 makes that badge visible with text "3". A negative count is hidden too, since
     * the test is greater than zero, and GONE also removes the badge's space from the layout.
     */
    @Override
    public void onResponseOrderCounts(UserOrderCountsResponse userOrderCountsResponse) {
        // getOrderCounts() is assumed non-null. A null or zero count hides the badge.
        if (userOrderCountsResponse.getOrderCounts().getCompleted() != null && userOrderCountsResponse.getOrderCounts().getCompleted() > 0) {
            tvUserOrderCountCompleted.setVisibility(android.view.View.VISIBLE);
            // Concatenating with "" turns the count into text; passing the Integer straight to
            // setText would select the setText(int) overload, which treats the number as a string
            // resource id.
            tvUserOrderCountCompleted.setText("" + userOrderCountsResponse.getOrderCounts().getCompleted());
        } else {
            tvUserOrderCountCompleted.setVisibility(android.view.View.GONE);
        }
        if (userOrderCountsResponse.getOrderCounts().getPaymentPending() != null && userOrderCountsResponse.getOrderCounts().getPaymentPending() > 0) {
            tvUserOrderCountPaymentReview.setVisibility(android.view.View.VISIBLE);
            tvUserOrderCountPaymentReview.setText("" + userOrderCountsResponse.getOrderCounts().getPaymentPending());
        } else {
            tvUserOrderCountPaymentReview.setVisibility(android.view.View.GONE);
        }
        if (userOrderCountsResponse.getOrderCounts().getProcessing() != null && userOrderCountsResponse.getOrderCounts().getProcessing() > 0) {
            tvUserOrderCountProcessing.setVisibility(android.view.View.VISIBLE);
            tvUserOrderCountProcessing.setText("" + userOrderCountsResponse.getOrderCounts().getProcessing());
        } else {
            tvUserOrderCountProcessing.setVisibility(android.view.View.GONE);
        }
        if (userOrderCountsResponse.getOrderCounts().getRefounded() != null && userOrderCountsResponse.getOrderCounts().getRefounded() > 0) {
            tvUserOrderCountRejected.setVisibility(android.view.View.VISIBLE);
            tvUserOrderCountRejected.setText("" + userOrderCountsResponse.getOrderCounts().getRefounded());
        } else {
            tvUserOrderCountRejected.setVisibility(android.view.View.GONE);
        }
        if (userOrderCountsResponse.getOrderCounts().getReviewPending() != null && userOrderCountsResponse.getOrderCounts().getReviewPending() > 0) {
            tvUserOrderCountReviewPending.setVisibility(android.view.View.VISIBLE);
            tvUserOrderCountReviewPending.setText("" + userOrderCountsResponse.getOrderCounts().getReviewPending());
        } else {
            tvUserOrderCountReviewPending.setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onErrorResponseOrderCounts(VolleyError volleyError) {
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentProfilePresenter.requestUserOrderCounts(appPreferencesHelper.getUserId());
    }
}
