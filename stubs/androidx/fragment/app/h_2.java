// Stand-in for the fragment transaction (the library class under a short name): its operations,
// each a command and a fragment.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public abstract class h_2 {
    public static final int OP_ADD = 1;

    final List<a_2> ops = new ArrayList<>();

    /** Adds an operation. */
    public void b(a_2 op) {
        ops.add(op);
    }

    public static final class a_2 {
        final int cmd;
        final p0.a_2 fragment;

        public a_2(int cmd, p0.a_2 fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }
}
