package ir.ralronix.snaagrin.App;

import android.app.Activity;
import android.content.Context;

import ir.ralronix.snaagrin.MODEL.AppUser;
import ir.ralronix.snaagrin.helper.AppSessionHelper;
import ir.ralronix.snaagrin.helper.LoadingDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide statics: the server address, the session headers every request sends, the shared
 * loading dialog and a flag of the new-place flow. context is set by SnaAgrinApp.onCreate.
 */
public class App {
    public static Context context;
    public static boolean selectedPoint_add_new_location = false;
    private static LoadingDialog loadingDialog;

    /**
     * The server's root address. The "snaagrin.server" system property points it at another
     * server (the tests point it at the local stand-in); without it the production host is used.
     */
    public static String getServer() {
        return System.getProperty("snaagrin.server", "https://api.example/");
    }

    /**
     * A picture's address. The "snaagrin.pictures" system property (a root such as
     * "http://127.0.0.1:8080/") stands in for the host of every picture address (the tests point
     * it at the local stand-in); without it the address keeps the host that it names.
     */
    public static String getPictureUrl(String url) {
        String host = System.getProperty("snaagrin.pictures");
        return host == null ? url : url.replaceFirst("^https?://[^/]+/?", host);
    }

    public static String getMainUrl() {
        return getServer() + "api/v3_2/";
    }

    public static Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        headers.put("Content-Type", "application/json");
        headers.put("version", "3.2");
        if (context != null) {
            AppUser user = new AppSessionHelper(context).getUser();
            headers.put("user-id", "" + user.get_Id());
            headers.put("api-token", "" + user.getApi_token());
            headers.put("api-key", "" + user.getApi_key());
            headers.put("mobile", "" + user.getMobile());
            headers.put("device-id", "" + user.getDevice_id());
        }
        return headers;
    }

    public static void show(Activity activity) {
        dismiss();
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }

    public static void dismiss() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadingDialog = null;
        }
    }
}
