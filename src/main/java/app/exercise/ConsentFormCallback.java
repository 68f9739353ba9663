/*
 * Handles consent form events for a MainActivity. A result that arrives through a opens a fixed
 * web address when its Boolean is TRUE, then asks the activity to request consent info again. c
 * calls h on the activity's consentForm, and the other two callbacks do nothing.
 */
package app.exercise;

import android.content.Intent;
import android.net.Uri;

import com.soldania.burnedcalories.MainActivity;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentFormCallback extends ConsentFormListener {
  public final MainActivity activity;

  @Override // com.google.ads.consent.ConsentFormListener
  public void a(ConsentStatus consentStatus, Boolean bool) {
    // areEqual treats a null Boolean as not TRUE, so a null or FALSE value skips the web page and
    // goes straight to requestConsentInfo; the status argument is not read.
    if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.soldania.burnedcalories"));
      this.activity.startActivity(intent);
    }
    MainActivity mainActivity = this.activity;
    mainActivity.requestConsentInfo();
  }

  @Override // com.google.ads.consent.ConsentFormListener
  public void b(String str) {
  }

  @Override // com.google.ads.consent.ConsentFormListener
  public void c() {
    ConsentForm form = this.activity.consentForm;
    if (form != null) {
      form.h();
      return;
    }
    // consentForm must be assigned before c runs; a null field throws here instead of calling h.
    Intrinsics.throwUninitializedPropertyAccessException("form");
    throw null;
  }

  @Override // com.google.ads.consent.ConsentFormListener
  public void d() {
  }

  public ConsentFormCallback(MainActivity mainActivity) {
    this.activity = mainActivity;
  }
}
