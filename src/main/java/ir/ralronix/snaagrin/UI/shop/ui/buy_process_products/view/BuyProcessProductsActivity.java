/*
 * Screen that shows a cart's products per shop, totals their costs and forwards the cart to the
 * location step. onCreate reads cart_id from the launching intent and sets up an empty adapter. It
 * shows a loading view and asks the presenter for the cart. Every later change reported by the
 * adapter (increase, decrease, delete) repeats that same request. Each response rebuilds the list
 * and the totals. On Next, the cart id and totals go to BuyProcessLocationActivity. When that
 * screen finishes with result 200, this one passes 200 back and closes too.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.view;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopCartProductsDetails;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.view.BuyProcessLocationActivity;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.model.UserCartsSingleResponse;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_products.presenter.BuyProcessProductsPresenter;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;

public class BuyProcessProductsActivity extends BaseActivity implements View.OnClickListener, BuyProcessProductsPresenter.View, AdapterShopCartProductsDetails.onProductItemChange {

    private String TAG = BuyProcessProductsActivity.class.getName();

    @BindView(R.id.tvDeliveryCostSumAll)
    TextView tvDeliveryCostSumAll;
    @BindView(R.id.tvProductsSumCostAll)
    TextView tvProductsSumCostAll;
    @BindView(R.id.tvTotalSum)
    TextView tvTotalSum;
    @BindView(R.id.tvTotalSum2)
    TextView tvTotalSum2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.btnNext2)
    Button btnNext2;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    private BuyProcessProductsPresenter buyProcessProductsPresenter;
    private AdapterShopCartProductsDetails adapterShopCartProductsDetails;
    /**
     * Products cost sum from the latest cart response. It is sent to the next step as total_sum.
     */
    private int totalSum;
    private Integer deliverySumCost;
    /**
     * Read once from the launching intent. It is reused for every refetch and for the next step.
     */
    private int cartId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches startActivityForResult in onClick. A 200 result from the
        // location step means the purchase flow is done. Handing 200 upward lets the earlier
        // screen close as well.
        if (requestCode == 200 && resultCode == 200)
        {
            setResult(200);
            finish();

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both Next buttons share this branch. It opens the location step with the cart id and
            // current totals, and waits for its result under request code 200.
            case R.id.btnNext:
            case R.id.btnNext2:
                Intent intent = new Intent(this, BuyProcessLocationActivity.class);
                intent.putExtra("cart_id", cartId);
                intent.putExtra("total_sum", totalSum);
                intent.putExtra("delivery_sum_cost", deliverySumCost);
                startActivityForResult(intent, 200);
                break;

            case R.id.imageViewBack: {
                onBackPressed();
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_process_products);

        ButterKnife.bind(this);
        // The launching intent must carry extras. If cart_id is missing from them, getInt yields
        // 0.
        cartId = getIntent().getExtras().getInt("cart_id");
        buyProcessProductsPresenter = new BuyProcessProductsPresenter(this);

        tvToolbarTitle.setText("تکمیل فرآیند خرید");
        imageViewBack.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no items and gets the cart id so it can act on this cart. It is
        // filled only when onUserCartResponse arrives.
        adapterShopCartProductsDetails = new AdapterShopCartProductsDetails(BuyProcessProductsActivity.this, new ArrayList<>(), cartId, recyclerView);
        adapterShopCartProductsDetails.setOnProductItemChange(this);
        recyclerView.setAdapter(adapterShopCartProductsDetails);

        btnNext.setOnClickListener(this);
        btnNext2.setOnClickListener(this);
        // The loading view stays up until one of the two presenter callbacks calls
        // clearLoadingViews.
        showLoadingViewWithoutMargin();

        buyProcessProductsPresenter.requestUserCart(getPreferencesHelper().getUserId(), cartId);
    }

    @Override
    public void onDecreaseQuantity() {
        Log.d(TAG, "onDecreaseQuantity: innnnnnnnnnnnnnnnnnnnnnnnn");
        buyProcessProductsPresenter.requestUserCart(getPreferencesHelper().getUserId(), cartId);
    }

    @Override
    public void onDeleteQuantity(boolean cartDelete) {
        // A true flag means deleting the product removed the whole cart, so there is nothing left
        // to show. Otherwise the cart is fetched again to refresh rows and totals.
        if (cartDelete)
        {
            onBackPressed();
        }else {
            buyProcessProductsPresenter.requestUserCart(getPreferencesHelper().getUserId(), cartId);
        }
    }

    @Override
    public void onIncreaseQuantity() {
        Log.d(TAG, "onIncreaseQuantity: innnnnnnnnnnnnnnnnnnnnnnnn");
        buyProcessProductsPresenter.requestUserCart(getPreferencesHelper().getUserId(), cartId);
    }

    @Override
    public void onUserCartResponse(UserCartsSingleResponse response) {
        clearLoadingViews();

        // The list is cleared before adding. Without this, each refetch after a quantity change
        // would append a second copy of every shop.
        adapterShopCartProductsDetails.clearAll();
        adapterShopCartProductsDetails.addItems(response.getCart().getShops());

        // Adds each shop's products_cost_sum. For example, shops with 1200 and 800 give 2000,
        // shown in all three total views in comma format.
        int sum = 0;
        for (UserCartsSingleResponse.Cart.Shop item : response.getCart().getShops()
        ) {
            sum = sum + item.getProducts_cost_sum();
        }

        tvProductsSumCostAll.setText(FinanceHelper.convertMoneyToWithComma(String.valueOf(sum)));
        tvTotalSum.setText(FinanceHelper.convertMoneyToWithComma(String.valueOf(sum + 0)));
        tvTotalSum2.setText(FinanceHelper.convertMoneyToWithComma(String.valueOf(sum + 0)));

        // Stored so that the Next click sends the same figure that is shown.
        totalSum = sum + 0;
    }

    @Override
    public void onUserCartError(VolleyError error) {
        clearLoadingViews();

        DialogMessage dialogMessage = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
        String message;
        // A null networkResponse, such as when no server reply arrived, falls to the general
        // message. So does any status other than 401.
        if (error.networkResponse != null && error.networkResponse.statusCode == 401)
            message = "شما به این سبد دسترسی ندارید.";
        else
            message = "مشکلی پیش آمده است. لطفا مجددا امتحان کنید.";
        dialogMessage.setDescription(message);
        // Cancelling dismisses the dialog and closes the screen, since there is no cart data to
        // show.
        dialogMessage.setTitle("دریافت اطلاعات سبدخرید").setOnCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogMessage.dismiss();
                finish();
            }
        }).show();
    }

}
