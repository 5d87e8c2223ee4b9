package ir.ralronix.snaagrin.App;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import ir.ralronix.snaagrin.SnaAgrinApp;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.pref.AppPreferencesHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A StringRequest whose responses arrive as a JSON object with a data field holding cipher text
 * and an IV separated by a colon. The response is decrypted with AESEncrypt and a fixed key string
 * before delivery. Each getHeaders call picks a fresh random IV, encrypts the user's token, key,
 * mobile, version, id and device id with it, and sends that IV in the cipher-key header so the
 * server can decrypt them. As in VolleyRequestController, start sets the timeout policy and adds
 * the request to the shared queue.
 */
public class VolleyRequestControllerWithEnc extends StringRequest {
    private String TAG = "VolleyRequestControllerEnc";

    public VolleyRequestControllerWithEnc(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public VolleyRequestControllerWithEnc(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {

        String result="";
        try {

            Log.d(TAG, "parseNetworkResponse: "+(new String(response.data)));
            JSONObject json = new JSONObject(new String(response.data));
            // payload format is "<cipher text>:<iv>"
            String encData = json.getString("data");
            // Everything after the first colon is the IV, and everything before it is the cipher
            // text: for abc:xyz, the IV is xyz and the cipher text is abc. With no colon, indexOf
            // returns -1, so substring(0, -1) throws and the request fails.
            String iv = encData.substring(encData.indexOf(":")+1);
            AESEncrypt aesEncrypt = new AESEncrypt("YOUR_AES_KEY_128", 128, iv);
            result = aesEncrypt.decrypt(encData.substring(0,encData.indexOf(":")));
            Log.d(TAG, "parseNetworkResponse: Decoded= "+result);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d(TAG, "parseNetworkResponse: "+e.getLocalizedMessage());
            // Any failure, whether bad JSON, a missing data field or failed decryption, is
            // delivered to the error listener as a ParseError.
            return Response.error(new ParseError(e));
        }
        // The decrypted text is delivered along with cache headers parsed from the raw response.
        return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            String jsonError = new String(volleyError.networkResponse.data);
// Print Error!
            int maxLogSize = 1000;
            // The error body is logged in 1000-character slices at verbose level, using the same
            // split as VolleyRequestController.
            for (int i = 0; i <= jsonError.length() / maxLogSize; i++) {
                int start = i * maxLogSize;
                int end = (i+1) * maxLogSize;
                end = end > jsonError.length() ? jsonError.length() : end;
                Log.v(TAG, jsonError.substring(start, end));
            }
        }
        super.parseNetworkError(volleyError);
        return volleyError;
    }

    @Override
    protected void deliverResponse(final String response) {
        super.deliverResponse(response);
    }
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("Accept", "application/json");
        AppPreferencesHelper appPreferencesHelper = new AppPreferencesHelper(SnaAgrinApp.context);
        // One IV is shared by all six encrypted values in this call, and a new IV is generated
        // each time headers are built.
        String iv = AESEncrypt.toBase64(AESEncrypt.generateRandomIv());
        AESEncrypt aesEncrypt = new AESEncrypt("YOUR_AES_KEY_128", 128, iv);
        try {
            String api_token = aesEncrypt.encrypt(appPreferencesHelper.getUserApiToken());
            String api_key = aesEncrypt.encrypt(appPreferencesHelper.getUserApiKey());
            String mobile = aesEncrypt.encrypt(appPreferencesHelper.getUserMobile());
            String version = aesEncrypt.encrypt("3.2");

            // The user id and device id are turned into text before encryption, so a numeric id is
            // encrypted in its string form.
            String user_id = aesEncrypt.encrypt(""+appPreferencesHelper.getUserId());
            String device_id = aesEncrypt.encrypt(""+appPreferencesHelper.getUserDeviceId());

            // All puts come after the six encryptions, so if any encryption throws, only
            // Content-Type and Accept are sent.
            headers.put("api-token", ""+api_token);
            headers.put("api-key", ""+api_key);
            headers.put("mobile", ""+mobile);
            headers.put("version", version);
            headers.put("user-id", user_id);
            headers.put("device-id", device_id);
            headers.put("cipher-key",iv);

        }catch (Exception e){
            e.printStackTrace();
        }
        return headers;
    }

    public void start() {
        // The backoff multiplier is cast to int, giving 1, so every retry waits the same
        // request_timeout.
        setRetryPolicy(new DefaultRetryPolicy(AppData.request_timeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                (int) DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SnaAgrinApp.requestQueue.add(this);
    }

}
