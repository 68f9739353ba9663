// Stand-in for the support library's dialog fragment (the library class under a short name), with
// the fields and lifecycle methods this app's fragments use. The fragment manager
// (androidx.fragment.app.e_2) drives it: dialog g0 made, C's view set into it, K, then I.
package p0;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.e_2;

public class a_2 {
    /** The dialog. */
    public Dialog g0;
    /** Whether the view was destroyed. */
    public boolean h0;
    /** Whether the dialog was dismissed. */
    public boolean i0;
    /** Whether the dialog was shown by this fragment. */
    public boolean j0;
    /** The tag. */
    public String D;
    /** The fragment manager. */
    public e_2 x;
    /** The host, set when the fragment is attached. */
    public g_2 y;
    /** Whether the base onStart ran. */
    public boolean I;

    /** onCreateView. */
    public View C(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onStart: shows the dialog. */
    public void I() {
        this.I = true;
        if (g0 != null) {
            h0 = false;
            g0.show();
        }
    }

    /** onViewCreated. */
    public void K(View view, Bundle savedInstanceState) {
    }

    /** The resources of the host. */
    public final Resources r() {
        return y.activity.getResources();
    }
}
