/*
 * Builds a titled message dialog whose icon and icon background color mark one of four kinds:
 * info, success, warning or danger. The constructor inflates the layout, removes the default title
 * and background, finds the views and applies the look for the kind. Every setter can therefore be
 * called right away and chained before show. The cancel button dismisses the dialog unless
 * setOnCancelClick replaces that behavior.
 */
package ir.ralronix.snaagrin.UI.mobile_job.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import ir.ralronix.snaagrin.R;

public class DialogMessage {
    /**
     * These values match the cases in setImageViewDrawable: 0 is info, 1 success, 2 warning and 3
     * danger.
     */
    public static int DIALOG_MESSAGE_INFO = 0;
    public static int DIALOG_MESSAGE_SUCCESS = 1;
    public static int DIALOG_MESSAGE_WARNING = 2;
    public static int DIALOG_MESSAGE_DANGER = 3;
    private Context context;
    private AlertDialog alertDialog;
    private TextView tvTitle;
    private TextView tvDescription;
    private ImageView imageView;
    private Button btnCancel;
    private int messageType;
    private View customView;
    private CardView cardViewImage;

    public DialogMessage(Context context, int messageType) {
        this.context = context;
        this.alertDialog = new AlertDialog.Builder(this.context).create();
        this.customView = LayoutInflater.from(this.context)
                .inflate(R.layout.dialog_message, null);

        // The title feature is removed and the window made transparent so that only the inflated
        // layout is drawn, with no default dialog frame around it.
        this.alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.alertDialog.setView(this.customView);
        this.messageType = messageType;

        tvTitle = this.customView.findViewById(R.id.tvTitle);
        tvDescription = this.customView.findViewById(R.id.tvDescription);
        imageView = this.customView.findViewById(R.id.imageView);
        cardViewImage = this.customView.findViewById(R.id.cardViewImage);
        btnCancel = this.customView.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Runs last, after cardViewImage and imageView have been found, because it writes to both.
        this.setImageViewDrawable();
    }

    private void setImageViewDrawable() {
        // A type outside 0 to 3 matches no case and leaves the icon and card color as the layout
        // defines them.
        switch (this.messageType) {
            case 0:
                this.cardViewImage.setCardBackgroundColor(this.context.getResources().getColor(R.color.colorAccentLight));
                this.imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_dialog_message_info));
                break;
            case 1:
                this.cardViewImage.setCardBackgroundColor(this.context.getResources().getColor(R.color.colorSuccess));
                this.imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_dialog_message_success));
                break;
            case 2:
                this.cardViewImage.setCardBackgroundColor(this.context.getResources().getColor(R.color.colorWarning));
                this.imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_dialog_message_warning));
                break;
            case 3:
                this.cardViewImage.setCardBackgroundColor(this.context.getResources().getColor(R.color.colorDanger));
                this.imageView.setImageDrawable(this.context.getResources().getDrawable(R.drawable.ic_dialog_message_danger));
                break;
        }
    }

    public void dismiss() {
        this.alertDialog.dismiss();
    }

    /**
     * The text is parsed as HTML, so markup in it is rendered, and a plain string containing angle
     * brackets or ampersands may display differently. On API 24 and later the compact mode flag is
     * passed, and older versions use the one-argument form.
     */
    public DialogMessage setDescription(String description) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            this.tvDescription.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
        } else {
            this.tvDescription.setText(Html.fromHtml(description));
        }

        return this;
    }

    /**
     * Replaces the icon chosen by the message type but keeps the card color of that type.
     */
    public DialogMessage setImageView(Drawable drawable) {
        this.imageView.setImageDrawable(drawable);

        return this;
    }

    /**
     * The new listener replaces the one that dismisses the dialog, so it must call dismiss itself
     * if the dialog should close.
     */
    public DialogMessage setOnCancelClick(View.OnClickListener onClickListener) {
        this.btnCancel.setOnClickListener(onClickListener);

        return this;
    }

    public DialogMessage setTitle(String title) {
        this.tvTitle.setText(title);

        return this;
    }

    public void show() {
        this.alertDialog.show();
    }
}
