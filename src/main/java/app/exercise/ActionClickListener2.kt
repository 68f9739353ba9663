/*
 * Handles clicks for two screens through one listener, choosing its behaviour from an integer
 * action code fixed at construction. The delete action asks for confirmation in a dialog over the
 * main screen. The other three act on the exercise screen: a tutorial step on START, an
 * interstitial plus a possible finish on DREST, and a layout switch on INTENSITY. The layout
 * switch reads the mode switch, reweights the main and secondary areas, and then shows one of two
 * spacer arrangements; the workout arrangement also starts and binds the screen's service. All
 * state lives on the target activity, and the listener keeps only the target and the code.
 */
package app.exercise

import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import com.soldania.burnedcalories.MainActivity
import com.soldania.burnedcalories.R
import com.soldania.burnedcalories.start_exercise
import java.util.Locale

/**
 * The target is stored as Any and cast back inside each branch, so the action code must match the
 * target's type. DELETE needs a MainActivity and the other codes need a start_exercise; a
 * mismatched pair throws ClassCastException when clicked. The private primary constructor keeps
 * callers on the two typed constructors below.
 */
class ActionClickListener2 private constructor(val target: Any, val action: Int) : View.OnClickListener  {
    /**
     * A MainActivity target always gets DELETE, and there is no way to give it another action.
     */
    constructor(target: MainActivity) : this(target, DELETE)
    /**
     * The upcast to Any selects the private primary constructor; without it, this constructor is
     * the more specific match and would delegate to itself.
     */
    constructor(target: start_exercise, action: Int) : this(target as Any, action)

    /**
     * Codes outside the four constants fall through the when and have no effect.
     */
    override fun onClick(v: View) {
        when (action) {
            DELETE -> {
                val mainActivity: MainActivity = target as MainActivity
                val builder = AlertDialog.Builder(mainActivity)
                // The title, message and both button labels are uppercased with the device's
                // default locale, so their casing follows that locale's rules.
                builder.setTitle(mainActivity.getString(R.string.alert_title).uppercase(Locale.getDefault()))
                builder.setMessage(mainActivity.getString(R.string.alert_borrar).uppercase(Locale.getDefault()))
                builder.setPositiveButton(mainActivity.getString(R.string.yes).uppercase(Locale.getDefault()), TutorialClickListener(mainActivity, 1))
                builder.setNegativeButton(mainActivity.getString(R.string.no).uppercase(Locale.getDefault()),
                        EmptyDialogClickListener.INSTANCE)
                builder.show()
            }
            START -> {
                var text: String
                val activity: start_exercise = target as start_exercise
                // These three steps run on every click, whether or not the tutorial is running;
                // only the block below depends on the tutorial flag.
                activity.binding.unitLabel.setText(R.string.kilos)
                activity.binding.startButton.setEnabled(true)
                activity.isTutorialActive = true

                // The flag is compared as the String "1", so any other value skips the tutorial
                // step.
                if (activity.tutorialIsRunning == "1") {
                    //STOP
                    activity.binding.stopButton.setEnabled(false)

                    //TutorialLlSystem
                    activity.binding.LlSystemTutorial.clearAnimation()
                    // The system tutorial panel's animation is cleared before the panel is hidden.
                    // The tutorial then moves on to the weight field, which gets the
                    // tutorial_value text and a glow.
                    activity.binding.LlSystemTutorial.visibility = View.GONE
                    activity.binding.blinkEdpeso.visibility = View.VISIBLE
                    text = activity.resources.getString(R.string.tutorial_value).uppercase(Locale.getDefault())
                    activity.showTutorialText(text)

                    //TutorialEdPeso
                    activity.binding.blinkEdpeso.visibility = View.VISIBLE
                    val animation = AnimationUtils.loadAnimation(activity, R.anim.glow_effect)
                    activity.binding.blinkEdpeso.setAnimation(animation)
                }
            }
            INTENSITY -> {
                intensity()
            }

            DREST -> {
                val activity: start_exercise = target as start_exercise
                // Both ad calls are skipped when adManager is null.
                activity.adManager?.init(activity)
                activity.adManager?.showInterstitial(ExerciseCallback(activity))
                // When a stop is pending or the tutorial is running, finishExercise runs in the
                // same click, right after the interstitial is requested, and not from
                // ExerciseCallback.
                if (activity.pendingStop || activity.tutorialIsRunning == "1") {
                    activity.finishExercise()
                }
            }
        }
    }

    private fun intensity() {
        val activity:start_exercise = target as start_exercise
        // Values and views are refreshed before the layout is switched.
        activity.updateValues()
        activity.updateViews()
        val lp: LinearLayout.LayoutParams
        // A checked switch selects the workout arrangement and clears expanded, while an unchecked
        // switch selects the workset arrangement and sets expanded.
        if (activity.binding.modeSwitch.isChecked) {
            activity.binding.llAddpeso.visibility = View.GONE
            activity.binding.llEspaciadora13.visibility = View.GONE

            //Relocate spaces on main view
            lp = activity.binding.llMain.getLayoutParams() as LinearLayout.LayoutParams
            // Weights are changed on the existing LayoutParams objects without calling
            // setLayoutParams, so they take effect on the next layout pass of those views.
            lp.weight = 2.3f
            val lp2: LinearLayout.LayoutParams = activity.binding.llSecondary.getLayoutParams() as LinearLayout.LayoutParams
            lp2.weight = 0.6f
            displayWorkoutView(activity)
            // expanded lives on the companion, so a single value is shared by every start_exercise
            // instance.
            start_exercise.Companion.expanded = false
        } else {
            activity.binding.llAddpeso.visibility = View.VISIBLE
            activity.binding.llEspaciadora13.visibility = View.VISIBLE

            //Relocate spaces on main view
            lp = activity.binding.llMain.getLayoutParams() as LinearLayout.LayoutParams
            // Here the main area gets 2.9 and the secondary area 0.4, against 2.3 and 0.6 in the
            // checked branch, which gives the secondary area less room.
            lp.weight = 2.9f
            val lp2: LinearLayout.LayoutParams = activity.binding.llSecondary.getLayoutParams() as LinearLayout.LayoutParams
            lp2.weight = 0.4f
            displayWorksetView(activity)
            start_exercise.Companion.expanded = true
        }
    }

    /**
     * Acts only when showIntensity is true, hiding the intensity row and spacer 4 and giving ten
     * spacers a weight of 0.365 each, 3.65 in total. When showIntensity is false, nothing here
     * changes.
     */
    private fun displayWorksetView(activity: start_exercise) {

        var lp: LinearLayout.LayoutParams?
        if (activity.showIntensity) {
            activity.binding.llIntesity.visibility = View.GONE
            activity.binding.llEspaciadora4.visibility = View.GONE

            // Intensity row hidden: show the spacers instead
            lp = activity.binding.llEspaciadora1.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.365f
            activity.binding.llEspaciadora1.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora2.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.365f
            activity.binding.llEspaciadora2.visibility = View.VISIBLE
            lp =activity.binding.llEspaciadora3.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.365f
            activity.binding.llEspaciadora3.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora5.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.365f
            activity.binding.llEspaciadora5.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora6.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.365f
            activity.binding.llEspaciadora6.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora7.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.365f
            activity.binding.llEspaciadora7.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora8.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.365f
            activity.binding.llEspaciadora8.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora12.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.365f
            activity.binding.llEspaciadora12.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora13.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.365f
            activity.binding.llEspaciadora13.visibility = View.VISIBLE
            lp =activity.binding.llEspaciadora14.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.365f
            activity.binding.llEspaciadora14.visibility = View.VISIBLE
        }
    }

    /**
     * Follows the same pattern as the workset arrangement, but with eight spacers at 0.45 each,
     * 3.6 in total. Spacer 13 is hidden instead of weighted, and spacer 12 keeps whatever it had.
     * The tutorial step and the service start below run whether or not showIntensity is set.
     */
    private fun displayWorkoutView(activity: start_exercise) {
        var lp: LinearLayout.LayoutParams?
        if (activity.showIntensity) {
            activity.binding.llIntesity.visibility = View.GONE
            activity.binding.llEspaciadora4.visibility = View.GONE
            activity.binding.llEspaciadora13.visibility = View.GONE

            // Intensity row hidden: show the spacers instead
            lp = activity.binding.llEspaciadora1.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.45f
            activity.binding.llEspaciadora1.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora2.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.45f
            activity.binding.llEspaciadora2.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora3.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.45f
            activity.binding.llEspaciadora3.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora5.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.45f
            activity.binding.llEspaciadora5.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora6.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.45f
            activity.binding.llEspaciadora6.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora7.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.45f
            activity.binding.llEspaciadora7.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora8.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.45f
            activity.binding.llEspaciadora8.visibility = View.VISIBLE
            lp = activity.binding.llEspaciadora14.getLayoutParams() as LinearLayout.LayoutParams
            lp.weight = 0.45f
            activity.binding.llEspaciadora14.visibility = View.VISIBLE
        }

        // If continuing to tutorial section
        if(activity.tutorialIsRunning == "1") {
            //Show tutorial pop up
            val animation = AnimationUtils.loadAnimation(activity, R.anim.glow_effect)
            // The pop-up's animation is cleared before it is hidden. Then the finish button is
            // enabled and ibAdd4 gets the glow.
            activity.binding.vPop.clearAnimation()
            activity.binding.vPop.visibility = View.GONE  //Remove pop from windows
            activity.binding.finishButton.setEnabled(true)
            val text = activity.resources.getString(R.string.tutorial_finalizecounter).uppercase(
                Locale.getDefault())
            activity.showTutorialText(text)
            activity.binding.ibAdd4.visibility = View.VISIBLE
            activity.binding.ibAdd4.setAnimation(animation)
        }

        // Starts and binds the service the first time, or again when a rebind is pending
        if(activity.bindCount < 1 || activity.rebind) {
            // From Android O on, this start must go through startForegroundService, and the
            // started service then has to call startForeground shortly after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                activity.startForegroundService(activity.serviceIntent())
            else
                activity.startService(activity.serviceIntent())
            // BIND_AUTO_CREATE creates the service for this binding if it is not already running.
            // Clearing rebind afterwards means only a later true value triggers another start and
            // bind.
            activity.bindService(activity.serviceIntent(), activity.serviceConnection, Context.BIND_AUTO_CREATE)
            activity.rebind = false
        }
        // bindCount grows on every call, so with rebind false only the first call starts the
        // service. The first call sees 0, passes the test and leaves 1; the second sees 1, skips
        // the start and leaves 2.
        activity.bindCount++
    }

    companion object {
        /**
         * These values only need to be distinct, since onClick matches them in its when.
         */
        const val START = 0
        const val DREST = 1
        const val INTENSITY = 2
        const val DELETE = 3
    }
}
