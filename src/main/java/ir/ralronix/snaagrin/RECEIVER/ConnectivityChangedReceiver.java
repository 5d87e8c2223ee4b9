/*
 * An Android broadcast receiver whose onReceive performs no work for any intent it gets.
 */
package ir.ralronix.snaagrin.RECEIVER;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ConnectivityChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
