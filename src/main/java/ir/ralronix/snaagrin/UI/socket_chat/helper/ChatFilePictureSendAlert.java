/*
 * Confirmation dialog for sending a picture: a titleless, transparent-backed dialog that previews
 * the picture at the given URI above cancel and send buttons and a progress bar. The caller
 * attaches listeners to both buttons, shows the dialog, and calls showProgress once sending
 * starts, then dismiss when it ends.
 */
package ir.ralronix.snaagrin.UI.socket_chat.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;

public class ChatFilePictureSendAlert {

    private AlertDialog alertDialog;
    private View rootView;
    private ImageView imageViewFilePicture;
    private Button btnFilePictureCancel;
    private Button btnFilePictureSend;
    private ProgressBar progressBar;

    public ChatFilePictureSendAlert(Context context,Uri uri) {
        alertDialog = new AlertDialog.Builder(context).create();
        // Inflated without a parent because setView hands the view to the dialog, which places it
        // in its own content area.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_chat_file_picture_send,null);
        alertDialog.setView(rootView);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageViewFilePicture = rootView.findViewById(R.id.imageViewFilePicture);
        btnFilePictureCancel = rootView.findViewById(R.id.btnFilePictureCancel);
        btnFilePictureSend = rootView.findViewById(R.id.btnFilePictureSend);
        progressBar = rootView.findViewById(R.id.progressBar);

        // The preview is set once at construction, so one dialog shows the same picture for its
        // whole life; a new picture needs a new instance.
        imageViewFilePicture.setImageURI(uri);
    }


    public void dismiss() {
        alertDialog.dismiss();
    }

    public void hideProgress() {
        // Hides only the spinner; the send button that showProgress removed is not brought back.
        progressBar.setVisibility(View.INVISIBLE);
    }

    public void setBtnFilePictureCancelClick(View.OnClickListener listener) {
        btnFilePictureCancel.setOnClickListener(listener);
    }

    public void setBtnFilePictureSendClick(View.OnClickListener listener) {
        btnFilePictureSend.setOnClickListener(listener);
    }

    public void show() {
        alertDialog.show();
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // Removing the send button while the spinner shows keeps the user from sending the same
        // picture twice.
        btnFilePictureSend.setVisibility(View.GONE);
    }
}
