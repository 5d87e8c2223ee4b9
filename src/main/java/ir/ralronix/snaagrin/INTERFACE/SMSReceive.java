/*
 * Callback that receives the digits SmsReceiver extracts from an incoming SMS.
 */
package ir.ralronix.snaagrin.INTERFACE;

public interface SMSReceive {

    void onSmsReceived(String message);
}
