/*
 * Stand-in for the SeldaNix push SDK's listener service. The SDK hands each push to the app by
 * starting the app's subclass with the push's JSON in the extras "custom" and "notification";
 * the message is read on a worker thread and passed to onMessageReceived.
 */
package com.seldanix.sdk;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import org.json.JSONObject;

public abstract class SeldaNixListenerService extends IntentService {
    public SeldaNixListenerService() {
        super("SeldaNixListenerService");
    }

    public abstract void onMessageReceived(JSONObject customData, JSONObject notificationData);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        try {
            String custom = intent.getStringExtra("custom");
            String notification = intent.getStringExtra("notification");
            onMessageReceived(new JSONObject(custom == null ? "{}" : custom),
                    new JSONObject(notification == null ? "{}" : notification));
        } catch (Exception e) {
            Log.e("SeldaNix", "bad push message", e);
        }
    }
}
