/* Stand-in for com.google.android.exoplayer2.util.Util (library not served): builds the HTTP
 * user-agent string the app sends when fetching media. */
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class Util {

    /** Names the player library in user agents. */
    private static final String LIBRARY_USER_AGENT = "ExoPlayerLib/2";

    private Util() {
    }

    /**
     * Returns "applicationName/versionName (Linux;Android release) ExoPlayerLib/2", where
     * versionName is the app's version from its package info ("?" if it cannot be read) and
     * release is the Android version of the device.
     */
    public static String getUserAgent(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }
        if (versionName == null) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ") "
                + LIBRARY_USER_AGENT;
    }
}
