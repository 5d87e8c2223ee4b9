/*
 * Wraps an AlertDialog showing the dialog_base_loading layout, with no text to set; callers pair
 * show with dismiss.
 */
package ir.ralronix.snaagrin.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import ir.ralronix.snaagrin.R;

public class LoadingDialogHelper {
    private AlertDialog alertDialog;
    private View customView;


    public LoadingDialogHelper(Context context) {

        alertDialog = new AlertDialog.Builder(context).create();
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_base_loading, null);
        alertDialog.setView(customView);
        // Outside touches do not close it, but the back key still can, since cancelable stays at
        // its default.
        alertDialog.setCanceledOnTouchOutside(false);

    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public void show() {
        alertDialog.show();
    }

}
