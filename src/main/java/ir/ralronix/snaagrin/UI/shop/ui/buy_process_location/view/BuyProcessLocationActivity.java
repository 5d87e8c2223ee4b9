/*
 * Runs the checkout step where the user picks a delivery address for a cart, then hands off to
 * BuyProcessTimeActivity. onCreate reads the cart id, total sum and delivery cost from the intent
 * extras, shows the total, and asks the presenter for the user's addresses. The reply fills the
 * adapter and preselects the first entry. Tapping next sends the chosen address id with the cart
 * id. On success, the same three extras are forwarded with request code 200. A new address is
 * entered in a dialog, stored, and then the list reloads. Loading views are shown before each
 * request and cleared by the callbacks.
 */
package ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopBuyAddresses;
import ir.ralronix.snaagrin.UI.shop.dialogs.DialogShopCartUserAddressCreate;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.model.ShopCartAssignAddressResponse;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_location.presenter.ShoppingUserAddressesActivityPresenter;
import ir.ralronix.snaagrin.UI.shop.ui.buy_process_time.view.BuyProcessTimeActivity;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.AddUserAddressRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.UserAddressResponse;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;

/**
 * The activity is its own click listener, row-selection listener and presenter view, so all screen
 * state lives in the fields below.
 */
public class BuyProcessLocationActivity extends BaseActivity implements AdapterShopBuyAddresses.BuyLocationSelectListener,
        View.OnClickListener, ShoppingUserAddressesActivityPresenter.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linearAddressesCreate)
    LinearLayout linearAddressesCreate;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.tvTotalSum)
    TextView tvTotalSum;

    private String TAG = BuyProcessLocationActivity.class.getName();
    /**
     * Copied from the intent extras in onCreate and forwarded unchanged to the next step; only
     * totalSum is displayed here.
     */
    private Integer cartId, totalSum, deliverySumCost;
    /**
     * The chosen address. Null means nothing is chosen yet and blocks the next button.
     */
    private Integer addressId = null;

    /**
     * Replaced on each tap of the create row, so the listeners always reach the dialog that is
     * currently open.
     */
    private DialogShopCartUserAddressCreate dialogShopCartUserAddressCreate;

    // Presenters
    private ShoppingUserAddressesActivityPresenter shoppingUserAddressesActivityPresenter;

    private AdapterShopBuyAddresses adapterShopBuyAddresses;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The next step was started with request code 200. Only when it also returns 200 does this
        // screen pass 200 to its own caller and close. Any other result leaves this screen open.
        if (requestCode == 200 && resultCode == 200) {
            setResult(200);
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        // The three views registered with this listener in onCreate are dispatched by id.
        switch (v.getId()) {

            case R.id.imageViewBack:
                onBackPressed();
                break;

            case R.id.btnNext:
                // addressId becomes non-null either from a list reply with entries or from a row
                // tap. While it is null, a toast asks the user to pick an address and no request
                // is sent.
                if (addressId != null) {
                    showLoadingViewWithoutMargin();
                    shoppingUserAddressesActivityPresenter.requestShopCartAssignAddress(cartId, addressId);
                    // This break leaves the switch from the success branch; the else branch
                    // reaches the break below. Either way, control never falls into the create
                    // case.
                    break;
                } else {
                    Toast.makeText(this, "لطفا آدرس ارسال مرسوله را انتخاب کنید.", Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.linearAddressesCreate:
                // Each tap builds a new dialog, so fields typed into an earlier dialog are not
                // carried over.
                dialogShopCartUserAddressCreate = new DialogShopCartUserAddressCreate(this, cartId);

                dialogShopCartUserAddressCreate.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogShopCartUserAddressCreate.dismiss();
                    }
                });

                dialogShopCartUserAddressCreate.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A null from getData is treated as invalid input. The dialog stays open
                        // and only a toast is shown.
                        if (dialogShopCartUserAddressCreate.getData() == null) {
                            Toast.makeText(BuyProcessLocationActivity.this, "لطفا فیلدها را به درستی وارد کنید.", Toast.LENGTH_SHORT).show();
                        } else {
                            // Send address info to server
                            AddUserAddressRequest addUserAddressRequest = dialogShopCartUserAddressCreate.getData();
                            // The stored user id is set on the request here, because the presenter
                            // sends the body exactly as given.
                            addUserAddressRequest.setUser_id(getPreferencesHelper().getUserId());
                            shoppingUserAddressesActivityPresenter.requestAddressStore(addUserAddressRequest);

                            // The dialog closes as soon as the request is queued, before any
                            // reply. Failures are reported later in a separate DialogMessage.
                            dialogShopCartUserAddressCreate.dismiss();

                            showLoadingViewWithoutMargin();
                        }

                    }
                });
                dialogShopCartUserAddressCreate.show();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_process_location);
        ButterKnife.bind(this);
        // The starting intent must carry extras, because getExtras would otherwise return null. A
        // missing key reads as 0, since Bundle.getInt defaults to 0.
        cartId = getIntent().getExtras().getInt("cart_id");
        totalSum = getIntent().getExtras().getInt("total_sum");
        deliverySumCost = getIntent().getExtras().getInt("delivery_sum_cost");
        shoppingUserAddressesActivityPresenter = new ShoppingUserAddressesActivityPresenter(this);
        tvToolbarTitle.setText("تکمیل فرآیند خرید");
        imageViewBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        // Only totalSum is displayed; it is turned into a String and passed to FinanceHelper for
        // comma formatting. deliverySumCost is not added to it.
        tvTotalSum.setText(FinanceHelper.convertMoneyToWithComma(totalSum + ""));

        linearAddressesCreate.setOnClickListener(this);
        // The adapter starts with an empty list; rows arrive in onUserAddressesResponse.
        adapterShopBuyAddresses = new AdapterShopBuyAddresses(this, new ArrayList<>(), recyclerView);
        adapterShopBuyAddresses.setBuyLocationSelectListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapterShopBuyAddresses);
        // Cleared again by onUserAddressesResponse or onUserAddressesError.
        showLoadingViewWithoutMargin();
        shoppingUserAddressesActivityPresenter.requestUserShopsAddress(getPreferencesHelper().getUserId());
    }

    @Override
    public void onSelectLocation(int addressId) {
        // A row tap overrides the first entry that the list reply preselected.
        this.addressId = addressId;
    }

    @Override
    public void onUserAddressesError(VolleyError volleyError) {
        clearLoadingViews();
        Toast.makeText(this, "مشکلی پیش آمده است. مجددا امتحان کنید.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUserAddressesResponse(UserAddressResponse userAddressResponse) {
        clearLoadingViews();
        // An empty list leaves addressId unchanged. On first load it stays null, so next keeps
        // showing the toast until an address exists.
        if (userAddressResponse.getAddresses().size() > 0) {
            // The first entry is marked selected in the model before the list reaches the adapter,
            // and its id is recorded, so next works without a tap.
            userAddressResponse.getAddresses().get(0).setSelected(true);
            this.addressId = userAddressResponse.getAddresses().get(0).getId();
        }

        // Clearing first makes a reload after a store replace the rows rather than append a second
        // copy.
        adapterShopBuyAddresses.clearAll();
        adapterShopBuyAddresses.addItems(userAddressResponse.getAddresses());
        adapterShopBuyAddresses.setLoaded();
    }

    @Override
    public void onResponseAddressAssign(ShopCartAssignAddressResponse response) {
        // The same three extras go out under the same keys. Request code 200 matches the check in
        // onActivityResult.
        Intent intent = new Intent(this, BuyProcessTimeActivity.class);
        intent.putExtra("cart_id", cartId);
        intent.putExtra("total_sum", totalSum);
        intent.putExtra("delivery_sum_cost", deliverySumCost);
        startActivityForResult(intent, 200);
        clearLoadingViews();
    }

    @Override
    public void onErrorResponseAddressAssign(VolleyError error) {
        clearLoadingViews();
        // No network response (e.g. no connection) falls back to the generic message
        int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
        String description = "مشکلی پیش آمده است. مجددا امتحان کنید.";
        // Only 403 and 404 get their own messages. Any other code, including the 0 used when there
        // is no network response, keeps the generic text.
        if (statusCode == 403)
            description = "امکان ارسال محصولات به این آدرس وجود ندارد.";
        else if (statusCode == 404)
            description = "آدرس پیدا نشد.";

        // The local dialog is effectively final, which is why its own cancel listener can dismiss
        // it.
        DialogMessage dialogMessage = new DialogMessage(this, DialogMessage.DIALOG_MESSAGE_DANGER);
        dialogMessage.setTitle("انتخاب آدرس ارسال")
                .setDescription(description)
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogMessage.dismiss();
                    }
                }).show();
    }

    @Override
    public void onResponseAddressStore() {
        // The store reply only triggers a full refetch. The new address appears once that reply
        // arrives, and onUserAddressesResponse then preselects the first entry again, replacing
        // any earlier tap.
        showLoadingViewWithoutMargin();
        shoppingUserAddressesActivityPresenter.requestUserShopsAddress(getPreferencesHelper().getUserId());
    }

    @Override
    public void onErrorResponseStore(VolleyError error) {

        clearLoadingViews();
        DialogMessage dialogMessage;
        // Only a 429 that carries a network response gets the address-limit message. Every other
        // failure, including one with no response at all, gets the generic input message.
        if (error.networkResponse != null && error.networkResponse.statusCode == 429) {
            dialogMessage = new DialogMessage(BuyProcessLocationActivity.this, DialogMessage.DIALOG_MESSAGE_DANGER);
            dialogMessage.setTitle("افزودن آدرس جدید")
                    .setDescription("امکان افزودن آدرس بیشتر وجود ندارد. در صورتی که میخواهید آدرس جدیدی اضافه کنید، لطفا یکی از آدرس های قبلی را ویرایش یا حذف کنید.")
                    .setOnCancelClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogMessage.dismiss();
                        }
                    }).show();

        } else {
            dialogMessage = new DialogMessage(BuyProcessLocationActivity.this, DialogMessage.DIALOG_MESSAGE_DANGER);
            dialogMessage.setTitle("افزودن آدرس جدید")
                    .setDescription("مشکلی در ثبت اطلاعات آدرس رخ داده است. لطفا پس از اطمینان از درست واردکردن اطلاعات مجددا امتحان کنید.")
                    .setOnCancelClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogMessage.dismiss();
                        }
                    }).show();
        }
    }
}
