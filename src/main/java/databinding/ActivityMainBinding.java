/*
 * Holds the main screen's views in final fields and does no lookup or check of its own. Whoever
 * constructs it must pass every view already found, and the fields keep them for the activity's
 * life.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;

/**
 * The views of R.layout.activity_main, as MainActivity looks them up.
 */
public final class ActivityMainBinding {
    public final ConstraintLayout rootView;
    public final LinearLayout TutorialChat;
    public final AdView adView;
    public final Button bDeleteall;
    public final Button ibAdd;
    public final Button ibAdd2;
    public final LinearLayout llBg;
    public final RecyclerView rv;
    /**
     * The settings menu; MainActivityTest expects it back at position 0 after every choice.
     */
    public final Spinner spinnerSettings;
    public final TextView tvChatbox;
    public final TextView tvG;
    public final TextView tvKcal;
    public final TextView tvNorv;
    public final TextView tvTitulo;
    public final TextView tvTotal;
    public final View vTutorialDelete;

    /**
     * Sixteen positional arguments with repeated types: swapping ibAdd and ibAdd2, or two of the
     * TextViews, still compiles and binds the wrong view to a field.
     */
    public ActivityMainBinding(ConstraintLayout rootView, LinearLayout TutorialChat, AdView adView, Button bDeleteall,
            Button ibAdd, Button ibAdd2, LinearLayout llBg, RecyclerView rv, Spinner spinnerSettings, TextView tvChatbox,
            TextView tvG, TextView tvKcal, TextView tvNorv, TextView tvTitulo, TextView tvTotal, View vTutorialDelete) {
        this.rootView = rootView;
        this.TutorialChat = TutorialChat;
        this.adView = adView;
        this.bDeleteall = bDeleteall;
        this.ibAdd = ibAdd;
        this.ibAdd2 = ibAdd2;
        this.llBg = llBg;
        this.rv = rv;
        this.spinnerSettings = spinnerSettings;
        this.tvChatbox = tvChatbox;
        this.tvG = tvG;
        this.tvKcal = tvKcal;
        this.tvNorv = tvNorv;
        this.tvTitulo = tvTitulo;
        this.tvTotal = tvTotal;
        this.vTutorialDelete = vTutorialDelete;
    }
}
