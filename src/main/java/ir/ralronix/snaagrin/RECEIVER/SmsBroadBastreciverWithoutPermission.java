/*
 * Receives the SMS Retriever broadcast and forwards the result to a listener. On success it passes
 * along the consent intent that the caller launches to ask the user to share the message, and on
 * timeout it calls error(). Other status codes and other actions are ignored.
 */
package ir.ralronix.snaagrin.RECEIVER;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SmsBroadBastreciverWithoutPermission extends BroadcastReceiver {
    /**
     * Must be assigned before a matching broadcast arrives, because it is called without a null
     * check.
     */
    public  SmsBroadBastreciverWithoutPermission.smsbroadcastlistner smsbroadcastlistner;
    @Override
    public  void onReceive(Context context, Intent intent) {
        if (intent.getAction() == SmsRetriever.SMS_RETRIEVED_ACTION) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Consent intent for reading the received SMS
                    Intent messageIntent = (Intent) extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                    smsbroadcastlistner.onsucess(messageIntent);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // Waiting for SMS timed out
                    smsbroadcastlistner.error();
                    break;
            }
        }
    }

    /**
     * Callback pair for the two handled outcomes; onsucess gets the consent intent, which is null
     * if that extra is absent.
     */
    public interface smsbroadcastlistner {
        public void onsucess(Intent intent);

        public void error();
    }
}
