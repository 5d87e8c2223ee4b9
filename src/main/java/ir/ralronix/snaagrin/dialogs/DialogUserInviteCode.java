/*
 * Shows a user's invite code in a title-less dialog with a tap-to-copy icon. The constructor finds
 * the views, makes the copy icon put the code's digits on the clipboard, and makes cancel dismiss
 * by default. Chainable setters fill in the title, description, image, code and button handlers,
 * before or after show(). A private helper maps the message type held in dialogType to a card
 * colour and icon.
 */
package ir.ralronix.snaagrin.dialogs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;

import ir.ralronix.snaagrin.R;

public class DialogUserInviteCode {
    /**
     * Read only by setImageViewDrawable to pick the card colour and icon.
     */
    private DialogMessageConfirm.DialogType dialogType;
    private Context context;
    private AlertDialog alertDialog;
    private View customView;
    private ImageView imageView;
    private TextView tvTitle;
    private TextView tvDescription;
    private TextView tvInviteCode;
    private CardView cardViewImage;
    private Button btnCancel;
    private Button btnConfirm;
    private ImageView imgCopyToClipboard;

    public DialogUserInviteCode(Context context) {
        this.context = context;
        alertDialog = new AlertDialog.Builder(context).create();
        customView = LayoutInflater.from(context).inflate(R.layout.dialog_invite_code, null);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setView(customView);
        tvTitle = customView.findViewById(R.id.tvTitle);
        tvDescription = customView.findViewById(R.id.tvDescription);
        imageView = customView.findViewById(R.id.imageView);
        cardViewImage = customView.findViewById(R.id.cardViewImage);
        btnCancel = customView.findViewById(R.id.btnCancel);
        tvInviteCode = customView.findViewById(R.id.tvInviteCode);
        imgCopyToClipboard = customView.findViewById(R.id.imgCopyToClipboard);
        imgCopyToClipboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is read from the TextView at click time, so it is whatever
                // setUserInviteCode last set; for example, the text "Code: 12-345" is copied as
                // "12345".
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // only the digits of the shown code are copied
                ClipData clip = ClipData.newPlainText("Invite Code", tvInviteCode.getText().toString().replaceAll("[^0-9]", ""));
                clipboard.setPrimaryClip(clip);
                // A short toast confirms the copy.
                Toast.makeText(context, "کد معرف شما در کلیپ بودر ذخیره شد", Toast.LENGTH_SHORT).show();
            }
        });
        // Default cancel action; setOnCancelClick replaces this listener, so a custom one has to
        // dismiss the dialog itself if needed.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm = customView.findViewById(R.id.btnConfirm);
    }

    /**
     * Each case sets the image card's background colour and its icon to the pair for that message
     * type: info, success, warning or danger. A type not listed leaves both as they are.
     */
    private void setImageViewDrawable() {

        switch (dialogType) {
            case DIALOG_MESSAGE_INFO:
                cardViewImage.setCardBackgroundColor(context.getResources().getColor(R.color.colorAccentLight));
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dialog_message_info));
                break;
            case DIALOG_MESSAGE_SUCCESS:
                cardViewImage.setCardBackgroundColor(context.getResources().getColor(R.color.colorSuccess));
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dialog_message_success));
                break;
            case DIALOG_MESSAGE_WARNING:
                cardViewImage.setCardBackgroundColor(context.getResources().getColor(R.color.colorWarning));
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dialog_message_warning));
                break;
            case DIALOG_MESSAGE_DANGER:
                cardViewImage.setCardBackgroundColor(context.getResources().getColor(R.color.colorDanger));
                imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_dialog_message_danger));
                break;
        }
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public DialogUserInviteCode setCancelText(String cancelText) {
        btnCancel.setText(cancelText);
        return this;
    }

    public DialogUserInviteCode setConfirmText(String confirmText) {
        btnConfirm.setText(confirmText);
        return this;
    }

    /**
     * Takes a View visibility constant, such as View.GONE, to hide the confirm button.
     */
    public DialogUserInviteCode setConfirmVisibility(int visibility) {
        btnConfirm.setVisibility(visibility);
        return this;
    }

    public DialogUserInviteCode setDescription(String description) {
        tvDescription.setText(description);
        return this;
    }

    /**
     * Replaces only the icon; the card colour from the layout or from setImageViewDrawable stays.
     */
    public DialogUserInviteCode setImageView(Drawable resource) {
        imageView.setImageDrawable(resource);
        return this;
    }


    public DialogUserInviteCode setOnCancelClick(View.OnClickListener onCancelClick) {
        btnCancel.setOnClickListener(onCancelClick);
        return this;
    }


    public DialogUserInviteCode setOnConfirmClick(View.OnClickListener onConfirmClick) {
        btnConfirm.setOnClickListener(onConfirmClick);
        return this;
    }


    public DialogUserInviteCode setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public DialogUserInviteCode setUserInviteCode(String inviteCode) {
        // Concatenating with "" turns a null code into the text "null" instead of passing null to
        // setText.
        tvInviteCode.setText("" + inviteCode);
        return this;
    }

    /**
     * Shows the dialog with whatever the setters have put into its views, before or after this
     * call.
     */
    public void show() {
        alertDialog.show();
    }
}
