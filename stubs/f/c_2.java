// Stand-in for the support library's base activity (the library class under a short name): a plain
// android.app.Activity that carries the fragment controller the screens reach through m.a.
package f;

import android.app.Activity;

public class c_2 extends Activity {
    /** The fragment controller; its field a is the fragment host. */
    public final FragmentController m = new FragmentController(new p0.g_2(this));

    public static final class FragmentController {
        public final p0.g_2 a;

        FragmentController(p0.g_2 host) {
            this.a = host;
        }
    }
}
