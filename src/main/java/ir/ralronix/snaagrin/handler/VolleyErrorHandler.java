/*
 * Turns a failed Volley request into a warning dialog for the user, or into nothing when the
 * failure is not a case it handles. handleError chooses by the error's class.
 * handleErrorStatusCode chooses by the HTTP status in the server's response and hands over to
 * handleError when there is no response. Both paths end the same way: a warning-type
 * DialogMessageConfirm is shown with a title and description picked for the case and its confirm
 * button hidden.
 */
package ir.ralronix.snaagrin.handler;

import android.content.Context;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

import ir.ralronix.snaagrin.dialogs.DialogMessageConfirm;

public class VolleyErrorHandler {
    /**
     * Used only to build the dialogs, so it must be able to host a dialog whenever an error
     * arrives.
     */
    private Context context;

    public VolleyErrorHandler(Context context) {
        this.context = context;
    }

    public void handleError(VolleyError volleyError) {
        String errorDescription;

        // Stays null only on the branches that return early, so the chained call at the end always
        // has a dialog.
        DialogMessageConfirm dialogMessageConfirm = null;

        // NoConnectionError is a subclass of NetworkError in Volley, so it must be tested here,
        // before the NetworkError branch. Moved below it, lost connections would fall into the
        // silent return.
        if (volleyError instanceof TimeoutError || volleyError instanceof NoConnectionError) {
            errorDescription = "کاربر گرامی در دریافت اطلاعات مشکلی پیش آمده لطفا اتصال اینترنت خود را بررسی نمایید";
            dialogMessageConfirm = new DialogMessageConfirm(context, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_WARNING)
                    .setTitle("خطا در برقراری ارتباط");
        } else if (volleyError instanceof AuthFailureError) {

            errorDescription = "کاربر گرامی، در برقراری ارتلاطمشکلی پیش آمده است";
            dialogMessageConfirm = new DialogMessageConfirm(context, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_WARNING)
                    .setTitle("خطا در برقراری ارتباط");
        } else if (volleyError instanceof ServerError) {
            errorDescription = "کاربر گرامی به دلیل اختلال در سرور، در دریافت اطلاعات مشکلی پیش آمده";
            dialogMessageConfirm = new DialogMessageConfirm(context, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_WARNING)
                    .setTitle("خطا در دریافت اطلاعات");
        } else if (volleyError instanceof NetworkError) {
            // Other network errors, parse errors and any other VolleyError subclass show nothing
            // at all.
            return;
        } else if (volleyError instanceof ParseError) {
            return;
        } else {
            return;
        }

        // The confirm button is hidden in every case, so the dialog only carries the message.
        dialogMessageConfirm
                .setDescription(errorDescription)
                .setConfirmVisibility(View.GONE)
                .show();
    }

    /**
     * Chooses by the server's status. Volley leaves networkResponse null for timeouts and lost
     * connections, so those cases go to handleError instead.
     */
    public void handleErrorStatusCode(VolleyError volleyError) {

        String errorDescription;

        DialogMessageConfirm dialogMessageConfirm = null;
        if (volleyError.networkResponse == null) {
            handleError(volleyError);
            return;
        }
        // Only 401, 404, 500, 400 and 406 produce a dialog. A 403 or 502, for example, returns
        // without showing anything.
        int statusCode = volleyError.networkResponse.statusCode;
        if (statusCode == 401) {

            errorDescription = "کاربر گرامی ، در دریافت یا ارسال اطلاعات مشکلی پیش آمده است لطفا مجدد امتحان نمایید";
            dialogMessageConfirm = new DialogMessageConfirm(context, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_WARNING)
                    .setTitle("خطای سرور");

        } else if (statusCode == 404) {

            errorDescription = "کاربر گرامی در دریافت یا ارسال اطلاعات مشکلی پیش آمده است و صفحه ی مورد نظر در دسترس نمیباشد، لطفا مجدد امتحان نمایید";
            dialogMessageConfirm = new DialogMessageConfirm(context, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_WARNING)
                    .setTitle("خطا در دریافت یا ارسال اطلاعات");

        } else if (statusCode == 500) {

            errorDescription = "کاربر گرامی به دلیل اختلال سرور، در دریافت یا ارسال اطلاعات مشکلی پیش آمده است لطفا مجدد امتحان نمایید";
            dialogMessageConfirm = new DialogMessageConfirm(context, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_WARNING)
                    .setTitle("خطای سرور");

        } else if (statusCode == 406 || statusCode == 400) {

            // 406 and 400 share one title and message.
            errorDescription = "کاربر گرامی در دریافت یا ارسال اطلاعات مشکلی پیش آمده است لطفا مجدد امتحان نمایید";
            dialogMessageConfirm = new DialogMessageConfirm(context, DialogMessageConfirm.DialogType.DIALOG_MESSAGE_WARNING)
                    .setTitle("خطا در دریافت اطلاعات");
        } else {
            return;
        }

        dialogMessageConfirm
                .setDescription(errorDescription)
                .setConfirmVisibility(View.GONE)
                .show();
    }
}
