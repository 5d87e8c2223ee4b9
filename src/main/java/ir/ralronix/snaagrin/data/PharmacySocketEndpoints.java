/*
 * Holds the event names exchanged over a socket for chat between users and pharmacy consultants,
 * covering sending, editing and seeing messages and creating and joining rooms. Each value is
 * compared as exact text, so even one changed character would stop it matching.
 */
package ir.ralronix.snaagrin.data;

public class PharmacySocketEndpoints {

    /**
     * Socket Tags Pharmacy User
     */
    public static String TAG_EMIT_SEND_MESSAGE = "user.send.message.pharmacyConsultant";
    public static String TAG_USER_PHARMACY_ADMIN_RECEIVE_MESSAGE = "user.recieve.message.pharmacyConsultant";
    public static String TAG_EMIT_CREATE_ROOM = "user.createRoom.pharmacy";
    public static String TAG_USER_ROOM_CREATED = "user.room.created.pharmacy";
    /**
     * Unlike room creation, the join event name carries no pharmacy suffix.
     */
    public static String TAG_EMIT_JOIN = "user.joinRoom";
    public static String TAG_EMIT_USER_SEE_MESSAGE_PHARMACY_ADMIN = "user.see.message.pharmacyConsultant";
    /**
     * This name begins with users, plural, where the others begin with user.
     */
    public static String TAG_EMIT_USER_EDIT_MESSAGE = "users.edit.message.pharmacyConsultant";

    public static String TAG_USER_RECEIVE_EDIT_MESSAGE_PHARMACY_ADMIN =
            "user.recieve.editedMessage.pharmacyConsultant";
    public static String TAG_USER_RECEIVE_SEEN_MESSAGE_PHARMACY_ADMIN =
            "user.recieve.seenMessage.pharmacyConsultant";
    public static String TAG_USER_ERROR = "error";


    /**
     * advisor user and admin
     */
    public static String TAG_ADMIN_FAILED = "failed";


    /**
     * advisor admin
     */
    public static String TAG_PHARMACY_ADMIN_RECEIVE_EDIT_MESSAGE_USER =
            "pharmacyConsultant.recieve.editedMessage.user";
    public static String TAG_USER_USER_RECEIVE_MESSAGE = "user.recieve.message.user";

}
