/*
 * Callbacks that take a chat message together with text, one for replying to it and one for
 * editing it.
 */
package ir.ralronix.snaagrin.UI.socket_chat.interfaces;

import ir.ralronix.snaagrin.UI.socket_chat.object.Message;

public interface IChatUtils {
    void onReply(Message message, String text);
    void onEdit(Message message, String text);
}
