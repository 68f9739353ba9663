// Stand-in for the consent SDK's form: no page to load. Showing it opens a plain dialog of the
// options the builder chose; the choice is stored in ConsentInformation and reported to the
// listener.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Builder builder;

    public ConsentForm(Builder builder, Object unused) {
        this.builder = builder;
    }

    /** Loads the form. */
    public void g() {
        // In this stub loading always succeeds at once; the SDK's form loads into a WebView and
        // can report an error instead.
        builder.listener.c();
    }

    /** Shows the form. */
    public void h() {
        List<String> labels = new ArrayList<>();
        List<ConsentStatus> choices = new ArrayList<>();
        if (builder.personalized) {
            labels.add("Personalized ads");
            choices.add(ConsentStatus.PERSONALIZED);
        }
        if (builder.nonPersonalized) {
            labels.add("Non-personalized ads");
            choices.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (builder.adFree) {
            labels.add("Ad free");
            choices.add(null);
        }
        new AlertDialog.Builder(builder.context)
                .setTitle("Ads and your data")
                .setCancelable(false)
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    ConsentStatus choice = choices.get(which);
                    ConsentInformation information = ConsentInformation.d(builder.context);
                    if (choice != null) {
                        information.setConsentStatus(choice);
                    }
                    builder.listener.a(information.getConsentStatus(), choice == null);
                })
                .show();
        builder.listener.d();
    }

    public static class Builder {
        final Context context;
        ConsentFormListener listener;
        boolean personalized;
        boolean nonPersonalized;
        boolean adFree;

        /**
         * The privacy URL is dropped in this stub, while the SDK's form links to it from its page.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }

        public Builder h(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder j() {
            personalized = true;
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder i() {
            nonPersonalized = true;
            return this;
        }

        /** Offers the ad-free version. */
        public Builder g() {
            adFree = true;
            return this;
        }
    }
}
