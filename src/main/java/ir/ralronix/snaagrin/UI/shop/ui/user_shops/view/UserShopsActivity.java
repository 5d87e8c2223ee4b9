/*
 * Shows the current user's shops in a paged list and offers links to create a new shop. Each
 * onResume resets paging to page 1 and clears the adapter. It then builds a fresh UserShopsRequest
 * with the user id from preferences and a limit of 20, sends it through the presenter and shows a
 * loading view. onUserShopsResponse appends the returned shops and writes the next page number,
 * taken from the response's next-page URL, into both nextPage and the request. It then switches
 * between the empty state and the create-shop row. onLoadMore resends that same request object for
 * later pages.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_shops.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.INTERFACE.OnLoadMoreListener;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterUserShops;
import ir.ralronix.snaagrin.UI.shop.ui.shop_create.view.CreateShopActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_shops.model.UserShopsRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_shops.model.UserShopsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.user_shops.presenter.UserShopsActivityPresenter;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

public class UserShopsActivity extends BaseActivity implements  View.OnClickListener,
        UserShopsActivityPresenter.View,
        OnLoadMoreListener {
    private String TAG=UserShopsActivity.class.getName();
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.recyclerShops)
    RecyclerView recyclerShops;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    @BindView(R.id.linearShopCreate)
    LinearLayout linearShopCreate;
    @BindView(R.id.btnShopCreate)
    Button btnShopCreate;


    private AdapterUserShops adapterUserShops;

    private UserShopsActivityPresenter userShopsActivityPresenter;
    private UserShopsRequest userShopsRequest;


    /**
     * A value of 1 means the first page of the current resume is still pending. onLoadMore and the
     * error handler both check for 1.
     */
    private int nextPage=1;

    @Override
    public void onClick(View v) {

        // The back icon closes the screen. The create button and the create row both open
        // CreateShopActivity.
        switch (v.getId()){

            case R.id.imageViewBack:
                finish();
                break;

            case R.id.btnShopCreate:
            case R.id.linearShopCreate:

                startActivity(new Intent(UserShopsActivity.this,CreateShopActivity.class));

                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_shops);
        ButterKnife.bind(this);
        // The activity serves as both the presenter's callback View and its Context.
        userShopsActivityPresenter=new UserShopsActivityPresenter(this,this);

        imageViewBack.setOnClickListener(this);
        tvToolbarTitle.setText("لیست فروشگاه های من");
        recyclerShops.setLayoutManager(new LinearLayoutManager(UserShopsActivity.this));
        // The adapter starts from a new empty list and also receives the RecyclerView.
        adapterUserShops=new AdapterUserShops(UserShopsActivity.this,new ArrayList<>(),recyclerShops);
        recyclerShops.setAdapter(adapterUserShops);
        linearShopCreate.setOnClickListener(this);
        btnShopCreate.setOnClickListener(this);


    }

    @Override
    public void onLoadMore() {
        // While nextPage is still 1, the first response has not set a later page yet, so skipping
        // here keeps page 1 from being requested a second time.
        if (nextPage!=1){

            userShopsActivityPresenter.userShopsRequest(userShopsRequest);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Everything resets on each resume. After returning from CreateShopActivity, the list
        // reloads from page 1 instead of appending duplicates.
        nextPage=1;
        adapterUserShops.clearAll();
        userShopsRequest=new UserShopsRequest();
        userShopsRequest.setOwner_id(getPreferencesHelper().getUserId());
        userShopsRequest.setLimit(20);
        userShopsRequest.setPage(nextPage);
        userShopsActivityPresenter.userShopsRequest(userShopsRequest);
        // The loading view is cleared by whichever callback arrives first, response or error.
        showLoadingViewWithoutMargin();



    }


    @Override
    public void onUserShopsResponse(UserShopsResponse userShopsResponse) {
        clearLoadingViews();

        // This is read before nextPage is overwritten. For example, if the first response's
        // next-page URL gives 2, firstPage is true and nextPage becomes 2.
        boolean firstPage=nextPage==1;
        nextPage= TextHelper.getNextPage(userShopsResponse.getShopClass().getNextPageUrl());
        // Keeps the stored request on the new page so the next onLoadMore asks for it.
        userShopsRequest.setPage(nextPage);
        // Shops are appended, not replaced, so the adapter holds every page loaded since the last
        // onResume.
        adapterUserShops.addItems(userShopsResponse.getShopClass().getShops());
        // The empty state shows only when the first page has no shops.
        if (firstPage && userShopsResponse.getShopClass().getShops().size()==0){
            linearNoItem.setVisibility(View.VISIBLE);
            linearShopCreate.setVisibility(View.GONE);
        }else {
            linearNoItem.setVisibility(View.GONE);
            linearShopCreate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onUserShopsError(VolleyError error) {
        clearLoadingViews();
        // A failed first-page request shows the same empty state as a response with no shops.
        if (nextPage==1){
            linearNoItem.setVisibility(View.VISIBLE);
            linearShopCreate.setVisibility(View.GONE);
        }
        // Only the message is logged here; the stack trace is printed on the next line.
        Log.e(TAG, "onErrorResponse: " + error.getMessage());
            error.printStackTrace();
    }


}
