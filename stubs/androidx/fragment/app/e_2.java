// Stand-in for the fragment manager (the library class under a short name). Adding a dialog
// fragment attaches it to the host, makes its dialog, sets the fragment's view into it and starts
// it, which shows the dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

import p0.a_2;
import p0.g_2;

public class e_2 {
    public final g_2 host;

    public e_2(g_2 host) {
        this.host = host;
    }

    void add(a_2 fragment) {
        fragment.y = host;
        fragment.x = this;
        fragment.g0 = new Dialog(host.activity);
        View view = fragment.C(LayoutInflater.from(host.activity), null, null);
        if (view != null) {
            fragment.g0.setContentView(view);
        }
        fragment.K(view, null);
        fragment.I();
    }
}
