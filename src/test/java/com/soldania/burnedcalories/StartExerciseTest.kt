/*
 * Robolectric tests of the workout screen and its timer service. Each test opens start_exercise
 * for Running at MET 8.0, picks a unit and a weight, presses start, and drives CountUpTimerService
 * through runTimer and showsAfter where timing matters. The counters live in static fields of
 * start_exercise, so clearCounts resets them before each test. stopTimer destroys any service a
 * test ran, so its real thread can't tick into the next test. Assertions cover the calorie and fat
 * arithmetic, layout weights, notification contents and actions, saving to the progress database,
 * and the tutorial's skip dialog.
 */
package com.soldania.burnedcalories

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController

@RunWith(RobolectricTestRunner::class)
class StartExerciseTest {
    /**
     * Kept so stopTimer can destroy the service; stays null when a test never runs it.
     */
    private var service: ServiceController<CountUpTimerService>? = null

    /**
     * Records the controller for teardown and returns the service itself.
     */
    private fun runService() = runTimer().also { service = it }.get()

    @Before
    fun clearCounts() {
        // These are static, so without this the counts from one test would carry into the next in
        // the same process.
        start_exercise.burnedcalories = 0.0
        // An empty lastTime makes runTimer wait for a fresh "00:00:00" tick rather than accept a
        // stale one.
        start_exercise.lastTime = ""
    }

    @After
    fun stopTimer() {
        service?.destroy()
    }

    /**
     * The tutorial flag is sent as the text "0" or "1", which matches tutorialIsRunning being
     * compared with "0" further on.
     */
    private fun open(tutorial: String = "0"): start_exercise = launch(start_exercise::class.java,
        Intent(app, start_exercise::class.java).putExtra("exercise_name", "Running")
            .putExtra("exercise_image", R.drawable.sports1).putExtra("exercise_met", 8.0)
            .putExtra("tutorial_isrunning", tutorial))

    /**
     * The unit is chosen first because start stays disabled until a unit is picked, as the first
     * test checks; the default is 300 kilos.
     */
    private fun start(screen: start_exercise, weight: String = "300", unit: View = screen.binding.btnKilos) {
        unit.performClick()
        screen.binding.edPeso.setText(weight)
        screen.binding.startButton.performClick()
        idle()
    }

    /**
     * The cast holds only while the view's parent is a LinearLayout.
     */
    private fun weight(view: View) = (view.layoutParams as LinearLayout.LayoutParams).weight

    @Test
    fun unitButtonsSetTheLabelEnableStartAndTheWeightIsReadInThatUnit() {
        val pounds = open()
        assertFalse(pounds.binding.startButton.isEnabled)
        start(pounds, "154", pounds.binding.btnPounds)
        assertEquals("Pounds", pounds.binding.unitLabel.text.toString())
        // 154 pounds at 0.45359237 kg each gives about 69.853 kg, checked to within 1e-9.
        assertEquals(154 * 0.45359237, start_exercise.weight, 1e-9)
        assertEquals(8.0, start_exercise.met, 0.0)

        // A second launch writes its weight into the same static field and replaces the pound
        // value.
        val kilos = open()
        start(kilos, "70")
        assertEquals("Kilos", kilos.binding.unitLabel.text.toString())
        assertEquals(70.0, start_exercise.weight, 0.0)
    }

    @Test
    fun startRunsTheServiceWhichCountsEachShownSecondOnScreenAndInItsNotification() {
        val screen = open()
        start(screen)
        assertTrue(screen.binding.modeSwitch.isChecked)
        assertEquals(View.GONE, screen.binding.llAddpeso.visibility)
        assertTrue(shadowOf(app).boundServiceConnections.contains(screen.serviceConnection))
        val service = runService()
        // Calories per tick: 300 kg × MET 8.0 × 0.00029166… gives 0.7 kcal.
        val step = 300 * 8.0 * 0.0002916666666666667
        // One step is already counted by the first tick, at 00:00:00.
        assertEquals(step, start_exercise.burnedcalories, 1e-9)

        screen.showsAfter(1, "00:00:01")
        // The service ticks on real seconds, so sleeping 1.2 s lets one more tick add a step, for
        // 1.4 kcal.
        Thread.sleep(1200)
        idle()
        assertEquals(2 * step, start_exercise.burnedcalories, 1e-9)
        // Fat is calories divided by 7.7: 1.4 / 7.7 ≈ 0.18 g.
        assertEquals(2 * step / 7.7, start_exercise.burnedfat, 1e-9)

        // 3661 s more after 00:00:01 gives 3662 s, shown as 01:01:02. The single jump adds one
        // tick, so calories reach 3 steps, 2.1 kcal.
        screen.showsAfter(3661, "01:01:02")
        assertEquals(3 * step, start_exercise.burnedcalories, 1e-9)
        // 2.1 kcal and 0.27 g of fat are shown as the whole numbers 2 and 0.
        waitUntil { screen.binding.tvKcal.text.toString() == "2KCAL" }
        assertEquals("0G", screen.binding.tvFat.text.toString())
        val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Id 1 is the notification the service posts and keeps in the foreground.
        val notification = shadowOf(manager).getNotification(1)
        assertEquals("01:01:02", notification.extras.getString("android.title"))
        assertEquals("2KCAL - 0G", notification.extras.getString("android.text"))
        assertEquals(1, shadowOf(service).lastForegroundNotificationId)
    }

    @Test
    fun switchingBackGivesTheWorksetViewAndTheServiceStartsOnlyOnce() {
        val screen = open()
        val b = screen.binding
        start(screen)
        // Takes every start-service intent off the record, so the last check sees only what the
        // switch clicks add.
        while (shadowOf(app).nextStartedService != null) continue
        // Collapsed workset layout: weights 2.3, 0.6 and 0.45, with the second spacer hidden.
        assertEquals(2.3f, weight(b.llMain))
        assertEquals(0.6f, weight(b.llSecondary))
        assertEquals(0.45f, weight(b.llEspaciadora1))
        assertEquals(View.GONE, b.llEspaciadora13.visibility)
        assertFalse(start_exercise.expanded)

        // Expanding gives main weight 2.9, secondary 0.4 and the second spacer shown at 0.365.
        b.modeSwitch.performClick()
        assertEquals(View.VISIBLE, b.llAddpeso.visibility)
        assertEquals(2.9f, weight(b.llMain))
        assertEquals(0.4f, weight(b.llSecondary))
        assertEquals(0.365f, weight(b.llEspaciadora13))
        assertEquals(View.VISIBLE, b.llEspaciadora13.visibility)
        assertTrue(start_exercise.expanded)

        // Switching back binds a second time but starts no second service.
        b.modeSwitch.performClick()
        assertEquals(2, screen.bindCount)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun notificationPauseStopsTheCountAndPlayResumesFromTheSameTime() {
        val screen = open()
        start(screen)
        val service = runService()
        screen.showsAfter(2, "00:00:02")
        // In the shown order, action 0 pauses and action 1 plays.
        val actions = shadowOf(service).lastForegroundNotification.actions
        actions[0].actionIntent.send()
        idle()
        assertTrue(start_exercise.paused)
        // pausedTime is in milliseconds, so a pause at 00:00:02 lies between 2000 and 2999.
        waitUntil { start_exercise.pausedTime in 2000L..2999L }
        // A minute on the fake clock plus a real tick while paused must leave the display at
        // 00:00:02.
        advanceClock(60)
        Thread.sleep(1200)
        idle()
        assertEquals("00:00:02", screen.binding.timerText.text.toString())

        actions[1].actionIntent.send()
        idle()
        assertFalse(start_exercise.paused)
        // Waits a real second so the resumed service ticks before the clock moves on to 00:00:03.
        Thread.sleep(1200)
        screen.showsAfter(1, "00:00:03")
    }

    @Test
    fun finishSavesTheRecordThatTheLogThenLists() {
        val screen = open()
        start(screen)
        runService()
        // 61 s shows as 00:01:01 after two ticks, 1.4 kcal, which is saved as 1 kcal and 0 g of
        // fat.
        screen.showsAfter(61, "00:01:01")
        screen.binding.finishButton.performClick()
        // single() fails unless exactly one record was saved.
        val record = records().single()
        assertEquals(R.drawable.sports1.toString(), record.image)
        assertEquals("Running", record.exerciseName)
        assertEquals("00:01:01", record.time)
        assertEquals(1, record.calories)
        assertEquals(0, record.fat)
        assertTrue(screen.isFinishing)

        // Finish started the main screen; passing that intent to launchMain opens the log the way
        // the workout left it.
        val main = launchMain(nextStarted())
        // Each row puts the time, the name, and the kcal and fat on three lines.
        assertEquals(listOf("00:01:01\nRunning\n1 KCAL - 0G"), main.binding.rv.texts())
    }

    @Test
    fun finishWithTheTimerAtZeroSavesNothing() {
        val screen = open()
        screen.binding.finishButton.performClick()
        assertTrue(records().isEmpty())
        assertTrue(screen.isFinishing)
    }

    @Test
    fun stopShowsTheInterstitialThenEndsTheWorkoutWithoutSaving() {
        val screen = open()
        start(screen)
        // AdManager's showInterstitial calls onAdClosed at once, so stop finishes the screen
        // within this one click.
        screen.binding.stopButton.performClick()
        assertTrue(screen.pendingStop)
        assertTrue(screen.isFinishing)
        assertEquals(CountUpTimerService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertTrue(records().isEmpty())
    }

    @Test
    fun backInTheTutorialOffersToSkipItAndYesEndsItHere() {
        // With the tutorial on, finish starts disabled and the chat box asks for the unit.
        val screen = open("1")
        val b = screen.binding
        assertFalse(b.finishButton.isEnabled)
        assertEquals("CHOOSE THE UNIT OF YOUR WEIGHT", b.tvChatbox.text.toString())
        b.btnPounds.performClick()
        // Once a unit is picked, stop stays disabled and the weight field blinks.
        assertFalse(b.stopButton.isEnabled)
        assertEquals(View.VISIBLE, b.blinkEdpeso.visibility)
        screen.onBackPressed()
        val skip = latestAlert()
        assertEquals("SKIP TUTORIAL", shadowOf(skip).title)
        // Yes sets the flag to "0", hides the tutorial views and enables both buttons.
        skip.press(BUTTON_POSITIVE)
        assertEquals("0", screen.tutorialIsRunning)
        assertEquals(View.GONE, b.TutorialChat.visibility)
        assertEquals(View.GONE, b.LlSystemTutorial.visibility)
        assertEquals(View.GONE, b.blinkEdpeso.visibility)
        assertTrue(b.stopButton.isEnabled && b.finishButton.isEnabled)
    }
}
