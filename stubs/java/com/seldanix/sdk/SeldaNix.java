/*
 * Stand-in for the SeldaNix push SDK (outside code that can't be had). The real SDK registers the
 * device with its push server and hands each push to the app's listener service. This one keeps
 * the registration (a device push id made once per install) and the notification setting in the
 * SDK's own preferences; a push reaches the app through SeldaNixListenerService. Its background
 * tasks run as jobs of android-job (TaskJob, made by TaskJobCreator, which initialize adds).
 */
package com.seldanix.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.evernote.android.job.JobManager;
import com.seldanix.sdk.task.job.TaskJobCreator;

import java.util.UUID;

public final class SeldaNix {
    private static TaskJobCreator jobCreator;

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("seldanix_sdk", Context.MODE_PRIVATE);
    }

    /** Registers this install; showDialog asked the real SDK to offer a Play services update. */
    public static void initialize(Context context, boolean showDialog) {
        SharedPreferences p = prefs(context);
        if (!p.contains("id")) p.edit().putString("id", UUID.randomUUID().toString()).apply();
        p.edit().putBoolean("initialized", true).apply();
        addJobCreator(context);
    }

    /** The SDK's tasks run as scheduled jobs; without a usable job scheduler they don't run. */
    private static synchronized void addJobCreator(Context context) {
        if (jobCreator != null) return;
        try {
            TaskJobCreator creator = new TaskJobCreator(context);
            JobManager.create(context).addJobCreator(creator);
            jobCreator = creator;
        } catch (RuntimeException noScheduler) {
            android.util.Log.w("SeldaNix", "no job scheduler: " + noScheduler.getMessage());
        }
    }

    public static boolean isSeldaNixInitialized(Context context) {
        return prefs(context).getBoolean("initialized", false);
    }

    /** The push id of this install, or null before initialize. */
    public static String getId(Context context) {
        return prefs(context).getString("id", null);
    }

    /** The SDK shows no notification of its own; the app's listener shows them. */
    public static void setNotificationOff(Context context) {
        prefs(context).edit().putBoolean("notification_off", true).apply();
    }
}
