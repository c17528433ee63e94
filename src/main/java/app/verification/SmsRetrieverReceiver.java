/*
 * Handles the SMS-retrieved broadcast and passes the outcome to a listener: a consent intent on
 * success, or a timeout.
 */
package app.verification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives automatic SMS verification request consent from the Google SMSRetriever dialog box.
 */
public class SmsRetrieverReceiver extends BroadcastReceiver {
  public interface Listener {
    void onConsentIntent(Intent consentIntent);

    void onTimeout();
  }

  /**
   * Set by the owner; while it is null, results are dropped without error.
   */
  public Listener listener;

  @Override
  public void onReceive(Context context, Intent intent) {
    if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
      Bundle extras = intent.getExtras();
      Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

      // Status codes other than success and timeout fall through the switch and are ignored, as
      // are broadcasts with any other action.
      switch (smsRetrieverStatus.getStatusCode()) {
        case CommonStatusCodes.SUCCESS:
          // Get consent intent
          if (listener != null)
            listener.onConsentIntent((Intent) extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT));
          break;

        case CommonStatusCodes.TIMEOUT:
          if (listener != null) listener.onTimeout();
          break;
      }
    }
  }
}
