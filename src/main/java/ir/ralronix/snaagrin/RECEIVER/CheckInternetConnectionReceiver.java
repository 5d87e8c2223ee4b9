/*
 * Holds a disconnect callback and a connect callback. On each broadcast it reads the active
 * network and calls one of the two, connect when a network is present and connected, disconnect
 * otherwise. A broadcast that repeats the same state calls the same callback again.
 */
package ir.ralronix.snaagrin.RECEIVER;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its screen when the connection goes and comes back, on every connectivity broadcast.
 */
public class CheckInternetConnectionReceiver extends BroadcastReceiver {
    public interface OnDisconnectListener {
        void onDisconnect();
    }

    public interface OnConnectedListner {
        void onConnect();
    }

    private final OnDisconnectListener onDisconnectListener;
    private final OnConnectedListner onConnectedListner;

    public CheckInternetConnectionReceiver(OnDisconnectListener onDisconnectListener, OnConnectedListner onConnectedListner) {
        this.onDisconnectListener = onDisconnectListener;
        this.onConnectedListner = onConnectedListner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when there is no active network, and that case is
        // treated as a disconnect.
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network != null && network.isConnected()) {
            // Both callbacks are called without a null check, so both must be given.
            onConnectedListner.onConnect();
        } else {
            onDisconnectListener.onDisconnect();
        }
    }
}
