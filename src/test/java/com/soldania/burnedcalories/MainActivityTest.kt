/*
 * Exercises MainActivity under Robolectric through its stored records, its daily prompts driven by
 * counters in the "prefs" file, its settings spinner, the ad consent form and the tutorial skip.
 * Tests seed state through save, storeStage or launchMain's stage, day and rating arguments. They
 * then read the views, stored preferences, started intents and latest dialog.
 */
package com.soldania.burnedcalories

import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Never equals today for a non-negative today: 15 gives 16 and 28 gives 1, so launches with it
     * are not same-day repeats.
     */
    private val otherDay = today % 28 + 1
    private val prefs get() = app.getSharedPreferences("prefs", Context.MODE_PRIVATE)

    @Test
    fun logListsTheSavedRecordsWithTheirImagesAndTotals() {
        save("Running", R.drawable.sports1, "00:30:00", 300, 39)
        save("Yoga", R.drawable.exercise6, "00:10:00", 150, 19)
        val main = launchMain()
        // Each row joins time, name and "kcal KCAL - fat G" on separate lines; the totals add 300
        // + 150 = 450 kcal and 39 + 19 = 58 g, and the empty-log text stays blank.
        assertEquals(listOf("00:30:00\nRunning\n300 KCAL - 39G", "00:10:00\nYoga\n150 KCAL - 19G"), main.binding.rv.texts())
        val image = main.binding.rv.row(1).findViewById<ImageView>(R.id.iv_exercise)
        assertEquals(R.drawable.exercise6, shadowOf(image.drawable).createdFromResId)
        assertEquals("450KCAL", main.binding.tvKcal.text.toString())
        assertEquals("58G", main.binding.tvG.text.toString())
        assertEquals("", main.binding.tvNorv.text.toString())
    }

    @Test
    fun emptyLogShowsTheNoAddedTextAndBlankTotals() {
        val main = launchMain()
        assertEquals("No exercises added yet", main.binding.tvNorv.text.toString())
        // An empty log shows blank totals rather than zeros.
        assertEquals("", main.binding.tvKcal.text.toString())
        assertEquals("", main.binding.tvG.text.toString())
    }

    @Test
    fun addButtonsOpenTheAddScreenWithTheTutorialFlag() {
        val main = launchMain(stage = 1, day = otherDay)
        main.binding.ibAdd.performClick()
        assertEquals(add_excercise::class.java.name, nextStarted()!!.component!!.className)

        // Accepting the alert shown at launch enters the tutorial: ibAdd2 appears, while ibAdd and
        // the spinner are locked.
        latestAlert().press(BUTTON_POSITIVE)
        assertEquals(View.VISIBLE, main.binding.ibAdd2.visibility)
        assertFalse(main.binding.ibAdd.isEnabled)
        assertFalse(main.binding.spinnerSettings.isEnabled)
        assertEquals("PRESS ADD TO LOG AN EXERCISE", main.binding.tvChatbox.text.toString())
        main.binding.ibAdd2.performClick()
        val intent = nextStarted()!!
        assertEquals(add_excercise::class.java.name, intent.component!!.className)
        assertEquals("1", intent.getStringExtra("tutorial_isrunning"))
    }

    @Test
    fun deleteAllEmptiesTheLogAndTotalsOnceConfirmed() {
        save("Running", R.drawable.sports1, "00:30:00", 300, 39)
        val main = launchMain()
        main.binding.bDeleteall.performClick()
        // Nothing is removed before the confirmation's positive button; then the stored records,
        // the adapter and the totals all empty.
        latestAlert().press(BUTTON_POSITIVE)
        assertTrue(records().isEmpty())
        assertEquals(0, main.binding.rv.adapter!!.itemCount)
        assertEquals("No exercises added yet", main.binding.tvNorv.text.toString())
        assertEquals("", main.binding.tvKcal.text.toString())
    }

    @Test
    fun firstDayOffersTheTutorialAndNoRequestsAnAd() {
        val main = launchMain(stage = 1, day = 0)
        val offer = latestAlert()
        assertEquals("DO YOU WANT A SHORT TUTORIAL?", shadowOf(offer).message)
        // While the offer is open no ad is requested; declining makes the first request and keeps
        // ibAdd2 hidden.
        assertNull(main.binding.adView.lastRequest)
        // The first launch moves the stage counter from 1 to 2 and stores today under day_dif.
        assertEquals(2, prefs.getInt("numerodias", 0))
        assertEquals(today, prefs.getInt("day_dif", 0))
        offer.press(BUTTON_NEGATIVE)
        assertNotNull(main.binding.adView.lastRequest)
        assertEquals(View.GONE, main.binding.ibAdd2.visibility)
    }

    @Test
    fun secondDayLinkDialogOpensTheOtherAppsStorePage() {
        val main = launchMain(stage = 2, day = otherDay)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The custom dialog's link button opens the other app's store page, and the counter moves
        // on to 3.
        dialog.findViewById<View>(R.id.btn_link).performClick()
        val intent = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.soldania.fitapp", intent.dataString)
        assertEquals(3, prefs.getInt("numerodias", 0))
        assertNotNull(main.binding.adView.lastRequest)
    }

    @Test
    fun thirdDayRatingIsSavedAndFiveStarsOpenTheStorePage() {
        launchMain(stage = 3, day = otherDay)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RatingBar>(R.id.ratingBar2).rating = 5f
        // Setting the rating saves it and closes the dialog at once; five stars also open this
        // app's store page.
        assertEquals(5f, prefs.getFloat("rating", 0f))
        assertFalse(dialog.isShowing)
        val intent = nextStarted()!!
        assertEquals("market://details?id=com.soldania.burnedcalories", intent.dataString)
        assertEquals(4, prefs.getInt("numerodias", 0))
    }

    @Test
    fun fourthDayAsksAgainOnlyWhileNoRatingIsSaved() {
        launchMain(stage = 4, day = otherDay)
        ShadowDialog.getLatestDialog().findViewById<RatingBar>(R.id.ratingBar2).rating = 3f
        assertEquals(3f, prefs.getFloat("rating", 0f))
        assertNull(nextStarted())
        assertEquals(5, prefs.getInt("numerodias", 0))

        // Clears the recorded dialogs so the next check sees only the second launch, where a saved
        // rating keeps the dialog away.
        ShadowDialog.reset()
        launchMain(stage = 4, day = otherDay, rating = 3f)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun laterDaysAndRepeatLaunchesOnlyRequestAnAdPastStageOne() {
        val fifth = launchMain(stage = 5, day = otherDay)
        assertNotNull(fifth.binding.adView.lastRequest)
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(5, prefs.getInt("numerodias", 0))

        // A repeat launch on the stored day shows no prompt and requests an ad only past stage 1.
        assertNotNull(launchMain(stage = 2, day = today).binding.adView.lastRequest)
        assertNull(ShadowDialog.getLatestDialog())
        assertNull(launchMain(stage = 1, day = today).binding.adView.lastRequest)
    }

    @Test
    fun settingsMenuOpensConsentPrivacyAndTermsAndRestsAtZero() {
        val main = launchMain()
        val spinner = main.binding.spinnerSettings
        // After every choice the spinner must be back at 0, so the same entry can be picked again.
        fun choose(position: Int) {
            spinner.setSelection(position)
            idle()
            assertEquals(0, spinner.selectedItemPosition)
        }
        choose(2)
        // Entries 2 and 3 open the privacy and terms pages; entry 0 does nothing, and entry 1
        // shows the consent form.
        assertEquals("https://app.example/privacy-policy", nextStarted()!!.dataString)
        choose(3)
        assertEquals("https://app.example/terms", nextStarted()!!.dataString)
        choose(0)
        assertNull(nextStarted())
        assertNull(ShadowDialog.getLatestDialog())
        choose(1)
        assertEquals("Ads and your data", shadowOf(latestAlert()).title)
    }

    @Test
    fun unknownConsentShowsTheFormWhoseAnswerIsKeptAndGoesWithTheAdRequests() {
        // Reads the "npa" network extra the AdMob adapter sends with the last ad request; null
        // when the request has no such bundle.
        fun npa(adView: AdView) = adView.lastRequest!!.getNetworkExtrasBundle(AdMobAdapter::class.java)?.getString("npa")
        // Stage 5 on the stored day avoids the daily prompts, so the consent form is the only
        // dialog.
        storeStage(5, today)
        val main = launch(MainActivity::class.java)
        val form = latestAlert()
        assertEquals("Ads and your data", shadowOf(form).title)
        shadowOf(form).clickOnItem(1)
        idle()
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.d(app).consentStatus)
        // Answering shows no new form, and the very next ad request already carries npa "1".
        assertSame(form, latestAlert())
        assertEquals("1", npa(main.binding.adView))

        // The stored answer is reused: later launches of both screens send npa "1", and the main
        // screen does not ask again.
        assertEquals("1", npa(launch(MainActivity::class.java).binding.adView))
        assertSame(form, latestAlert())
        assertEquals("1", npa(launch(add_excercise::class.java).binding.adView))
    }

    @Test
    fun adFreeChoiceOpensTheStorePageAndAsksAgain() {
        storeStage(5, today)
        launch(MainActivity::class.java)
        val form = latestAlert()
        shadowOf(form).clickOnItem(2)
        idle()
        // The ad-free choice opens this app's store page but stores no consent, so the status
        // stays unknown and a fresh form appears.
        assertEquals("https://play.google.com/store/apps/details?id=com.soldania.burnedcalories", nextStarted()!!.dataString)
        assertEquals(ConsentStatus.UNKNOWN, ConsentInformation.d(app).consentStatus)
        assertNotSame(form, latestAlert())
    }

    @Test
    fun backInTheTutorialOffersToSkipItAndYesEndsIt() {
        val main = launchMain(Intent(app, MainActivity::class.java).putExtra("tutorial_isrunning", "1"))
        assertEquals(View.VISIBLE, main.binding.vTutorialDelete.visibility)
        main.onBackPressed()
        val skip = latestAlert()
        assertEquals("SKIP TUTORIAL", shadowOf(skip).title)
        // Yes ends the tutorial in place: the flag becomes "0", and the settings and add controls
        // are enabled again.
        skip.press(BUTTON_POSITIVE)
        assertEquals("0", main.tutorialRunning)
        assertTrue(main.binding.spinnerSettings.isEnabled)
        assertTrue(main.binding.ibAdd.isEnabled)
        assertEquals(View.GONE, main.binding.TutorialChat.visibility)

        // After the tutorial, back opens no new skip dialog and leaves the activity unfinished.
        main.onBackPressed()
        assertSame(skip, latestAlert())
        assertFalse(main.isFinishing)
    }
}
