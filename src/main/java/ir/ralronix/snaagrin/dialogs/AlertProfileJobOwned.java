/*
 * Shows a borderless notice dialog whose single close button dismisses it by default.
 * setCustomViewDismiss lets a caller swap in its own close action.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.FontHelper;

public class AlertProfileJobOwned {
    private Context context;
    private AlertDialog alertDialog;
    private View customView;

    private Button btnClose;

    public AlertProfileJobOwned(Context context) {

        this.context=context;
        alertDialog=new AlertDialog.Builder(context).create();
        LayoutInflater inflater=LayoutInflater.from(context);
        customView=inflater.inflate(R.layout.popup_profile_job_owned,null);
        alertDialog.setView(customView);
        // With no title bar and a transparent window background, only the inflated layout is
        // visible.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnClose=customView.findViewById(R.id.btnClose);
        // The close button is drawn in the Diroz font from FontHelper.
        btnClose.setTypeface(FontHelper.getFontDiroz(context));
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
    public void dismiss(){
        alertDialog.dismiss();
    }
    public void show(){
        alertDialog.show();
    }

    /**
     * setOnClickListener replaces the default dismiss listener, so the new listener must call
     * dismiss if the dialog should close.
     */
    public void setCustomViewDismiss(View.OnClickListener clickListener){
        btnClose.setOnClickListener(clickListener);
    }
}
