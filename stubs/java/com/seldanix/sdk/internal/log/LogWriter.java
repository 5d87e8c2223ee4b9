/*
 * Stand-in for the SeldaNix push SDK's log writer: its log goes to the device log, which needs
 * no setting up.
 */
package com.seldanix.sdk.internal.log;

import android.content.Context;

public final class LogWriter {
    public static void initialize(Context context) {
    }
}
