// Stand-in for the consent SDK's listener of a consent status request: a the error, b the status.
package com.google.ads.consent;

public interface ConsentInfoUpdateListener {
    void a(String errorDescription);

    void b(ConsentStatus status);
}
