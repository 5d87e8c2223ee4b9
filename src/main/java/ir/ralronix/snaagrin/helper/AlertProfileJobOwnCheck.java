/*
 * Builds a borderless confirmation dialog from popup_profile_job_own_check with a confirm and a
 * close button. The constructor removes the window title and background so only the layout is
 * drawn, sets a bold font on the close button and makes that button dismiss the dialog. The
 * confirm action comes from the caller through setBtnConfirmClick, and it does not close the
 * dialog unless that listener calls dismiss().
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import ir.ralronix.snaagrin.R;

public class AlertProfileJobOwnCheck {
    private AlertDialog alertDialog;
    private Button btnClose;
    private Button btnConfirm;
    private View customView;
    private Context context;

    public AlertProfileJobOwnCheck(Context $context) {
        this.context = $context;
        this.alertDialog = new AlertDialog.Builder($context).create();
        this.customView = LayoutInflater.from($context).inflate(R.layout.popup_profile_job_own_check, null);
        this.alertDialog.setView(this.customView);
        // Window.FEATURE_NO_TITLE is requested here, before show() builds the dialog's content.
        this.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color.TRANSPARENT is ARGB 0x00000000, so only the inflated layout's own background
        // shows.
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The confirm button keeps the layout's typeface; only the close button is set bold below.
        this.btnConfirm = this.customView.findViewById(R.id.btnConfirm);
        this.btnClose = this.customView.findViewById(R.id.btnClose);
        this.btnClose.setTypeface(FontHelper.getFontBold($context));
        this.btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertProfileJobOwnCheck.this.dismiss();
            }
        });
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    public void setBtnConfirmClick(View.OnClickListener listener) {
        this.btnConfirm.setOnClickListener(listener);
    }

    public void show() {
        this.alertDialog.show();
    }
}
