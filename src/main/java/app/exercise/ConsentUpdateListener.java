/*
 * Handles consent status updates for a MainActivity. It shows the privacy form only when
 * ConsentInformation.d(activity).f() is true and the status is UNKNOWN, PERSONALIZED or
 * NON_PERSONALIZED. A null status, any other case, or a call to a does nothing.
 */
package app.exercise;

import com.soldania.burnedcalories.MainActivity;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {
  public final MainActivity activity;

  @Override // com.google.ads.consent.ConsentInfoUpdateListener
  public void a(String errorDescription) {
  }

  @Override // com.google.ads.consent.ConsentInfoUpdateListener
  public void b(ConsentStatus consentStatus) {
    if (ConsentInformation.d(this.activity).f()) {
      if (consentStatus != null) {
        // A status that is not listed falls out of the switch and ends the method without any
        // action.
        switch (consentStatus) {
          case UNKNOWN:
          case PERSONALIZED:
          case NON_PERSONALIZED:
            MainActivity.showPrivacyForm(this.activity);
            return;
        }
      } else {
        return;
      }
    } else {
      return;
    }
  }

  public ConsentUpdateListener(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
