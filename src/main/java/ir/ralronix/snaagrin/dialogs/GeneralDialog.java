/*
 * Wraps an AlertDialog that shows a title, a description and either a single confirm button or a
 * yes/no pair, switched by setType. The constructor finds the views and starts in single-button
 * mode. The other setters fill in text, click handlers and cancel behaviour, and most of them
 * return this for chaining. No listener set here dismisses the dialog, so button handlers must
 * call dismiss() when needed.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;

public class GeneralDialog {

    private AlertDialog alertDialog;
    private TextView tvTitle;
    private TextView tvDescription;
    private Button btnYes;
    private Button btnNo;
    private Button btnConfirm;
    private LinearLayout ll_yes_no;

    public GeneralDialog(Context context) {
        alertDialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.general_dialog, null);
        alertDialog.setView(view);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnConfirm = view.findViewById(R.id.btnConfirm);
        btnNo = view.findViewById(R.id.btnNo);
        btnYes = view.findViewById(R.id.btnYes);
        ll_yes_no = view.findViewById(R.id.ll_yes_no);
        tvDescription = view.findViewById(R.id.tvDescription);
        tvTitle = view.findViewById(R.id.tvTitle);
        // Starts in confirm-only mode, with the yes/no row hidden and the confirm button visible.
        setType(false);


    }


    public void dismiss() {
        alertDialog.dismiss();
    }

    /**
     * Runs when the dialog is cancelled by the back button or an outside touch, not when dismiss()
     * is called.
     */
    public void setCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        alertDialog.setOnCancelListener(onCancelListener);
    }

    /**
     * Applies the flag to both back-button and outside-touch cancelling; false keeps the dialog
     * open until dismiss() is called.
     */
    public GeneralDialog setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Unlike most of the other setters it returns nothing, so it cannot be chained.
     */
    public void setConfirmBtnText(String text) {
        btnConfirm.setText(text);
    }

    public GeneralDialog setDescription(String description) {
        tvDescription.setText(description);
        return this;
    }

    public GeneralDialog setOnConfirmClick(View.OnClickListener onConfirmClick) {

        btnConfirm.setOnClickListener(onConfirmClick);
        return this;
    }


    public GeneralDialog setOnNoClick(View.OnClickListener onNoClick) {
        btnNo.setOnClickListener(onNoClick);
        return this;
    }

    public GeneralDialog setOnYesClick(View.OnClickListener onYesClick) {
        btnYes.setOnClickListener(onYesClick);
        return this;
    }


    public GeneralDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }


    // true shows the yes/no buttons, false the single confirm button
    public GeneralDialog setType(boolean yes_no) {

        // GONE rather than INVISIBLE frees the hidden buttons' space in the layout.
        if (yes_no) {
            ll_yes_no.setVisibility(View.VISIBLE);
            btnConfirm.setVisibility(View.GONE);
        } else {
            ll_yes_no.setVisibility(View.GONE);
            btnConfirm.setVisibility(View.VISIBLE);
        }

        return this;
    }


    public void show() {
        alertDialog.show();
    }
}
