// Stand-in for the view-binding helper (the library class under a short name) that finds a child
// view by id.
package i1;

import android.view.View;

public final class a_2 {
    private a_2() {
    }

    /** The view with this id under root, or null when there is none. */
    public static View a(View root, int id) {
        return root.findViewById(id);
    }
}
