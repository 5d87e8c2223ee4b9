/*
 * Wraps Volley's StringRequest so that every request uses App's shared headers, a JSON body held
 * in customBody, and query parameters appended to the URL. Callers build the request, optionally
 * call setBody and setParameters, then call start, which applies the timeout policy and adds the
 * request to the app-wide queue. Response and error bodies are written to the log in chunks before
 * delivery. Subclasses that override getBody replace customBody entirely.
 */
package ir.ralronix.snaagrin.App;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import ir.ralronix.snaagrin.SnaAgrinApp;
import ir.ralronix.snaagrin.UTILS.AppData;
import ir.ralronix.snaagrin.data.DataParser;

import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class VolleyRequestController extends StringRequest {
    private String TAG = getClass().getName();
    public JSONObject customBody = new JSONObject();

    private String parameters = "";

    @Override
    protected VolleyError parseNetworkError(VolleyError volleyError) {
        if (volleyError.networkResponse != null && volleyError.networkResponse.data != null) {
            String jsonError = new String(volleyError.networkResponse.data);
// Print Error!
            int maxLogSize = 1000;
            for (int i = 0; i <= jsonError.length() / maxLogSize; i++) {
                int start = i * maxLogSize;
                int end = (i + 1) * maxLogSize;
                end = end > jsonError.length() ? jsonError.length() : end;
                Log.e(TAG, jsonError.substring(start, end));
            }
        }
        // The superclass result is discarded, and the original error is passed on unchanged.
        super.parseNetworkError(volleyError);
        return volleyError;
    }

    @Override
    protected void deliverResponse(String response) {
        if (response != null) {
            int maxLogSize = 1000;
            for (int i = 0; i <= response.length() / maxLogSize; i++) {
                int start = i * maxLogSize;
                int end = (i + 1) * maxLogSize;
                end = end > response.length() ? response.length() : end;
                Log.e(TAG, response.substring(start, end));
            }
        }
        super.deliverResponse(response);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        return customBody.toString().getBytes();
    }

    @Override
    public Map<String, String> getHeaders() {
        return App.getHeaders();
    }

    @Override
    public String getUrl() {
        // parameters starts empty, so the URL is unchanged until setParameters succeeds.
        return super.getUrl() + parameters;
    }

    public VolleyRequestController(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public VolleyRequestController(Context context, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public void setBody(Object requestObject) {
        try {
            // If conversion fails, the exception is printed and the previous customBody, which
            // starts as an empty object, is kept.
            customBody = new JSONObject(DataParser.toJson(requestObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setParameters(Object requestObject) {
        JacksonMapper jacksonMapper = JacksonMapper.getInstance();
        try {
            // The object is turned into JSON and then into a flat string map. If that JSON cannot
            // be read this way, or a value is null and encode throws, the exception is caught and
            // parameters keeps its earlier value.
            Map<String, String> map = jacksonMapper.toMap(DataParser.toJson(requestObject));

            StringBuilder builder = new StringBuilder();
            boolean isFirst = true;

            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                // The first pair opens with a question mark and the rest with an ampersand. Values
                // are URL-encoded but keys are not: for example, {a:1, b:"x y"} gives ?a=1&b=x+y,
                // in whatever order the HashMap yields.
                builder.append(isFirst ? "?" : "&");
                builder.append(key).append("=").append(URLEncoder.encode(value, "UTF-8"));

                isFirst = false;
            }
            parameters = builder.toString();
            Log.e(TAG, "setParameters: " + parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        // DEFAULT_BACKOFF_MULT is 1f, so the int cast keeps a multiplier of 1 and the timeout
        // stays the same on each retry.
        setRetryPolicy(new DefaultRetryPolicy(AppData.request_timeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, (int) DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        SnaAgrinApp.requestQueue.add(this);
    }
}
