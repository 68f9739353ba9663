// Stand-in for the ad request (the library class under a short name) and its builder a_2: a request
// keeps the extras that its builder was given for each ad network adapter.
package i2;

import android.os.Bundle;

public class d_2 {
    /** The extras of each adapter, under the adapter's class name. */
    public final Bundle networkExtras;

    public d_2(a_2 builder) {
        networkExtras = builder.networkExtras;
    }

    public static class a_2 {
        private final Bundle networkExtras = new Bundle();

        /** Adds the extras that the adapter's ad network reads. */
        public a_2 a(Class<?> adapterClass, Bundle extras) {
            networkExtras.putBundle(adapterClass.getName(), extras);
            return this;
        }
    }
}
