// Stand-in for the interstitial ad: there is no ad to show here, so showing one reports its close
// to the callback at once.
package app.ads;

import android.app.Activity;

public class AdManager {
    public interface Callback {
        void onAdClosed();
    }

    public void init(Activity activity) {
    }

    public void showInterstitial(Callback callback) {
        callback.onAdClosed();
    }
}
