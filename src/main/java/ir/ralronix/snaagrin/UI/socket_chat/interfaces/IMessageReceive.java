/*
 * Callback through which the background chat service hands each parsed incoming message, with the
 * room id it arrived on, to whoever registered.
 */
package ir.ralronix.snaagrin.UI.socket_chat.interfaces;

import ir.ralronix.snaagrin.UI.socket_chat.object.Message;

public interface IMessageReceive {
    void onMessageReceived(Message message,String roomId);

}
