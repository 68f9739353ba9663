// Stand-in for the ads SDK's ad request and its builder: a request keeps the extras that its
// builder was given for each ad network adapter.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    /** The extras of each adapter, under the adapter's class name. */
    private final Bundle networkExtras;

    protected AdRequest(Builder builder) {
        networkExtras = builder.networkExtras;
    }

    /** The extras given for the adapter, or null. */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.getBundle(adapterClass.getName());
    }

    public static class Builder {
        private final Bundle networkExtras = new Bundle();

        /** Adds the extras that the adapter's ad network reads. */
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
