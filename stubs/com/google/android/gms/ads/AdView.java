// Stand-in for the ad banner view: no network and no ads. It shows a plain "AD" placeholder and
// keeps the last ad request it was given, so a run can see that one was made.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A TextView here, where the SDK's AdView is a ViewGroup.
 */
public class AdView extends TextView {
    public AdRequest lastRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("AD");
        setGravity(Gravity.CENTER);
    }

    /** Loads an ad: here only keeps the request. */
    public void loadAd(AdRequest request) {
        lastRequest = request;
    }
}
