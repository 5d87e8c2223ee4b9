/*
 * Wraps an AlertDialog around the popup_comment_new layout so a caller can collect a text comment
 * and a star rating. The constructor inflates and binds the views; the caller attaches its confirm
 * handler, calls show(), reads getComment and getPoint, and closes the dialog with dismiss(),
 * because the confirm button has no built-in close action.
 */
package ir.ralronix.snaagrin.helper;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import ir.ralronix.snaagrin.R;

public class AlertCommentNew {
    private AlertDialog alertDialog;
    private Button btnConfirm;
    private View customView;
    private Context context;
    private EditText etComment;
    private RatingBar ratingBar;

    public AlertCommentNew(Context $context) {
        this.context = $context;
        this.alertDialog = new AlertDialog.Builder($context).create();
        this.customView = LayoutInflater.from($context).inflate(R.layout.popup_comment_new, null);
        this.alertDialog.setView(this.customView);
        this.etComment = this.customView.findViewById(R.id.etComment);
        this.btnConfirm = this.customView.findViewById(R.id.btnConfirm);
        this.ratingBar = this.customView.findViewById(R.id.ratingBar);
        this.btnConfirm.setTypeface(FontHelper.getFontBold($context));
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    public String getComment() {
        return this.etComment.getText().toString();
    }

    /**
     * Returns the bar's current rating as a float, which may be fractional depending on the bar's
     * step size.
     */
    public float getPoint() {
        return this.ratingBar.getRating();
    }

    public void setOnConfirmClick(View.OnClickListener listener) {
        this.btnConfirm.setOnClickListener(listener);
    }

    public void show() {
        this.alertDialog.show();
    }
}
