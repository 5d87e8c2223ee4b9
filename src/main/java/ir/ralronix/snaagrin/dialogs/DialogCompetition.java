/*
 * Wraps an AlertDialog whose content is a fixed inflated layout with no title and a transparent
 * window background; it exposes only show() and dismiss(), with no views for callers to fill.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;

public class DialogCompetition {
    private View view;
    private Context context;
    private AlertDialog alertDialog;

    public DialogCompetition(Context context) {


        this.context = context;

        alertDialog = new AlertDialog.Builder(context).create();
        view = LayoutInflater.from( context).inflate( R.layout.competition_dialog,null);


        // Requesting no title has to happen before the dialog is first shown, which is why it is
        // done in the constructor.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertDialog.setView( view);


    }



    public void dismiss() {
        this.alertDialog.dismiss();
    }



    public void show() {
        this.alertDialog.show();
    }
}
