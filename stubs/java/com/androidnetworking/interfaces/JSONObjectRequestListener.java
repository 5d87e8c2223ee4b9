/* Stand-in for com.androidnetworking.interfaces.JSONObjectRequestListener (Fast Android Networking,
   library not served): receives the parsed JSON reply or the error, on the main thread. */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import org.json.JSONObject;

public interface JSONObjectRequestListener {
    void onResponse(JSONObject response);

    void onError(ANError anError);
}
