/*
 * Confirmation dialog for sending a file: a titleless dialog with a transparent window background
 * holding a cancel button, a send button and a progress bar. The caller wires both buttons, calls
 * show, switches to the progress state while the send runs, and dismisses the dialog when done.
 */
package ir.ralronix.snaagrin.UI.socket_chat.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

import ir.ralronix.snaagrin.R;

public class ChatFileFileSendAlert {

    private AlertDialog alertDialog;
    private View rootView;
    private Button btnFilePictureCancel;
    private Button btnFilePictureSend;
    private ProgressBar progressBar;

    public ChatFileFileSendAlert(Context context) {
        alertDialog = new AlertDialog.Builder(context).create();
        // Inflated with no parent because the dialog supplies its own container once the view is
        // set on it.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_chat_file_file_send,null);
        alertDialog.setView(rootView);
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnFilePictureCancel = rootView.findViewById(R.id.btnFilePictureCancel);
        btnFilePictureSend = rootView.findViewById(R.id.btnFilePictureSend);
        progressBar = rootView.findViewById(R.id.progressBar);

    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public void hideProgress() {
        // Only the spinner is hidden; the send button removed by showProgress stays gone, and
        // INVISIBLE keeps the spinner's space in the layout.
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
        // GONE takes the send button out of the layout so it cannot be tapped again while a send
        // is in progress.
        btnFilePictureSend.setVisibility(View.GONE);
    }
}
