/*
 * Receives the SMS Retriever broadcast and turns its status into a call on the held
 * SmsReceiverListener: the message text on success, or a timeout notice on timeout.
 */
package com.pridevio.cmrcollege.MobileLogin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class MySMSBroadcastReceiver  extends BroadcastReceiver {

    /**
     * Must be assigned before a SUCCESS or TIMEOUT broadcast arrives, because onReceive calls it
     * without a null check.
     */
    SmsReceiverListener listener;
    @Override
    public void onReceive(Context context, Intent intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            // Status codes other than SUCCESS and TIMEOUT match no case and are ignored.
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String message = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                    listener.onSmsReceived(message);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // Waiting for SMS timed out
                    listener.onTimeout();
                    break;
            }
        }

    }

    public interface SmsReceiverListener{
        void onTimeout();
        void onSmsReceived(String message);

    }


}
