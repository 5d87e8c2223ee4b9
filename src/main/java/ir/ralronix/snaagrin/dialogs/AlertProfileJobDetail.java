/*
 * Shows an information dialog with a title given at construction and one close button that
 * dismisses it. Callers only construct it and call show.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.FontHelper;

public class AlertProfileJobDetail {
    private Context context;
    private AlertDialog alertDialog;
    private View customView;

    private Button btnClose;
    private TextView tvTitle;

    /**
     * The title is applied once during construction, and nothing changes it afterwards.
     */
    public AlertProfileJobDetail(Context context, String title) {

        this.context=context;
        alertDialog=new AlertDialog.Builder(context).create();
        LayoutInflater inflater=LayoutInflater.from(context);
        customView=inflater.inflate(R.layout.popup_profile_job_detail,null);
        alertDialog.setView(customView);

        tvTitle=customView.findViewById(R.id.tvTitle);

        // The close button is drawn in the Diroz font from FontHelper, while the title keeps the
        // layout's font.
        btnClose=customView.findViewById(R.id.btnClose);
        //*--------------------- set texts ---------------------*//
        tvTitle.setText(title);
        //*--------------------- set fonts ---------------------*//
        btnClose.setTypeface(FontHelper.getFontDiroz(context));
        //*--------------------- setup click listeners ---------------------*//
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No hook is offered for the close action, so closing always just dismisses.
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
}
