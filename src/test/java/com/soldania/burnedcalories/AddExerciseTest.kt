/*
 * Drives add_excercise under Robolectric through its checkboxes, rows and back button, then checks
 * the visible lists, the title, the started intents and the tutorial state. Each test opens a
 * fresh screen through open. The tutorial tests pass "1" so the screen starts in its restricted
 * mode.
 */
package com.soldania.burnedcalories

import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddExerciseTest {
    /**
     * The flag goes as a string extra, the type add_excercise reads; "0" gives the normal screen.
     */
    private fun open(tutorial: String = "0"): add_excercise =
        launch(add_excercise::class.java, Intent(app, add_excercise::class.java).putExtra("tutorial_isrunning", tutorial))

    @Test
    fun eachTypeBoxShowsItsListAndTitleAndUncheckingHidesIt() {
        val screen = open()
        val b = screen.binding
        b.cbDaily.performClick()
        assertEquals(View.VISIBLE, b.dailyLayout.visibility)
        assertEquals("Daily activities", b.tvListTitle.text.toString())
        assertEquals(1, screen.exerciseType)
        // The counts 9, 23 and 6 are the lengths of the three name arrays, one row per entry.
        assertEquals(9, b.dailyLayout.adapter!!.itemCount)
        assertEquals("Walking", b.dailyLayout.texts()[0])

        b.cbSports.performClick()
        assertEquals(View.INVISIBLE, b.dailyLayout.visibility)
        assertEquals(View.VISIBLE, b.sportsLayout.visibility)
        assertEquals("Sports", b.tvListTitle.text.toString())
        assertEquals(2, screen.exerciseType)
        assertEquals(23, b.sportsLayout.adapter!!.itemCount)
        assertNull(b.sportsLayout.animation)

        b.cbExercises.performClick()
        assertEquals("Exercises", b.tvListTitle.text.toString())
        assertEquals(3, screen.exerciseType)
        assertEquals(6, b.exercisesLayout.adapter!!.itemCount)

        // Unchecking only hides the list; exerciseType and the title stay at the last type
        // checked.
        b.cbExercises.performClick()
        assertEquals(View.INVISIBLE, b.exercisesLayout.visibility)
        assertEquals(3, screen.exerciseType)
        assertEquals("Exercises", b.tvListTitle.text.toString())
    }

    @Test
    fun pickingAnExerciseOpensTheWorkoutForIt() {
        val screen = open()
        screen.binding.cbSports.performClick()
        // row(1) is the second sports entry, so the image resolves as "sports" + (1 + 1) = sports2
        // and the MET is the second entry of the sports MET array.
        screen.binding.sportsLayout.row(1).performClick()
        val intent = nextStarted()!!
        assertEquals(start_exercise::class.java.name, intent.component!!.className)
        assertEquals("Cycling", intent.getStringExtra("exercise_name"))
        assertEquals(R.drawable.sports2, intent.getIntExtra("exercise_image", 0))
        assertEquals(7.5, intent.getDoubleExtra("exercise_met", 0.0), 0.0)
        assertEquals("0", intent.getStringExtra("tutorial_isrunning"))
    }

    @Test
    fun tutorialLeadsToSportsWhichFadesIn() {
        val screen = open("1")
        val b = screen.binding
        assertEquals(View.VISIBLE, b.TutorialChat.visibility)
        assertTrue(!b.cbDaily.isEnabled && !b.cbExercises.isEnabled && b.cbSports.isEnabled)
        // No ad request exists while the tutorial runs.
        assertNull(b.adView.lastRequest)
        b.cbSports.performClick()
        // The sports list animates in only during the tutorial; the normal run above asserts no
        // animation.
        assertNotNull(b.sportsLayout.animation)
        b.sportsLayout.row(0).performClick()
        assertEquals("1", nextStarted()!!.getStringExtra("tutorial_isrunning"))
    }

    @Test
    fun backInTheTutorialOffersToSkipItAndYesEndsItHere() {
        val screen = open("1")
        val b = screen.binding
        b.cbSports.performClick()
        screen.onBackPressed()
        val skip = latestAlert()
        assertEquals("SKIP TUTORIAL", shadowOf(skip).title)
        // Yes ends the tutorial here: the flag becomes "0", the hints are hidden, the other boxes
        // come back and the banner requests an ad.
        skip.press(BUTTON_POSITIVE)
        assertEquals("0", screen.tutorialRunning)
        assertEquals(View.GONE, b.TutorialChat.visibility)
        assertEquals(View.GONE, b.LlClickcableRb2.visibility)
        assertTrue(b.cbDaily.isEnabled && b.cbExercises.isEnabled)
        assertNotNull(b.adView.lastRequest)
    }

    @Test
    fun skippingBeforeSportsIsCheckedHidesTheListsAndEnablesAdd() {
        val screen = open("1")
        screen.onBackPressed()
        latestAlert().press(BUTTON_POSITIVE)
        // Sports was never checked, so its list stays invisible, while add is enabled again.
        assertEquals(View.INVISIBLE, screen.binding.sportsLayout.visibility)
        assertTrue(screen.binding.btnAdd.isEnabled)
    }
}
