/*
 * Builds a titled dialog from popup_profile_job_call with call, SMS and close buttons. The
 * constructor sets the title, gives all four views a bold font and makes the close button dismiss
 * the dialog. The call and SMS actions come only from listeners the caller passes in, so a button
 * without one does nothing when tapped. Nothing appears until show() is called.
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.ralronix.snaagrin.R;

public class AlertProfileJobCall {
    private AlertDialog alertDialog;
    private Button btnCall;
    private Button btnClose;
    private Button btnSMS;
    private View customView;
    private Context context;
    private TextView tvTitle;

    public AlertProfileJobCall(Context mContext, String mTitle) {
        this.context = mContext;
        this.alertDialog = new AlertDialog.Builder(this.context).create();
        this.customView = LayoutInflater.from(this.context).inflate(R.layout.popup_profile_job_call, null);
        this.alertDialog.setView(this.customView);
        this.tvTitle = this.customView.findViewById(R.id.tvTitle);
        this.tvTitle.setText(mTitle);
        this.btnCall = this.customView.findViewById(R.id.btnCall);
        this.btnSMS = this.customView.findViewById(R.id.btnSMS);
        this.btnClose = this.customView.findViewById(R.id.btnClose);
        this.tvTitle.setTypeface(FontHelper.getFontBold(this.context));
        this.btnClose.setTypeface(FontHelper.getFontBold(this.context));
        this.btnCall.setTypeface(FontHelper.getFontBold(this.context));
        this.btnSMS.setTypeface(FontHelper.getFontBold(this.context));
        this.btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertProfileJobCall.this.dismiss();
            }
        });
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    /**
     * The listener receives the tapped button, not the dialog; it has to call dismiss() itself if
     * the dialog should close after the tap.
     */
    public void setCallClick(View.OnClickListener listener) {
        this.btnCall.setOnClickListener(listener);
    }

    public void setSMSClick(View.OnClickListener listener) {
        this.btnSMS.setOnClickListener(listener);
    }

    public void show() {
        this.alertDialog.show();
    }
}
