/*
 * Creates a title-less AlertDialog with a transparent window background and the
 * dialog_message_confirm layout as its content, keeping the dialog, view and context in fields.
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

public class DialogTimePicker {
    private Context context;
    private View customView;
    private AlertDialog alertDialog;

    public DialogTimePicker(Context context) {
        this.context = context;
        alertDialog = new AlertDialog.Builder(context).create();
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_message_confirm, null);
        // The window feature is requested before the dialog is ever shown.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(customView);

    }
}
