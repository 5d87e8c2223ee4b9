/*
 * Shows one comment in a dialog built from an inflated layout: a name, the comment text, a star
 * rating with a text form of the score, and an image whose visibility is fixed by the constructor
 * flag. Callers create it, chain the setters to fill the views, then call show(); the close area
 * and dismiss() both end it. setPic loads the image asynchronously through Picasso, so the picture
 * can appear after the dialog is already visible.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.Picasso;

import ir.ralronix.snaagrin.R;
import ir.ralronix.snaagrin.helper.FontHelper;

public class DialogCommentShow {
    private AlertDialog alertDialog;
    private ImageView imageView;
    private LinearLayout ll_close;
    private LinearLayout ll_gard;
    private RatingBar ratingBar;
    private TextView tvComment;
    private TextView tvName;
    private TextView tvStars;

    /**
     * Every view lookup and listener is set here, so the setters can be called in any order
     * afterwards; the tvStars typeface is applied once here, while setTypeface only touches the
     * name and comment views.
     */
    public DialogCommentShow( Context context, boolean isUpdate) {

        this.alertDialog = new AlertDialog.Builder(context).create();
        View view = LayoutInflater.from(context).inflate( R.layout.dialog_commnet_show,null);
        this.alertDialog.setView(view);
        this.tvComment = view.findViewById(R.id.tvComment);
        this.ll_close = view.findViewById(R.id.ll_close);
        this.tvStars = view.findViewById(R.id.tvStars);
        this.tvName = view.findViewById(R.id.tvName);
        this.ratingBar = view.findViewById(R.id.ratingBar);
        this.tvStars.setTypeface(FontHelper.getFontDiroz( context));
        this.imageView = view.findViewById(R.id.imageView);
        this.ll_gard = view.findViewById(R.id.ll_gard);
        this.ll_gard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
            }
        });
        this.ll_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                DialogCommentShow.this.dismiss();
            }
        });



        // When isUpdate is false the image view is GONE, so it takes no space and an image loaded
        // by setPic stays hidden.
        if (isUpdate) {
            this.imageView.setVisibility(View.VISIBLE);
        } else {
            this.imageView.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    public ImageView getImageView() {
        return this.imageView;
    }


    /**
     * Applies the flag to both the back key and taps outside the window, so one call controls both
     * ways of cancelling.
     */
    public DialogCommentShow setCancelable(boolean cancelable) {
        this.alertDialog.setCancelable(cancelable);
        this.alertDialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Concatenating with an empty string means a null comment is displayed as the text "null".
     */
    public DialogCommentShow setComment(String comment) {
        this.tvComment.setText("" + comment);
        return this;
    }

    public DialogCommentShow setName(String name) {
        this.tvName.setText("" + name);
        return this;
    }

    public void setNameFont(Typeface typeface) {
        this.tvName.setTypeface(typeface);
    }

    public void setPic(String url) {
        Picasso.get().load(url).into(this.imageView);
    }

    /**
     * A whole rating from 1 to 5 is printed as an integer, so 4.0f gives "4" before the suffix
     * while 3.5f gives "3.5"; 0.0f is not in that list and prints as "0.0".
     */
    public void setRatingBar(float rating) {
        this.ratingBar.setRating(rating);
        double d = rating;
        // Whole ratings are shown without a decimal part
        if (d == 1.0d || d == 2.0d || d == 3.0d || d == 4.0d || d == 5.0d) {
            TextView textView = this.tvStars;
            StringBuilder sb = new StringBuilder();
            sb.append((int) rating);
            sb.append(" از 5");
            textView.setText(sb.toString());
            return;
        }
        TextView textView = this.tvStars;
        StringBuilder sb = new StringBuilder();
        sb.append(rating);
        sb.append(" از 5");
        textView.setText(sb.toString());
    }

    public void setTypeface(Typeface typeface) {
        this.tvComment.setTypeface(typeface);
        this.tvName.setTypeface(typeface);
    }

    public void show() {
        this.alertDialog.show();
    }
}
