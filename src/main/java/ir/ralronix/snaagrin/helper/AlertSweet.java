/*
 * Wraps an AlertDialog around the popup_alert layout and lets callers fill its title, description
 * and two buttons through chained setters before calling show. The constructor inflates the layout
 * and looks up the views once. Every setter writes straight to those views, so calls made after
 * show also change the visible dialog.
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;

public class AlertSweet {

    private AlertDialog alertDialog;
    private TextView tvTitle;
    private TextView tvDescription;
    private Button btnNo;
    private Button btnYes;
    private Context context;

    public AlertSweet(Context context) {
        this.context = context;
        alertDialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate(R.layout.popup_alert, null);
        alertDialog.setView(view);

        btnNo = view.findViewById(R.id.btnNo);
        btnYes = view.findViewById(R.id.btnYes);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvDescription = view.findViewById(R.id.tvDescription);

        // The window is given a transparent background so it adds nothing of its own around the
        // inflated layout. getWindow is non-null here because create has already run.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public AlertSweet hideNOButton() {
        btnNo.setVisibility(View.GONE);
        return this;
    }

    /**
     * One flag drives both the back button and taps outside the dialog.
     */
    public AlertSweet setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        alertDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public AlertSweet setDescription(String description) {
        tvDescription.setText(description);
        return this;
    }

    /**
     * Neither button has a listener until one is set. A listener set on these buttons does not
     * close the dialog by itself, so callers call dismiss.
     */
    public AlertSweet setOnNOClick(View.OnClickListener listener) {
        btnNo.setOnClickListener(listener);
        return this;
    }

    public AlertSweet setOnYesClick(View.OnClickListener listener) {
        btnYes.setOnClickListener(listener);
        return this;
    }

    public AlertSweet setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public AlertSweet setYesButtonText(String yesButtonText) {
        btnYes.setText(yesButtonText);
        return this;
    }

    public void show() {
        alertDialog.show();
    }
}
