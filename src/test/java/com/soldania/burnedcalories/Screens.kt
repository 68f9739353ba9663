/*
 * Helpers that the Robolectric screen tests share. They seed the app's preferences, consent status
 * and progress database, launch activities and drain the main looper, and find dialogs, rows and
 * texts. Most helpers call idle() first or last, so posted work, such as the consent status
 * answer, has run before a test reads anything. The timer helpers join the real-time thread of
 * CountUpTimerService to Robolectric's fake clock. runTimer must follow a start that asked for the
 * service, and showsAfter moves the fake clock, then polls until the screen and the service show
 * the same second.
 */
package com.soldania.burnedcalories

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.exercise.ProgressDbHelper
import app.exercise.ProgressRecord
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import org.robolectric.Robolectric
import org.robolectric.android.controller.ServiceController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.Calendar

// What the screen tests share: the app, its stored state, launching screens and answering dialogs.

val app: Application get() = RuntimeEnvironment.getApplication()

/**
 * Read from the real calendar, 1 to 31; launchMain stores it as the last run day by default.
 */
val today: Int get() = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

/**
 * Runs every task already queued on the paused main looper, so posted callbacks finish before a
 * test reads state.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The daily stage the main screen starts from, the day it last ran, and the saved rating. */
fun storeStage(stage: Int, day: Int, rating: Float = 0f) {
    // commit() writes at once, so the values are in place before the activity is built and reads
    // them.
    app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit()
        .putInt("numerodias", stage).putInt("day_dif", day).putFloat("rating", rating).commit()
}

/**
 * Goes through ConsentInformation, which keeps the status in its own "consent" preferences.
 */
fun storeConsent(status: ConsentStatus) = ConsentInformation.d(app).setConsentStatus(status)

/**
 * The image is stored as the decimal text of the drawable id, which the tests turn back into a
 * number with toInt().
 */
fun save(name: String, image: Int, time: String, kcal: Int, fat: Int) =
    ProgressDbHelper(app, null).saveProgress(app, ProgressRecord().apply {
        this.image = image.toString(); exerciseName = name; this.time = time; calories = kcal; this.fat = fat
    })

/**
 * A fresh helper on each call reads the database as it stands now.
 */
fun records(): List<ProgressRecord> = ProgressDbHelper(app, null).loadProgress(app)

/**
 * setup() takes the activity through create, start, post-create, resume and visible; idle() then
 * runs whatever those steps posted.
 */
fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): T =
    Robolectric.buildActivity(type, intent).setup().get().also { idle() }

/** The main screen with consent known; by default on a later visit today, past the daily prompts. */
fun launchMain(intent: Intent? = null, stage: Int = 5, day: Int = today, rating: Float = 0f): MainActivity {
    storeConsent(ConsentStatus.PERSONALIZED)
    storeStage(stage, day, rating)
    return launch(MainActivity::class.java, intent)
}

/**
 * Each call takes the intent off Robolectric's record, so a second call gives the next one, or
 * null when none is left.
 */
fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

fun latestAlert(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

/**
 * which is a DialogInterface button constant such as BUTTON_POSITIVE; idling lets the click's
 * handlers run before the caller checks.
 */
fun AlertDialog.press(which: Int) {
    getButton(which).performClick()
    idle()
}

/**
 * Idles first so layout has bound the holder; the !! throws if that position has no laid-out row.
 */
fun RecyclerView.row(position: Int): View {
    idle()
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The texts of the rows that show. */
fun RecyclerView.texts(): List<String> {
    idle()
    // Only attached children count, so rows scrolled out of view are left out; each row must hold
    // an R.id.tv_exercise text view.
    return (0 until childCount).map { getChildAt(it).findViewById<android.widget.TextView>(R.id.tv_exercise).text.toString() }
}

/** Waits for the timer service, which ticks on its own thread each real second. */
fun waitUntil(condition: () -> Boolean) {
    // Five seconds of wall-clock time, because the service ticks on real time and not on the fake
    // clock.
    val end = System.currentTimeMillis() + 5000
    while (true) {
        idle()
        if (condition()) return
        // Throws IllegalStateException "timed out" if the condition still fails at the deadline.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
    }
}

/** Runs the timer service that the workout's start asked for, until its first tick. */
fun runTimer(): ServiceController<CountUpTimerService> {
    // Takes the next service intent off the record; the check fails if a different service was
    // started first.
    val intent = shadowOf(app).nextStartedService
    check(intent.component!!.className == CountUpTimerService::class.java.name)
    // startCommand(0, 1) passes flags 0 and start id 1.
    val service = Robolectric.buildService(CountUpTimerService::class.java, intent).create().startCommand(0, 1)
    // The first tick shows zero, so the service thread is running before any clock is moved.
    waitUntil { start_exercise.lastTime == "00:00:00" }
    return service
}

/**
 * Moves only Robolectric's SystemClock; real time and the service's thread carry on unchanged.
 */
fun advanceClock(seconds: Long) = ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds))

/** Moves the clock on until the screen shows time, and the service has counted that second. */
fun start_exercise.showsAfter(seconds: Long, time: String) {
    advanceClock(seconds)
    // Both the screen text and the static lastTime kept for the service must match, so the next
    // step starts from a settled second.
    waitUntil { binding.timerText.text.toString() == time && start_exercise.lastTime == time }
}
