/*
 * Runs the real launcher without naming it: the activity class comes from the package manager's
 * launch intent, so it follows the manifest. setup takes the activity to the resumed state and
 * idle lets pending work run. Then the screen and every dialog still showing are printed.
 */
package com.soldania.burnedcalories

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start under its host, Robolectric: launches the manifest's launcher activity and prints
 * what its screen shows. Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    @Test
    fun start() {
        val context = app
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(launcher, intent).setup().get()
        idle()
        println("== ${activity.javaClass.simpleName}")
        show(activity.window.decorView)
        for (dialog in ShadowDialog.getShownDialogs().filter { it.isShowing }) {
            println("== dialog")
            show(dialog.window!!.decorView)
        }
    }

    private fun show(view: View) {
        // Returning on a non-visible view skips its whole subtree, even children marked VISIBLE.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
