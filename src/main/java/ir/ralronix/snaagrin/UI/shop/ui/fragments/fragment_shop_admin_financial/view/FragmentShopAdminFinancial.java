/*
 * Shows a shop's financial summary and withdrawal history, and lets the shop admin request or
 * cancel withdrawals. onCreateView wires the views, adapter and presenter, then asks the presenter
 * for the withdrawals of the shop id from the arguments. The presenter answers through the View
 * callbacks. onResponseWithdrawals fills the totals, resets the adapter and sets the limits that
 * the request dialog checks. A request goes from the button to the dialog to
 * requestWithdrawalStore, and a store success reloads the list. A cancel goes from the adapter's
 * reject listener to requestCancelWithdrawal, and success updates only that row.
 */
package ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseFragment;
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopAdminWithdrawals;
import ir.ralronix.snaagrin.UI.shop.dialogs.DialogShopRequestWithdrawal;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model.CancelWithdrawalsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model.WithdrawalsResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.model.WithdrawalsStoreResponse;
import ir.ralronix.snaagrin.UI.shop.ui.fragments.fragment_shop_admin_financial.presenter.FragmentShopFinancialPresenter;
import ir.ralronix.snaagrin.helper.FinanceHelper;

import java.util.ArrayList;

/**
 * Acts as the presenter's View, the button's click listener and the adapter's reject listener. Its
 * callbacks share the dialog, limit and flag fields declared further down.
 */
public class FragmentShopAdminFinancial extends BaseFragment implements View.OnClickListener, FragmentShopFinancialPresenter.View, AdapterShopAdminWithdrawals.OnRejectSelectListener {
    private View rootView;
    private FragmentShopFinancialPresenter fragmentShopFinancialPresenter;

    @Override
    public void onClick(View view) {
        // Only the withdrawal button is registered with this listener, so other ids fall through
        // with no effect.
        switch (view.getId()) {
            case R.id.btnRequestWithdrawal:
                // canRequestWithdrawal stays false until the first list response arrives, so an
                // early tap shows the toast instead of the dialog.
                if (canRequestWithdrawal) {
                    // A fresh dialog is made on each tap and stored in the field, because the
                    // store callbacks close whichever dialog was opened last.
                    dialogShopRequestWithdrawal = new DialogShopRequestWithdrawal(getContext());
                    dialogShopRequestWithdrawal.setCancelable(true);
                    dialogShopRequestWithdrawal.setOnCancelClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialogShopRequestWithdrawal.dismiss();
                                }
                            }
                    );
                    dialogShopRequestWithdrawal.setOnConfirmClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Integer fund = dialogShopRequestWithdrawal.getFund();
                                    // Both bounds are inclusive and come from the last list
                                    // response. With minimum 50000 and maximum 200000, 50000 and
                                    // 200000 are accepted and 200001 shows the toast.
                                    if (fund >= minimumRequest && fund <= maximumRequest) {
                                        // The dialog's own loading state is cleared by
                                        // onResponseWithdrawalStore or
                                        // onErrorResponseWithdrawalStore.
                                        dialogShopRequestWithdrawal.showLoading();
                                        fragmentShopFinancialPresenter.requestWithdrawalStore(shopId, fund);
                                    } else {
                                        Toast.makeText(getContext(), "مبلغ وارد شده مجاز نمی باشد.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                    );
                    dialogShopRequestWithdrawal.show();
                } else {
                    Toast.makeText(getContext(), "موجودی قابل برداشت شما از حداقل مبلغ قابل برداشت کمتر است.", Toast.LENGTH_SHORT).show();
                }


        }
    }
    @Override
    public void onErrorResponseWithdrawal(VolleyError error) {
        // Only a toast is shown. The adapter and totals keep whatever they showed before.
        Toast.makeText(getContext(), "مشکلی پیش آمده است. لطفا مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorResponseWithdrawalCancelRequest(VolleyError error) {
        // Ends the loading shown by onRejectSelected. The row is left unchanged.
        hideLoading();
    }

    @Override
    public void onErrorResponseWithdrawalStore(VolleyError error) {
        // Closes the request dialog and shows a message, but does not reload the list, unlike the
        // success path.
        hideLoading();
        dialogShopRequestWithdrawal.dismissLoading();
        dialogShopRequestWithdrawal.dismiss();
        final DialogMessage dialogMessage = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_SUCCESS);
        dialogMessage.setTitle("درخواست برداشت وجه")
                .setDescription("مشکلی پیش آمده است. لطفا مجددا امتحان کنید.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogMessage.dismiss();
                    }
                }).show();
    }

    @Override
    public void onRejectSelected(int withdrawalId) {
        // The loading is ended by either cancel callback.
        showLoading();
        fragmentShopFinancialPresenter.requestCancelWithdrawal(withdrawalId);
    }

    @Override
    public void onResponseWithdrawalCancelRequest(CancelWithdrawalsResponse cancelWithdrawalsResponse, Integer withdrawalId) {
        hideLoading();
        // The withdrawal id is passed back by the presenter. Only that row is updated, with no
        // reload of the list.
        adapterShopAdminWithdrawals.updateCancelItem(withdrawalId);
    }

    @Override
    public void onResponseWithdrawalStore(WithdrawalsStoreResponse withdrawalsStoreResponse) {
        hideLoading();
        dialogShopRequestWithdrawal.dismissLoading();
        dialogShopRequestWithdrawal.dismiss();
        final DialogMessage dialogMessage = new DialogMessage(getContext(), DialogMessage.DIALOG_MESSAGE_SUCCESS);
        dialogMessage.setTitle("درخواست برداشت وجه")
                .setDescription("درخواست شما با موفقیت ثبت شد.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The list and totals are reloaded only when the user closes the message,
                        // so the new request and the updated limits appear then.
                        fragmentShopFinancialPresenter.requestWithdrawals(shopId);
                        dialogMessage.dismiss();
                    }
                }).show();
    }

    @Override
    public void onResponseWithdrawals(WithdrawalsResponse withdrawalsResponse) {
        // Clearing first keeps a reload from appending the same rows again.
        adapterShopAdminWithdrawals.clearAll();

        // For example, withdrawable 30000 and minimum 50000 give false. maximumRequest then
        // becomes 30000, below minimumRequest, so no amount could pass the dialog check anyway.
        if (withdrawalsResponse.getFinancialInformation().getTotalWithdrawableInventory() >= withdrawalsResponse.getMinimumInventoryForWithdraw()) {
            canRequestWithdrawal = true;
        } else {
            canRequestWithdrawal = false;
        }
        // Below the minimum, the withdrawable amount is shown as zero
        tvTotalWithdrawableInventory.setText(canRequestWithdrawal ? FinanceHelper.convertMoneyToWithComma(withdrawalsResponse.getFinancialInformation().getTotalWithdrawableInventory() + "") : "0");

        // Each number is turned into a string with + "" before FinanceHelper formats it for
        // display.
        tvTotalConfirmedWithdrawal.setText(FinanceHelper.convertMoneyToWithComma(withdrawalsResponse.getFinancialInformation().getTotalConfirmed_withdrawal() + ""));
        tvTotalDeliveryCosts.setText(FinanceHelper.convertMoneyToWithComma(withdrawalsResponse.getFinancialInformation().getTotalDeliveryCosts() + ""));
        tvTotalInventory.setText(FinanceHelper.convertMoneyToWithComma(withdrawalsResponse.getFinancialInformation().getTotalInventory() + ""));
        tvTotalRefoundedProductsCost.setText(FinanceHelper.convertMoneyToWithComma(withdrawalsResponse.getFinancialInformation().getTotalRefoundedProductsCost() + ""));
        tvTotalSales.setText(FinanceHelper.convertMoneyToWithComma(withdrawalsResponse.getFinancialInformation().getTotalSales() + ""));
        tvMinimumInventoryForWithdraw.setText(FinanceHelper.convertMoneyToWithComma(withdrawalsResponse.getMinimumInventoryForWithdraw() + ""));
        tvSharinooPortion.setText(FinanceHelper.convertMoneyToWithComma(withdrawalsResponse.getFinancialInformation().getTotalSharinooPortion() + ""));
        // These bounds stay 0 until the first response.
        minimumRequest = withdrawalsResponse.getMinimumInventoryForWithdraw();
        maximumRequest = withdrawalsResponse.getFinancialInformation().getTotalWithdrawableInventory();

        // An empty list leaves the adapter cleared and shows the empty-state layout instead.
        if (withdrawalsResponse.getWithdrawals().size() == 0) {
            linearNoItem.setVisibility(View.VISIBLE);
        } else {
            linearNoItem.setVisibility(View.GONE);
            adapterShopAdminWithdrawals.addItems(withdrawalsResponse.getWithdrawals());
        }
    }

    private String TAG = FragmentShopAdminFinancial.class.getName();
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    @BindView(R.id.btnRequestWithdrawal)
    Button btnRequestWithdrawal;
    @BindView(R.id.tvTotalWithdrawableInventory)
    TextView tvTotalWithdrawableInventory;
    @BindView(R.id.tvTotalInventory)
    TextView tvTotalInventory;
    @BindView(R.id.tvSharinooPortion)
    TextView tvSharinooPortion;
    private DialogShopRequestWithdrawal dialogShopRequestWithdrawal;
    @BindView(R.id.tvTotalSales)
    TextView tvTotalSales;
    @BindView(R.id.tvTotalConfirmedWithdrawal)
    TextView tvTotalConfirmedWithdrawal;
    @BindView(R.id.tvTotalDeliveryCosts)
    TextView tvTotalDeliveryCosts;
    @BindView(R.id.tvTotalRefoundedProductsCost)
    TextView tvTotalRefoundedProductsCost;
    @BindView(R.id.tvMinimumInventoryForWithdraw)
    TextView tvMinimumInventoryForWithdraw;
    private Integer shopId;

    private AdapterShopAdminWithdrawals adapterShopAdminWithdrawals;
    /**
     * Set only by onResponseWithdrawals and read by onClick.
     */
    private boolean canRequestWithdrawal = false;
    private int minimumRequest = 0, maximumRequest = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife must bind before any @BindView field is used below.
        rootView = inflater.inflate(R.layout.fragment_shop_admin_financial, container, false);
        ButterKnife.bind(this, rootView);
        // Bundle.getInt returns 0 when the key is absent.
        shopId = FragmentShopAdminFinancial.this.getArguments().getInt("shop_id");
        fragmentShopFinancialPresenter = new FragmentShopFinancialPresenter(this);
        btnRequestWithdrawal.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty and is filled by onResponseWithdrawals. It must be set before
        // the request below, because the response callback uses it.
        adapterShopAdminWithdrawals = new AdapterShopAdminWithdrawals(getContext(), new ArrayList<>(), recyclerView);
        adapterShopAdminWithdrawals.setOnRejectSelectListener(this);
        recyclerView.setAdapter(adapterShopAdminWithdrawals);
        fragmentShopFinancialPresenter.requestWithdrawals(shopId);
        return rootView;
    }

}
