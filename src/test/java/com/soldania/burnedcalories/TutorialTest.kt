/*
 * Walks the first-run tutorial across three screens in one Robolectric test. The main screen, with
 * no stage stored, offers the tutorial. The add screen's sports list leads to a Running workout,
 * and the saved log then asks to be cleared. Consent is stored first and lastTime is cleared so
 * runTimer waits for a new first tick. The timer is destroyed in finally so that a failure leaves
 * no thread running.
 */
package com.soldania.burnedcalories

import android.content.DialogInterface.BUTTON_POSITIVE
import android.view.View
import com.google.ads.consent.ConsentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TutorialTest {
    @Test
    fun tutorialLeadsFromTheFirstDayOfferThroughTheThreeScreensToItsEnd() {
        start_exercise.lastTime = ""
        storeConsent(ConsentStatus.PERSONALIZED)
        val main = launch(MainActivity::class.java)
        // No stage is stored, so the first-day dialog shows, and yes starts the tutorial.
        latestAlert().press(BUTTON_POSITIVE)
        main.binding.ibAdd2.performClick()

        val add = launch(add_excercise::class.java, nextStarted())
        add.binding.cbSports.performClick()
        add.binding.sportsLayout.row(0).performClick()

        val workout = launch(start_exercise::class.java, nextStarted())
        val w = workout.binding
        assertEquals(View.VISIBLE, w.LlSystemTutorial.visibility)
        w.btnKilos.performClick()
        assertEquals("TYPE YOUR WEIGHT AND PRESS START", w.tvChatbox.text.toString())
        w.edPeso.setText("70")
        w.startButton.performClick()
        assertEquals("PRESS FINISH TO SAVE THE EXERCISE", w.tvChatbox.text.toString())
        assertEquals(View.VISIBLE, w.ibAdd4.visibility)
        val timer = runTimer()
        try {
            // 95 s shows as 00:01:35.
            workout.showsAfter(95, "00:01:35")
            w.finishButton.performClick()
        } finally {
            timer.destroy()
        }
        // The image is turned back into a number with toInt(), since save stores the drawable id
        // as text.
        val saved = records().map { it.exerciseName to it.image.toInt() }
        assertEquals(listOf("Running" to R.drawable.sports1, "Gardening" to R.drawable.daily5,
            "Boxing" to R.drawable.sports10, "Yoga" to R.drawable.exercise6), saved)

        val back = launch(MainActivity::class.java, nextStarted())
        assertEquals(4, back.binding.rv.adapter!!.itemCount)
        assertEquals(View.VISIBLE, back.binding.vTutorialDelete.visibility)
        assertEquals("PRESS DELETE ALL TO CLEAR THE LOG", back.binding.tvChatbox.text.toString())
        // Add stays disabled while the tutorial waits for delete all.
        assertFalse(back.binding.ibAdd.isEnabled)
        back.binding.bDeleteall.performClick()
        // The first alert confirms the delete, and its yes opens the closing message.
        latestAlert().press(BUTTON_POSITIVE)
        val thatsIt = latestAlert()
        assertEquals("THAT'S IT! YOU KNOW HOW IT WORKS", shadowOf(thatsIt).message)
        thatsIt.press(BUTTON_POSITIVE)

        // Yes on the closing message sets the flag to "0", enables the controls again, hides the
        // tutorial views and leaves the log empty.
        assertEquals("0", back.tutorialRunning)
        assertTrue(back.binding.spinnerSettings.isEnabled)
        assertTrue(back.binding.ibAdd.isEnabled)
        assertEquals(View.GONE, back.binding.TutorialChat.visibility)
        assertEquals(View.GONE, back.binding.vTutorialDelete.visibility)
        assertTrue(records().isEmpty())
    }
}
