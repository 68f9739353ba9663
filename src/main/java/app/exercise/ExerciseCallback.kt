/*
 * Lets the interstitial's close flip pendingStop on the one start_exercise instance it was built
 * with; nothing else happens here.
 */
package app.exercise

import app.ads.AdManager
import com.soldania.burnedcalories.start_exercise

/**
 * Called when the interstitial shown on stop closes: the exercise may then finish.
 */
class ExerciseCallback(val activity: start_exercise) : AdManager.Callback {
    override fun onAdClosed() {
        activity.pendingStop = true
    }
}
