/*
 * Shows a message popup over a transparent window with a description and either one confirm button
 * or a yes/no pair, chosen with setType. The constructor inflates the layout, looks up every view
 * and starts in single-button mode; callers then set text, listeners and cancel behaviour through
 * the chainable setters and call show(). No button has a handler of its own, so each supplied
 * listener must call dismiss() when the popup should close.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import ir.ralronix.snaagrin.R;

public class DialogPopup {
    private AlertDialog alertDialog;
    private Button btnConfirm;
    private Button btnNo;
    private Button btnYes;
    private CardView cardView;
    private Context context;
    private ImageView imageView;
    private LinearLayout ll_yes_no;
    private TextView tvDescription;

    public DialogPopup(Context context) {
        this.context = context;
        this.alertDialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate( R.layout.dialog_popup,null);
        this.alertDialog.setView(view);
        // The colour is transparent, so only the inflated layout's own background is drawn.
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // imageView and cardView are exposed through getters rather than setters, so callers style
        // them directly.
        this.btnConfirm = view.findViewById(R.id.btnConfirm);
        this.btnNo = view.findViewById(R.id.btnNo);
        this.btnYes = view.findViewById(R.id.btnYes);
        this.imageView = view.findViewById(R.id.imageview);
        this.cardView = view.findViewById(R.id.cardView);
        this.ll_yes_no = view.findViewById(R.id.ll_yes_no);
        this.tvDescription = view.findViewById(R.id.tvDescription);
        // Starting in single-button mode means the yes/no row stays GONE until setType(true) is
        // called.
        setType(false);
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    public CardView getCardView() {
        return this.cardView;
    }

    public ImageView getImageView() {
        return this.imageView;
    }

    /**
     * The listener fires for back-key or outside-touch cancels, which setCancelable(false) turns
     * off; a plain dismiss() does not count as a cancel.
     */
    public void setCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.alertDialog.setOnCancelListener(onCancelListener);
    }

    public DialogPopup setCancelable(boolean cancelable) {
        this.alertDialog.setCancelable(cancelable);
        this.alertDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void setConfirmBtnText(String text) {
        this.btnConfirm.setText(text);
    }

    public DialogPopup setDescription(String description) {
        this.tvDescription.setText(description);
        return this;
    }

    public DialogPopup setOnConfirmClick(View.OnClickListener onClickListener) {
        this.btnConfirm.setOnClickListener(onClickListener);
        return this;
    }

    public DialogPopup setOnNoClick(View.OnClickListener onClickListener) {
        this.btnNo.setOnClickListener(onClickListener);
        return this;
    }

    public DialogPopup setOnYesClick(View.OnClickListener onClickListener) {
        this.btnYes.setOnClickListener(onClickListener);
        return this;
    }

    // true shows the yes/no buttons, false the single confirm button
    public DialogPopup setType(boolean yesNo) {
        // Exactly one of the two button areas is visible after each call, so repeated calls switch
        // modes without ever leaving both shown.
        if (yesNo) {
            this.ll_yes_no.setVisibility(View.VISIBLE);
            this.btnConfirm.setVisibility(View.GONE);
        } else {
            this.ll_yes_no.setVisibility(View.GONE);
            this.btnConfirm.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public void show() {
        this.alertDialog.show();
    }
}
