/*
 * Shows a form for the name and mobile of one additional shop owner. The caller wires the buttons,
 * checks isValid, reads getData and may fill the fields beforehand with setData. showLoading and
 * dismissLoading swap the confirm button's label for a spinner indicator and back while the
 * caller's work runs.
 */
package ir.ralronix.snaagrin.UI.shop.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.wang.avi.AVLoadingIndicatorView;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.UI.shop.ui.shop_edit.model.ShopEditResponse;
import ir.ralronix.snaagrin.helper.TextHelper;

public class DialogShopOwnerCreate {

    private String TAG = DialogShopOwnerCreate.class.getName();

    private AlertDialog alertDialog;
    private Button btnCancel, btnConfirm;
    private YummyEditText etOwnerMobile, etOwnerName;
    private AVLoadingIndicatorView avLoading;

    /**
     * The label from the layout, captured so dismissLoading can restore it after showLoading
     * blanks the button.
     */
    private String btnConfirmText;

    public DialogShopOwnerCreate(Context context) {
        alertDialog = new AlertDialog.Builder(context).create();

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_shop_owner_create, null);

        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(view);

        btnCancel = view.findViewById(R.id.btnCancel);
        btnConfirm = view.findViewById(R.id.btnConfirm);
        etOwnerName = view.findViewById(R.id.etOwnerName);
        etOwnerMobile = view.findViewById(R.id.etOwnerMobile);
        avLoading = view.findViewById(R.id.avLoading);

        btnConfirmText = btnConfirm.getText().toString();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * Reverses showLoading: turns the button back on, puts back the saved label and hides the
     * indicator.
     */
    public void dismissLoading() {
        btnConfirm.setEnabled(true);
        btnConfirm.setText(btnConfirmText);
        avLoading.setVisibility(View.GONE);
    }

    /**
     * Does not validate; call isValid first. Additional_owners is an inner class, so it is built
     * through fresh ShopEditResponse and Shop instances.
     */
    public ShopEditResponse.Shop.Additional_owners getData() {
        ShopEditResponse.Shop.Additional_owners additionalOwner = new ShopEditResponse().new Shop().new Additional_owners();
        additionalOwner.setName(etOwnerName.getText());
        // The mobile goes through TextHelper.getPhoneWithoutZero before it is stored.
        additionalOwner.setMobile(TextHelper.getPhoneWithoutZero(etOwnerMobile.getText()));
        Log.d(TAG, "getData: "+additionalOwner.getMobile());
        return additionalOwner;
    }

    /**
     * Both fields must pass their own checks; the mobile is checked first.
     */
    public boolean isValid() {
        return etOwnerMobile.isValid() && etOwnerName.isValid();
    }

    public DialogShopOwnerCreate setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Writes the stored mobile back unchanged, without undoing what getPhoneWithoutZero did when
     * it was saved.
     */
    public void setData(ShopEditResponse.Shop.Additional_owners additional_owners) {
        etOwnerName.setText(additional_owners.getName());
        etOwnerMobile.setText(additional_owners.getMobile());
}

    /**
     * No cancel action is set by default, so the given listener must dismiss the dialog if it
     * should close.
     */
    public void setOnCancelClickListener(View.OnClickListener onCancelClickListener) {
        btnCancel.setOnClickListener(onCancelClickListener);
    }

    public void setOnConfirmClickListener(View.OnClickListener onConfirmClickListener) {
        btnConfirm.setOnClickListener(onConfirmClickListener);
    }

    public void show() {
        alertDialog.show();
    }

    /**
     * Disabling the button while the indicator shows keeps the confirm action from running again
     * until dismissLoading is called.
     */
    public void showLoading() {
        btnConfirm.setText("");
        btnConfirm.setEnabled(false);
        avLoading.setVisibility(View.VISIBLE);
    }
}
