/*
 * Wraps an AlertDialog holding a rating bar, a comment box, a title and a confirm button, so the
 * user can give a rating and a comment. The setters return this so calls can chain before show.
 * The dialog does not act on its own input. The listener passed to setOnConfirmClick reads
 * getRating, getCommnet and isRatingChanged, and decides when to call dismiss.
 */
package ir.ralronix.snaagrin.UI.mobile_job.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;

public class DialogCommentStore {
    private Context context;
    private AlertDialog alertDialog;
    private RatingBar ratingBar;
    private EditText etComment;
    private Button btnConfirm;
    private TextView tvTitle;

    /**
     * Records whether the rating bar has moved since construction or since the last
     * setRatingChanged call. This lets a caller tell a chosen rating from the untouched default.
     */
    private boolean ratingChanged = false;

    public DialogCommentStore(Context context) {
        this.context = context;

        alertDialog = new AlertDialog.Builder(context).create();
        View viewDialog = LayoutInflater.from(context)
                .inflate(R.layout.comment_dialog, null);
        alertDialog.setView(viewDialog);

        btnConfirm = viewDialog.findViewById(R.id.btnConfirm);
        tvTitle = viewDialog.findViewById(R.id.tvTitle);
        ratingBar = viewDialog.findViewById(R.id.ratingBar);
        etComment = viewDialog.findViewById(R.id.etComment);
        // Any change, from a touch or from code, sets the flag, and nothing in this class clears
        // it again.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                ratingChanged = true;
            }
        });
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    public DialogCommentStore setTitle(String title) {
        this.tvTitle.setText(title);

        return this;
    }

    public void show() {
        this.alertDialog.show();
    }

    public DialogCommentStore setCancelable(boolean cancelable) {
        this.alertDialog.setCancelable(cancelable);
        // Both are set together, so a cancelable dialog closes on back or an outside touch, and a
        // non-cancelable one closes on neither.
        this.alertDialog.setCanceledOnTouchOutside(cancelable);

        return this;
    }

    public DialogCommentStore setOnConfirmClick(View.OnClickListener onClickListener) {
        this.btnConfirm.setOnClickListener(onClickListener);

        return this;
    }

    public float getRating() {
        return ratingBar.getRating();
    }

    public String getCommnet() {
        return etComment.getText().toString();
    }

    public boolean isRatingChanged() {
        return ratingChanged;
    }

    public void setRatingChanged(boolean ratingChanged) {
        this.ratingChanged = ratingChanged;
    }
}
