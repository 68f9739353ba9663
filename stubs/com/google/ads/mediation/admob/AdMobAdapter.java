// Stand-in for the ad network adapter: only its class name is read, as the key of its extras.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
