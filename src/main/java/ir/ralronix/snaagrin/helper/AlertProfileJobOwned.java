/*
 * Builds a borderless notice dialog from popup_profile_job_owned with a single close button. The
 * window's title and background are removed in the constructor, before show(), so only the
 * inflated layout appears. By default the close button dismisses the dialog; setCustomViewDismiss
 * puts the caller's listener in its place.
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

public class AlertProfileJobOwned {
    private AlertDialog alertDialog;
    private Button btnClose;
    private View customView;
    private Context context;

    public AlertProfileJobOwned(Context $context) {
        this.context = $context;
        this.alertDialog = new AlertDialog.Builder($context).create();
        this.customView = LayoutInflater.from($context).inflate(R.layout.popup_profile_job_owned, null);
        this.alertDialog.setView(this.customView);
        // FEATURE_NO_TITLE has to be requested before the dialog is shown, which is why it is done
        // here in the constructor.
        this.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Color.TRANSPARENT is fully transparent, so the window adds no background of its own
        // around the layout.
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.btnClose = this.customView.findViewById(R.id.btnClose);
        this.btnClose.setTypeface(FontHelper.getFontBold($context));
        this.btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertProfileJobOwned.this.dismiss();
            }
        });
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    /**
     * Replaces the default close handler instead of adding to it, so the given listener must call
     * dismiss() itself if the dialog should still close.
     */
    public void setCustomViewDismiss(View.OnClickListener onClickListener) {
        this.btnClose.setOnClickListener(onClickListener);
    }

    public void show() {
        this.alertDialog.show();
    }
}
