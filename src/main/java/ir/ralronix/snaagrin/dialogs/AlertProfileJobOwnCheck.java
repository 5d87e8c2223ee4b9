/*
 * Shows a borderless confirmation dialog with confirm and close buttons. Close dismisses on its
 * own, while the confirm action comes from setBtnConfirmClick.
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

public class AlertProfileJobOwnCheck {

    private Context context;
    private AlertDialog alertDialog;
    private View customView;

    private Button btnConfirm,btnClose;


    public AlertProfileJobOwnCheck(Context context) {

        this.context=context;
        alertDialog=new AlertDialog.Builder(context).create();
        LayoutInflater inflater=LayoutInflater.from(context);
        customView=inflater.inflate(R.layout.popup_profile_job_own_check,null);
        alertDialog.setView(customView);
        // Both window changes run before show, because a window feature must be requested before
        // the dialog's content is installed. The transparent background lets the layout's own
        // shape show instead of the default frame.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        btnConfirm=customView.findViewById(R.id.btnConfirm);
        btnClose=customView.findViewById(R.id.btnClose);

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
     * The confirm listener does not dismiss by itself; call dismiss from it when done.
     */
    public void setBtnConfirmClick(View.OnClickListener clickListener){
        btnConfirm.setOnClickListener(clickListener);
    }
}
