/*
 * Shows a titled dialog with call, SMS and close buttons. The constructor sets the title and makes
 * close dismiss the dialog, while setCallClick and setSMSClick attach the caller's actions.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;

public class AlertProfileJobCall {
    private Context context;
    private AlertDialog alertDialog;
    private View customView;

    private Button btnSMS,btnCall,btnClose;
    private TextView tvTitle;

    /**
     * The title is set once here, and no method changes it later.
     */
    public AlertProfileJobCall(Context context, String title) {

        this.context=context;
        alertDialog=new AlertDialog.Builder(context).create();
        LayoutInflater inflater=LayoutInflater.from(context);
        customView=inflater.inflate(R.layout.popup_profile_job_call,null);
        alertDialog.setView(customView);

        tvTitle=customView.findViewById(R.id.tvTitle);
        tvTitle.setText(title);

        btnCall=customView.findViewById(R.id.btnCall);
        btnSMS=customView.findViewById(R.id.btnSMS);
        btnClose=customView.findViewById(R.id.btnClose);
        // Only the close button dismisses on its own. The call and SMS listeners set by the caller
        // leave the dialog open unless they call dismiss.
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
    public void setCallClick(View.OnClickListener clickListener){
        btnCall.setOnClickListener(clickListener);
    }
    public void setSMSClick(View.OnClickListener clickListener){
        btnSMS.setOnClickListener(clickListener);
    }
}
