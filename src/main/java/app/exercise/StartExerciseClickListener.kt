/*
 * Handles the two buttons of the exercise screen, chosen by mode. Mode 0 switches the weight unit
 * label to pounds and enables starting. If the tutorial is running, it also swaps the tutorial
 * panel for a glowing weight field. Any other mode ends the exercise: it stores the timed result
 * if the timer moved, adds three fixed sample records during the tutorial, finishes the exercise
 * and opens MainActivity. Everything is read from and written to the start_exercise activity's
 * binding and fields, plus companion values on start_exercise.
 */
package app.exercise

import android.content.Intent
import android.view.View
import android.view.animation.AnimationUtils
import com.soldania.burnedcalories.MainActivity
import com.soldania.burnedcalories.R
import com.soldania.burnedcalories.start_exercise
import java.util.Locale

/**
 * Only mode 0 is special; every other value takes the finishing path.
 */
class StartExerciseClickListener(val activity: start_exercise, private val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {

        // The branch is fixed per listener instance, so one class can serve both the unit control
        // and the finish control.
        when(mode){

            0 ->{


                activity.binding.unitLabel.setText(R.string.pounds)

                activity.binding.startButton.isEnabled = true

                // Cleared on every mode 0 click, whether or not the tutorial is running.
                activity.isTutorialActive = false

                // The tutorial flag is a String and counts as running only when it equals "1"
                // exactly.
                if(activity.tutorialIsRunning.equals("1")){

                    // Stop is disabled while the tutorial moves on to the weight field.
                    activity.binding.stopButton.isEnabled = false


                    // The panel's running animation is cleared before the panel is hidden with
                    // GONE, which also frees its layout space.
                    activity.binding.LlSystemTutorial.clearAnimation()

                    activity.binding.LlSystemTutorial.visibility = View.GONE

                    activity.binding.blinkEdpeso.visibility = View.VISIBLE

                    // The tutorial text is upper-cased with the device's default locale before it
                    // is shown.
                    var  textSystemTutorial:String = activity.resources.getString(R.string.tutorial_value).uppercase(Locale.getDefault())

                    activity.showTutorialText(textSystemTutorial)


                    activity.binding.blinkEdpeso.visibility = View.VISIBLE
                    // Assigning the loaded glow_effect animation attaches it to blinkEdpeso.
                    var startAnim = AnimationUtils.loadAnimation(activity, R.anim.glow_effect)
                    activity.binding.blinkEdpeso.animation = startAnim

                }

            }

            else ->{

                // The timer is compared as displayed text, so a run counts as recorded only when
                // the text differs from "00:00:00" exactly.
                if(activity.binding.timerText.text.toString() != "00:00:00"){

                    var progressDbHelper = ProgressDbHelper(activity, null)

                    var progressRecordItem = ProgressRecord()

                    // The image and the burned amounts come from start_exercise's companion
                    // values, while the name and time come from this activity instance.
                    progressRecordItem.image = start_exercise.activityImage
                    progressRecordItem.exerciseName = activity.exerciseName
                    progressRecordItem.time = activity.binding.timerText.text.toString()
                    // The record holds whole numbers, so both burned values are converted with
                    // toInt.
                    progressRecordItem.calories = start_exercise.burnedcalories.toInt()
                    progressRecordItem.fat = start_exercise.burnedfat.toInt()

                    // The real record is saved before any tutorial samples.
                    progressDbHelper.saveProgress(activity, progressRecordItem)

                    // During the tutorial, three fixed sample records are saved after the real
                    // one.
                    if(activity.tutorialIsRunning.equals("1")){

                        // save three sample progress records for the tutorial

                        var sports_array:Array<String> =
                            activity.resources.getStringArray(R.array.sports_array)

                        var daily_activities_array:Array<String> =
                            activity.resources.getStringArray(R.array.daily_activities_array)

                        var exercises_array:Array<String> =
                            activity.resources.getStringArray(R.array.exercises_array)

                        // The indices 4, 18 and 37 count across daily activities, then sports,
                        // then exercises. Adding or reordering entries in an earlier array
                        // therefore changes which name is picked. An index past the combined
                        // length throws an out-of-bounds exception.
                        var combinedArray = (daily_activities_array + sports_array) + exercises_array

                        // first progressRecordItem

                        var progressRecordItem_1:ProgressRecord = ProgressRecord()
                        var progressRecordItem_2:ProgressRecord = ProgressRecord()
                        var progressRecordItem_3:ProgressRecord = ProgressRecord()

                        // getIdentifier returns the drawable's integer id, which is stored as
                        // decimal text. A missing drawable gives 0, stored as "0".
                        progressRecordItem_1.image = activity.resources.getIdentifier("daily5", "drawable", activity.packageName).toString()
                        // trim strips surrounding whitespace from the resource entry before it is
                        // stored as the name.
                        progressRecordItem_1.exerciseName = combinedArray[4].trim().toString()
                        progressRecordItem_1.time = "00:28:40"
                        progressRecordItem_1.calories = 89
                        progressRecordItem_1.fat = 11

                        // second progressRecordItem

                        progressRecordItem_2.image = activity.resources.getIdentifier("sports10", "drawable", activity.packageName).toString()
                        progressRecordItem_2.exerciseName = combinedArray[18].trim().toString()
                        progressRecordItem_2.time = "00:25:19"
                        progressRecordItem_2.calories = 90
                        progressRecordItem_2.fat = 12

                        // third progressRecordItem

                        progressRecordItem_3.image = activity.resources.getIdentifier("exercise6", "drawable", activity.packageName).toString()
                        progressRecordItem_3.exerciseName = combinedArray[37].trim().toString()
                        progressRecordItem_3.time = "00:30:36"
                        progressRecordItem_3.calories = 304
                        progressRecordItem_3.fat = 19

                        // The three samples are written in order 1, 2, 3.
                        progressDbHelper.saveProgress(activity, progressRecordItem_1)

                        progressDbHelper.saveProgress(activity, progressRecordItem_2)

                        progressDbHelper.saveProgress(activity, progressRecordItem_3)


                    }



                }else{

                    // With the timer at zero, no real record is saved. The tutorial still gets the
                    // same three samples as the timed branch.
                    if(activity.tutorialIsRunning.equals("1")){

                        // The helper is created here only because this branch skips the timed
                        // save.
                        var progressDbHelper = ProgressDbHelper(activity, null)

                        // get all the system exercises

                        // save three sample progress records for the tutorial

                        var sports_array:Array<String> =
                            activity.resources.getStringArray(R.array.sports_array)

                        var daily_activities_array:Array<String> =
                            activity.resources.getStringArray(R.array.daily_activities_array)

                        var exercises_array:Array<String> =
                            activity.resources.getStringArray(R.array.exercises_array)

                        var combinedArray = (daily_activities_array + sports_array) + exercises_array


                        // first progressRecordItem

                        var progressRecordItem_1:ProgressRecord = ProgressRecord()
                        var progressRecordItem_2:ProgressRecord = ProgressRecord()
                        var progressRecordItem_3:ProgressRecord = ProgressRecord()

                        // add first progressRecordItem

                        progressRecordItem_1.image = activity.resources.getIdentifier("daily5", "drawable", activity.packageName).toString()
                        // The name and image pairings match the timed branch, so both paths store
                        // identical sample records.
                        progressRecordItem_1.exerciseName = combinedArray[4].trim().toString()
                        progressRecordItem_1.time = "00:28:40"
                        progressRecordItem_1.calories = 89
                        progressRecordItem_1.fat = 11

                        // add second progressRecordItem

                        progressRecordItem_2.image = activity.resources.getIdentifier("sports10", "drawable", activity.packageName).toString()
                        progressRecordItem_2.exerciseName = combinedArray[18].trim().toString()
                        progressRecordItem_2.time = "00:25:19"
                        progressRecordItem_2.calories = 90
                        progressRecordItem_2.fat = 12

                        // add third progressRecordItem

                        progressRecordItem_3.image = activity.resources.getIdentifier("exercise6", "drawable", activity.packageName).toString()
                        progressRecordItem_3.exerciseName = combinedArray[37].trim().toString()
                        progressRecordItem_3.time = "00:30:36"
                        progressRecordItem_3.calories = 304
                        progressRecordItem_3.fat = 19

                        progressDbHelper.saveProgress(activity, progressRecordItem_1)

                        progressDbHelper.saveProgress(activity, progressRecordItem_2)

                        progressDbHelper.saveProgress(activity, progressRecordItem_3)



                    }

                }

                // Both the timed and untimed paths reach this point. The activity is therefore
                // marked finished and finishExercise runs even when nothing was saved.
                activity.isFinished = true

                // After finishing, MainActivity is started with the tutorial flag passed on under
                // the extra "tutorial_isrunning".
                activity.finishExercise()

                // go back to parent activity

                activity.startActivity(
                    Intent(activity, MainActivity::class.java)
                        .putExtra("tutorial_isrunning", activity.tutorialIsRunning)
                )



            }

        }


    }


}
