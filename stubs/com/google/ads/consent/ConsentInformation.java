// Stand-in for the consent SDK's consent information: no server. The status is the one the consent
// form last stored on this device (UNKNOWN until then), and the user's location is unknown.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    private static ConsentInformation instance;
    private Context context;

    public static synchronized ConsentInformation d(Context context) {
        if (instance == null) {
            instance = new ConsentInformation();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    /** Requests the status: the stored one is answered once the caller's work is done. */
    public void i(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // In this stub the request never fails and reads no server; the SDK's request goes over
        // the network and can answer with an error.
        new Handler(Looper.getMainLooper()).post(() -> listener.b(getConsentStatus()));
    }

    /** Whether the user is in the EEA or the location is unknown: unknown here. */
    public boolean f() {
        return true;
    }

    public ConsentStatus getConsentStatus() {
        return ConsentStatus.valueOf(prefs().getString("status", ConsentStatus.UNKNOWN.name()));
    }

    public void setConsentStatus(ConsentStatus status) {
        prefs().edit().putString("status", status.name()).apply();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("consent", Context.MODE_PRIVATE);
    }
}
