/*
 * Wraps an AlertDialog holding a comment box, a rating bar and a confirm button. The caller wires
 * the confirm action, shows the dialog, and on confirm reads getComment and getPoint, using
 * isRatingChanged to tell whether the rating was touched.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;

public class AlertCommentNew {

    private Context context;
    private AlertDialog alertDialog;
    private View customView;

    private EditText etComment;
    private Button btnConfirm;
    private RatingBar ratingBar;

    /**
     * Set by the rating listener and never cleared inside this class. Reset it through
     * setRatingChanged(false) before reusing the dialog.
     */
    private boolean ratingChanged=false;

    public AlertCommentNew(Context context) {

        this.context = context;
        alertDialog = new AlertDialog.Builder(context).create();
        LayoutInflater inflater = LayoutInflater.from(context);
        customView = inflater.inflate(R.layout.popup_comment_new, null);
        alertDialog.setView(customView);

        etComment = customView.findViewById(R.id.etComment);
        btnConfirm = customView.findViewById(R.id.btnConfirm);
        ratingBar = customView.findViewById(R.id.ratingBar);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The fromUser argument is ignored, so a rating set from code also marks the flag.
                ratingChanged=true;
            }
        });

    }

    public boolean isRatingChanged() {
        return ratingChanged;
    }

    public void setRatingChanged(boolean ratingChanged) {
        this.ratingChanged = ratingChanged;
    }

    public void dismiss(){
        alertDialog.dismiss();
    }

    public void show(){
        alertDialog.show();
    }

    public String getComment() {
        return etComment.getText().toString();
    }
    public float getPoint(){
        return ratingBar.getRating();
    }

    /**
     * The confirm button has no built-in dismiss, so the listener must call dismiss itself.
     */
    public void setOnConfirmClick(View.OnClickListener clickListener){
        btnConfirm.setOnClickListener(clickListener);
    }

}
