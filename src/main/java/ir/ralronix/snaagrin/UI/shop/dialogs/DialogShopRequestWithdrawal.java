/*
 * Shows an amount field with cancel and confirm buttons but handles no clicks itself. The caller
 * attaches both button listeners, checks isValid and getFund, and wraps its request in showLoading
 * and dismissLoading before it calls dismiss.
 */
package ir.ralronix.snaagrin.UI.shop.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.wang.avi.AVLoadingIndicatorView;

import ir.ffaa00.yummyvalidationlibrary.YummyEditText;
import ir.ralronix.snaagrin.R;

public class DialogShopRequestWithdrawal {
    private String TAG = DialogShopRequestWithdrawal.class.getName();
    private AVLoadingIndicatorView avLoading;
    private AlertDialog alertDialog;
    private Button btnCancel, btnConfirm;
    private YummyEditText etFund;
    private String btnConfirmText;

    public DialogShopRequestWithdrawal(Context context) {
        alertDialog = new AlertDialog.Builder(context).create();
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_shop_request_withdrawal, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(inflate);
        btnCancel = inflate.findViewById(R.id.btnCancel);
        btnConfirm = inflate.findViewById(R.id.btnConfirm);
        etFund = inflate.findViewById(R.id.etFund);
        avLoading = inflate.findViewById(R.id.avLoading);
        // Keeps the confirm button's original label so dismissLoading can put it back after
        // showLoading blanks it.
        btnConfirmText = btnConfirm.getText().toString();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * Undoes showLoading: it enables confirm again, restores the saved label and hides the
     * indicator.
     */
    public void dismissLoading() {
        btnConfirm.setEnabled(true);
        btnConfirm.setText(btnConfirmText);
        avLoading.setVisibility(View.GONE);
    }

    /**
     * Any parse failure returns 0. That covers empty text, text such as "12a", and a value above
     * int range such as "2147483648". A returned 0 can therefore mean either that the user typed
     * zero or that the input was unreadable.
     */
    public Integer getFund(){
        try {
            return Integer.parseInt(etFund.getText());
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    public boolean isValid(){
        return etFund.isValid();
    }

    public DialogShopRequestWithdrawal setCancelable(boolean value) {
        alertDialog.setCancelable(value);
        alertDialog.setCanceledOnTouchOutside(value);
        return this;
    }

    public void setOnCancelClickListener(View.OnClickListener onClickListener) {
        btnCancel.setOnClickListener(onClickListener);
    }

    public void setOnConfirmClickListener(View.OnClickListener onClickListener) {
        btnConfirm.setOnClickListener(onClickListener);
    }

    public void show() {
        alertDialog.show();
    }

    /**
     * Blanks the label and disables confirm so it cannot be tapped again while the indicator
     * shows.
     */
    public void showLoading() {
        btnConfirm.setText("");
        btnConfirm.setEnabled(false);
        avLoading.setVisibility(View.VISIBLE);
    }
}
