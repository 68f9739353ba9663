// Stand-in for the fragment back-stack record (the library class under a short name): a
// transaction on the manager q, run at once when committed.
package androidx.fragment.app;

public final class a_2 extends h_2 {
    public final e_2 q;

    public a_2(e_2 manager) {
        this.q = manager;
    }

    /** Commits: runs each add operation on the manager. */
    public int d(boolean allowStateLoss) {
        for (h_2.a_2 op : ops) {
            if (op.cmd == OP_ADD) {
                q.add(op.fragment);
            }
        }
        return -1;
    }
}
