/*
 * Reads an incoming SMS broadcast, rebuilds the message from its PDUs, and sends only the digits
 * of the combined body to a single static SMSReceive listener.
 */
package ir.ralronix.snaagrin.RECEIVER;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;

import ir.ralronix.snaagrin.INTERFACE.SMSReceive;

public class SmsReceiver extends BroadcastReceiver {
    /**
     * Because this field is static, setting it through any instance replaces the listener for
     * every receiver instance; when it is null, results are dropped.
     */
    public static SMSReceive smsReceive;

    public void setSmsReceive(SMSReceive smsReceive) {
        this.smsReceive = smsReceive;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle data = intent.getExtras();
            Object[] pdus = null;
            String result = "";
            if (data != null) {
                pdus = (Object[]) data.get("pdus");
                if (pdus != null) {
                    SmsMessage[] msgs;
                    // From Android M the format extra is passed so the platform can decode 3GPP or
                    // 3GPP2 PDUs; older versions use the single-argument call.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        String format = data.getString("format");
                        msgs = new SmsMessage[pdus.length];
                        for (int i = 0; i < pdus.length; i++)
                            msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i], format);
                    } else {
                        msgs = new SmsMessage[pdus.length];
                        for (int i = 0; i < pdus.length; i++)
                            msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                    }
                    // Keep only the digits of the message body
                    StringBuilder body = new StringBuilder();
                    // The parts of a multipart message are joined in PDU order before filtering,
                    // so "Code: 12" and "-34" give "1234".
                    for (SmsMessage msg : msgs)
                        body.append(msg.getMessageBody());
                    result = body.toString().replaceAll("[^0-9]", "");
                }
            }
            // Runs even when there are no extras or PDUs, and then passes an empty string. Any
            // exception is printed and the listener is not called.
            if (smsReceive != null)
                smsReceive.onSmsReceived(result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
