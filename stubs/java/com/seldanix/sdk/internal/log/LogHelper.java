/*
 * Stand-in for the SeldaNix push SDK's log helper: its log goes to the device log, which needs
 * no setting up.
 */
package com.seldanix.sdk.internal.log;

import android.content.Context;

public final class LogHelper {
    public static void initialize(Context context) {
    }
}
