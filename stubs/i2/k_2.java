// Stand-in for the ads SDK's entry point (the library class under a short name): initialising
// does nothing here and reports at once to the listener.
package i2;

import android.content.Context;

import m2.b_2;
import m2.c_2;

public final class k_2 {
    private k_2() {
    }

    public static void a(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
