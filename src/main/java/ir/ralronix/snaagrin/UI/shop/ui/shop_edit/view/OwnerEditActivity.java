/*
 * Lets the user edit a shop's main owner name and mobile and manage a list of additional owners,
 * then hands the edits to the transportation edit screen. onCreate reads a ShopEditResponse from
 * the intent extra "response", fills both fields and the owners adapter, and routes the three
 * clickable views to onClick. On next, the validated values and the adapter's added and deleted
 * owners are written into the static ShopEditActivity.shopUpdateRequest, which this screen shares
 * with the rest of the edit flow. ShopTransportationEditActivity is then started for a result, and
 * a 200 result closes this screen too.
 */
package ir.ralronix.snaagrin.UI.shop.ui.shop_edit.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.base.BaseActivity;
import ir.ralronix.snaagrin.UI.shop.adapter.AdapterShopAdditionalOwners;
import ir.ralronix.snaagrin.UI.shop.dialogs.DialogShopOwnerCreate;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopEditResponse;
import ir.ralronix.snaagrin.helper.TextHelper;

import java.util.ArrayList;

public class OwnerEditActivity extends BaseActivity implements View.OnClickListener {

    //region ViewBinding
    @BindView(R.id.imageViewBack)
    ImageView imageViewBack;
    @BindView(R.id.coordinatorNext)
    CoordinatorLayout coordinatorNext;
    @BindView(R.id.etOwnerName)
    YummyEditText etOwnerName;
    @BindView(R.id.etOwnerMobile)
    YummyEditText etOwnerMobile;
    @BindView(R.id.recyclerViewAdditionalOwners)
    RecyclerView recyclerViewAdditionalOwners;
    @BindView(R.id.linearOwnerCreate)
    LinearLayout linearOwnerCreate;
    //endregion

    //region Variables
    private String TAG = OwnerEditActivity.class.getName();
    private ShopEditResponse shopEditResponse;
    /**
     * Source of the added and deleted owners written on next; its size is checked against the
     * allowed maximum before a new owner can be added.
     */
    private AdapterShopAdditionalOwners adapterShopAdditionalOwners;
    //endregion

    //region Overrides
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_owner_edit);
        ButterKnife.bind(this);
        // Requires the launching intent to carry a serializable ShopEditResponse under "response";
        // with no extras at all, getExtras() returns null and this line throws.
        shopEditResponse = (ShopEditResponse) getIntent().getExtras().getSerializable("response");
        imageViewBack.setOnClickListener(this);
        recyclerViewAdditionalOwners.setLayoutManager(new LinearLayoutManager(this));
        adapterShopAdditionalOwners = new AdapterShopAdditionalOwners(this,new ArrayList<>(),recyclerViewAdditionalOwners);
        recyclerViewAdditionalOwners.setAdapter(adapterShopAdditionalOwners);
        adapterShopAdditionalOwners.addItems(shopEditResponse.getShop().getAdditional_owners());
        if (shopEditResponse.getShop() != null && shopEditResponse.getShop().getOwner_name() != null)
            etOwnerName.setText(shopEditResponse.getShop().getOwner_name());
        if (shopEditResponse.getShop() != null && shopEditResponse.getShop().getOwner_mobile() != null)
            etOwnerMobile.setText("0"+shopEditResponse.getShop().getOwner_mobile());
        linearOwnerCreate.setOnClickListener(this);
        coordinatorNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String error = "";
        switch (view.getId()){
            case R.id.imageViewBack:
                onBackPressed();
                break;
            case R.id.linearOwnerCreate:
                // An owner can be added only while the list is below the limit: with a maximum of
                // 3 and 2 owners listed the dialog opens, but with 3 listed only the limit message
                // is shown.
                if (adapterShopAdditionalOwners.size()<shopEditResponse.getMaxAdditionalOwners()){
                DialogShopOwnerCreate dialog = new DialogShopOwnerCreate(this);
                dialog.setOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.setOnConfirmClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Loading is shown before validation, so every branch below must dismiss
                        // it again, whether the owner is added or an error toast is shown.
                        dialog.showLoading();
                        String error = "";
                        if (dialog.isValid()){
                            ShopEditResponse.Shop.Additional_owners additionalOwners = dialog.getData();
                            // When checkMobile returns false the owner is not added and the dialog
                            // stays open so the number can be corrected.
                            boolean isOK = adapterShopAdditionalOwners.checkMobile(additionalOwners.getMobile());
                            if (isOK) {
                                adapterShopAdditionalOwners.addItem(additionalOwners);
                                dialog.dismissLoading();
                                dialog.dismiss();
                            }else {
                                dialog.dismissLoading();
                                error = "شماره تماس تکراری قابل قبول نیست.";
                                Toast.makeText(OwnerEditActivity.this, error, Toast.LENGTH_SHORT).show();

                            }
                        }else {
                            dialog.dismissLoading();
                            error = "لطفا اطلاعات موردنیاز را به درستی وارد کنید.";
                            Toast.makeText(OwnerEditActivity.this, error, Toast.LENGTH_SHORT).show();

                        }
                    }
                });
                dialog.show();
            }else {
                error = "شما حداکثر می توانید "+shopEditResponse.getMaxAdditionalOwners()+" مالک برای فروشگاه تان ثبت کنید.";
                Toast.makeText(OwnerEditActivity.this, error, Toast.LENGTH_SHORT).show();
            }
                break;
            case R.id.coordinatorNext:
                // Both owner fields must pass their own validation; otherwise nothing is written
                // to the shared request and the screen does not advance.
                if (etOwnerMobile.isValid() && etOwnerName.isValid()){
                    // These writes go to the static request held by ShopEditActivity, so later
                    // screens in the flow see the owner data without it being passed in the
                    // intent.
                    ShopEditActivity.shopUpdateRequest.setOwner_mobile(TextHelper.getPhoneWithoutZero(etOwnerMobile.getText()));
                    ShopEditActivity.shopUpdateRequest.setOwner_name(etOwnerName.getText());
                    ShopEditActivity.shopUpdateRequest.setDeleted_additional_owners(adapterShopAdditionalOwners.getDeletedIds());
                    ShopEditActivity.shopUpdateRequest.setAdditionalOwners(adapterShopAdditionalOwners.getAdditionalOwners());
                    Intent intent = new Intent(OwnerEditActivity.this,ShopTransportationEditActivity.class);
                    intent.putExtra("response",shopEditResponse);
                    // The overlay stays up while the next screen opens and is removed in onResume
                    // when the user comes back.
                    showLoadingViewWithoutMargin();
                    startActivityForResult(intent,200);
                }else {
                    error = "لطفا اطلاعات را به درستی وارد کنید.";
                    Toast.makeText(OwnerEditActivity.this, error, Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 200 for request 200 ends this step: this screen reports 200 to its own
        // caller and closes, so a finished flow unwinds screen by screen; any other result leaves
        // the user here to keep editing.
        if (requestCode == 200 && resultCode == 200){
            setResult(200);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        clearLoadingViews();
    }
    //endregion
}
