/*
 * Wraps an AlertDialog that shows the inflated dialog_loading layout, keeping a handle on its
 * tvLoading text view so callers can change its text and typeface before or while calling show and
 * dismiss.
 */
package ir.ralronix.snaagrin.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ir.ralronix.snaagrin.R;

public class LoadingDialog {
    private AlertDialog alertDialog;
    private Context context;
    private TextView textView;
    private View customView;

    public LoadingDialog(Context context) {
        this.context = context;
        alertDialog = new AlertDialog.Builder(context).create();
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        alertDialog.setView(customView);
        textView = customView.findViewById(R.id.tvLoading);
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public void setText(String s) {
        // Appending an empty string turns a null argument into the text null.
        textView.setText(s + "");
    }

    public void setTextTypeface(Typeface font) {
        textView.setTypeface(font);
    }

    public void show() {
        alertDialog.show();
    }
}
