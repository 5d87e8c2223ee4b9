package ir.ralronix.snaagrin.UI.socket_chat.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the background chat listener again; BackgroundChatListenerService sends this broadcast
 * when its task is removed.
 */
public class ReminderReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            context.startService(new Intent(context, BackgroundChatListenerService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
