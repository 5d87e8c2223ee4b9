/*
 * Shows a dialog from the popup_profile_job_detail layout with a caller-given title and a close
 * button that dismisses it. All binding happens in the constructor, so callers only construct it
 * and call show(), or close it from outside with dismiss().
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ir.ralronix.snaagrin.R;

public class AlertProfileJobDetail {
    private AlertDialog alertDialog;
    private Button btnClose;
    private View customView;
    private Context context;
    private TextView tvTitle;

    public AlertProfileJobDetail(Context $context, String title) {
        this.context = $context;
        this.alertDialog = new AlertDialog.Builder($context).create();
        this.customView = LayoutInflater.from($context).inflate(R.layout.popup_profile_job_detail, null);
        this.alertDialog.setView(this.customView);
        this.tvTitle = this.customView.findViewById(R.id.tvTitle);
        this.btnClose = this.customView.findViewById(R.id.btnClose);
        this.tvTitle.setText(title);
        // Only the close button gets the bold font; the title keeps the layout's typeface.
        this.btnClose.setTypeface(FontHelper.getFontBold($context));
        this.btnClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertProfileJobDetail.this.dismiss();
            }
        });
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    public void show() {
        this.alertDialog.show();
    }
}
