/*
 * Plain mutable holder for one chat message, with a getter and setter per field and no validation,
 * so any field left unset keeps its Java default (null, 0 or false). The background listener
 * service fills in the text, sender type, reply text and the two flags from a socket event, then
 * passes the object on through IMessageReceive.
 */
package ir.ralronix.snaagrin.UI.socket_chat.object;

public class Message {

    private String date;
    private int id;
    /**
     * Seen state is kept as an int; the listener service never sets it, so received messages keep
     * 0.
     */
    private int isSeen;
    private String message;
    private String message_type;
    /**
     * Text of the message this one answers; it is meaningful only when isHaveReply is true and
     * stays null otherwise.
     */
    private String reply;
    private boolean isHaveReply;
    /**
     * Derived by the listener service from user_type, not sent by the server.
     */
    private boolean isMyMessage;
    private int user_id;
    private String user_type;

    public String getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getIsSeen() {
        return isSeen;
    }

    public String getMessage() {
        return message;
    }

    public String getMessage_type() {
        return message_type;
    }

    public String getReply() {
        return reply;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_type() {
        return user_type;
    }

    public boolean isHaveReply() {
        return isHaveReply;
    }


    public boolean isMyMessage() {
        return isMyMessage;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setHaveReply(boolean haveReply) {
        isHaveReply = haveReply;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsSeen(int isSeen) {
        this.isSeen = isSeen;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMessage_type(String message_type) {
        this.message_type = message_type;
    }

    public void setMyMessage(boolean myMessage) {
        isMyMessage = myMessage;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
