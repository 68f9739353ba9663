// Stand-in for the fragment host of an activity (the library class under a short name): it holds
// the fragment manager l and starts activities for its fragments.
package p0;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.e_2;

public class g_2 {
    public final Activity activity;
    public final e_2 l;

    public g_2(Activity activity) {
        this.activity = activity;
        this.l = new e_2(this);
    }

    /** Starts the activity of intent for fragment; requestCode is not used here. */
    public void n(a_2 fragment, Intent intent, int requestCode, Bundle options) {
        activity.startActivity(intent, options);
    }
}
