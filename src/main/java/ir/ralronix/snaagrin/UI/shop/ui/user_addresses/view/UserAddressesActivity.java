/*
 * Shows the user's shop addresses in a list and lets them add, edit and delete entries through
 * dialogs. Each request goes to UserAddressesActivityPresenter, and the results come back through
 * the presenter's View callbacks implemented here. A loading view is shown before each request and
 * cleared at the start of each callback, so it covers the network round trip. After a successful
 * add, edit or delete, the list is fetched again only when the user closes the success dialog.
 * onUserAddressesResponse then rebuilds the adapter and picks either the list panel or the empty
 * panel.
 */
package ir.ralronix.snaagrin.UI.shop.ui.user_addresses.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import ir.ralronix.snaagrin.UI.mobile_job.helper.DialogMessage;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterUserAddresses;
import ir.ralronix.snaagrin.UI.shop.dialogs.DialogShopUserAddressCreate;
import ir.ralronix.snaagrin.UI.shop.dialogs.DialogShopUserAddressEdit;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.AddUserAddressRequest;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.model.UserAddressResponse;
import ir.ralronix.snaagrin.UI.shop.ui.user_addresses.presenter.UserAddressesActivityPresenter;
import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;

import java.util.ArrayList;

/**
 * Serves three roles: click listener for the add row, the add button and the back arrow; view for
 * the presenter; and edit/remove callback for the adapter rows.
 */
public class UserAddressesActivity extends BaseActivity implements View.OnClickListener, UserAddressesActivityPresenter.View, AdapterUserAddresses.OnAddressItemClick {

    /**
     * The bound views stay null until ButterKnife.bind runs in onCreate, and are null again after
     * unbinding.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.linearAddressCreate)
    LinearLayout linearAddressCreate;
    @BindView(R.id.linearNoItem)
    LinearLayout linearNoItem;
    @BindView(R.id.btnAddressStore)
    Button btnAddressStore;
    @BindView(R.id.tvToolbarTitle)
    TextView tvToolbarTitle;
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;

    private String TAG = UserAddressesActivity.class.getName();
    private UserAddressesActivityPresenter userAddressesActivityPresenter;
    /**
     * Kept as a field so the anonymous listeners below can reach it; they read it at click time,
     * so they see the dialog created by the latest add click.
     */
    private DialogShopUserAddressCreate dialogShopUserAddressCreate;
    /**
     * Holds the rows currently on screen; onUserAddressesResponse clears and refills it on every
     * successful fetch.
     */
    private AdapterUserAddresses adapterUserAddresses;
    @Override
    public void onClick(View view) {
        // The add row above the list and the add button open the same create dialog.
        switch (view.getId()) {
            case R.id.linearAddressCreate:
            case R.id.btnAddressStore:
                dialogShopUserAddressCreate = new DialogShopUserAddressCreate(this);
                dialogShopUserAddressCreate.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogShopUserAddressCreate.dismiss();
                    }
                });
                dialogShopUserAddressCreate.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When getData returns null, nothing is sent and the dialog stays open, so
                        // the user can correct the form.
                        if (dialogShopUserAddressCreate.getData() != null) {
                            AddUserAddressRequest data = dialogShopUserAddressCreate.getData();
                            // The user id from the stored preferences is written into the request
                            // here, overwriting any value set by the dialog.
                            data.setUser_id(getPreferencesHelper().getUserId());
                            userAddressesActivityPresenter.requestAddressStore(data);
                            dialogShopUserAddressCreate.dismiss();
                            // Cleared again by onResponseAddressStore or onErrorResponseStore.
                            showLoadingViewWithoutMargin();
                        }
                    }
                });
                dialogShopUserAddressCreate.show();
                break;
            case R.id.imageViewBack:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_addresses);
        // Must run before the listener and text calls below, which use the bound fields.
        ButterKnife.bind(this);
        userAddressesActivityPresenter = new UserAddressesActivityPresenter(this, this);
        linearAddressCreate.setOnClickListener(this);
        btnAddressStore.setOnClickListener(this);
        imageViewBack.setOnClickListener(this);
        tvToolbarTitle.setText("آدرس ها");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; the fetch started at the end of onCreate fills it.
        adapterUserAddresses = new AdapterUserAddresses(this, new ArrayList<>(), recyclerView);
        adapterUserAddresses.setOnAddressItemClick(this);
        recyclerView.setAdapter(adapterUserAddresses);
        // Shown before the first fetch and cleared by onUserAddressesResponse or
        // onUserAddressesError.
        showLoadingViewWithoutMargin();
        userAddressesActivityPresenter.requestUserShopsAddress();
    }

    @Override
    public void onEdit(UserAddressResponse.Addresses address, int index) {
        // The edit dialog starts filled with the tapped address.
        DialogShopUserAddressEdit dialogShopUserAddressEdit = new DialogShopUserAddressEdit(this, address);
        dialogShopUserAddressEdit.setDismissClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogShopUserAddressEdit.dismiss();
            }
        });
        dialogShopUserAddressEdit.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialogShopUserAddressEdit.getData() != null) {
                    showLoadingViewWithoutMargin();
                    dialogShopUserAddressEdit.dismiss();
                    // The request is sent exactly as the dialog built it; the result comes back
                    // through onUserAddressUpdateResponse or onUserAddressUpdateError.
                    userAddressesActivityPresenter.requestEditAddress(dialogShopUserAddressEdit.getData());
                }
            }
        });
        dialogShopUserAddressEdit.show();
    }

    @Override
    public void onErrorResponseDelete(VolleyError error) {
        // On failure the list is left unchanged, and closing the dialog triggers no reload.
        clearLoadingViews();
        DialogMessage dialog = new DialogMessage(this,DialogMessage.DIALOG_MESSAGE_DANGER);
        dialog.setTitle("حذف آدرس")
                .setDescription("مشکلی در حذف آدرس پیش آمده است. لطفا مجددا امتحان کنید.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onErrorResponseStore(VolleyError error) {
        clearLoadingViews();
        // 429: the server refuses more addresses for this user
        if (error.networkResponse != null && error.networkResponse.statusCode == 429) {
            DialogMessage dialog = new DialogMessage(this,DialogMessage.DIALOG_MESSAGE_DANGER);
            dialog.setTitle("افزودن آدرس جدید")
                    .setDescription("امکان افزودن آدرس بیشتر وجود ندارد. در صورتی که میخواهید آدرس جدیدی اضافه کنید، لطفا یکی از آدرس های قبلی را ویرایش یا حذف کنید.")
                    .setOnCancelClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    }).show();
        } else {
            DialogMessage dialog = new DialogMessage(this,DialogMessage.DIALOG_MESSAGE_DANGER);
            dialog.setTitle("افزودن آدرس جدید")
                    .setDescription("مشکلی در ثبت اطلاعات آدرس رخ داده است. لطفا پس از اطمینان از درست واردکردن اطلاعات مجددا امتحان کنید.")
                    .setOnCancelClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    public void onRemove(int id, int index) {
        // Deletion is confirmed first; only the confirm button sends the request.
        DialogMessageConfirm dialog = new DialogMessageConfirm(this, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_DANGER);
        dialog.setCancelText("انصراف");
        dialog.setOnConfirmClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                showLoadingViewWithoutMargin();
                // Only the address id is sent; the list is reloaded after the success dialog is
                // closed.
                userAddressesActivityPresenter.requestRemoveAddress(id);
            }
        });
        dialog.setConfirmText("حذف");
        dialog.show();
    }

    @Override
    public void onResponseAddressDelete() {
        clearLoadingViews();
        DialogMessage dialog = new DialogMessage(this,DialogMessage.DIALOG_MESSAGE_SUCCESS);
        dialog.setTitle("حذف آدرس")
                .setDescription("آدرس با موفقیت حذف شد.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The reload starts only when the user closes this dialog, so the deleted
                        // row stays visible until then.
                        dialog.dismiss();
                        showLoadingViewWithoutMargin();
                        userAddressesActivityPresenter.requestUserShopsAddress();
                    }
                }).show();
    }

    @Override
    public void onResponseAddressStore() {
        // As with delete, the new address appears only after this dialog is closed and the list is
        // fetched again.
        clearLoadingViews();
            DialogMessage dialog = new DialogMessage(this,DialogMessage.DIALOG_MESSAGE_SUCCESS);
            dialog.setTitle("افزودن آدرس جدید")
                    .setDescription("آدرس جدید با موفقیت افزوده شد.")
                    .setOnCancelClick(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            showLoadingViewWithoutMargin();
                            userAddressesActivityPresenter.requestUserShopsAddress();
                        }
                    }).show();
    }

    @Override
    public void onUserAddressUpdateError(VolleyError error) {
        // The list is not refreshed, so it still shows the address as it was before the edit.
        clearLoadingViews();
        DialogMessage dialog = new DialogMessage(this,DialogMessage.DIALOG_MESSAGE_DANGER);
        dialog.setTitle("ویرایش آدرس")
                .setDescription("مشکلی در ویرایش آدرس پیش آمده است. لطفا مجددا امتحان کنید.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onUserAddressUpdateResponse() {
        // The reload is deferred to the dialog's close button, as for add and delete.
        clearLoadingViews();
        DialogMessage dialog = new DialogMessage(this,DialogMessage.DIALOG_MESSAGE_SUCCESS);
        dialog.setTitle("ویرایش آدرس")
                .setDescription("آدرس با موفقیت ویرایش شد.")
                .setOnCancelClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        showLoadingViewWithoutMargin();
                        userAddressesActivityPresenter.requestUserShopsAddress();
                    }
                }).show();
    }

    @Override
    public void onUserAddressesError(VolleyError error) {
        // The list and both panels are left as they were, and the user is told.
        clearLoadingViews();
        // The stack trace is printed in addition to showing the toast.
        error.printStackTrace();
        Toast.makeText(this, "مشکلی پیش آمده است. مجددا امتحان کنید.", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onUserAddressesResponse(UserAddressResponse addressResponse) {
        clearLoadingViews();
        // Clearing first keeps repeated reloads after add, edit or delete from duplicating rows.
        adapterUserAddresses.clearAll();
        // A null or empty list hides the add row and shows the empty panel. A list of three
        // addresses fills three rows, hides the empty panel and shows the add row.
        if (addressResponse.getAddresses() != null && addressResponse.getAddresses().size() > 0) {
            adapterUserAddresses.addItems(addressResponse.getAddresses());
            linearNoItem.setVisibility(View.GONE);
            linearAddressCreate.setVisibility(View.VISIBLE);
        } else {
            linearAddressCreate.setVisibility(View.GONE);
            linearNoItem.setVisibility(View.VISIBLE);
        }
    }
}
