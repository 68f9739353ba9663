/*
 * Runs a workout. updateValues turns the typed weight and the intent's MET into companion fields
 * shared with CountUpTimerService. The service's time arrives as local broadcasts on "TIME_KEY";
 * timeReceiver shows it and then re-renders burnedcalories and burnedfat from the same companion
 * fields. The receiver is registered in onCreate and unregistered in onDestroy. Button logic lives
 * in listener classes that get this activity and its public state, and finishExercise stops the
 * service and closes the screen.
 */
package com.soldania.burnedcalories

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.ads.AdManager
import app.exercise.ActionClickListener2
import app.exercise.EmptyDialogClickListener
import app.exercise.StartExerciseClickListener
import app.exercise.TutorialClickListener
import databinding.ActivityStartExerciseBinding
import java.util.Locale

/**
 * Workout screen. The weight is set in kilos or pounds, then start runs CountUpTimerService, whose
 * time and burned kcal and fat show here until the workout is finished (saved) or stopped.
 */
class start_exercise : AppCompatActivity() {
    lateinit var binding: ActivityStartExerciseBinding
    /** "1" while the tutorial runs. */
    @JvmField
    var tutorialIsRunning = "0"
    var exerciseName = ""
    var adManager: AdManager? = AdManager()
    /**
     * Set to true by ExerciseCallback when the interstitial closes.
     */
    var pendingStop = false
    var isFinished = false
    /** Whether switching views hides the intensity row and spreads the spacers. */
    var showIntensity = true
    /**
     * finishExercise unbinds only while this is above zero, so a count that was never raised skips
     * unbindService.
     */
    var bindCount = 0
    var rebind = false
    /** The unit of the weight: true for kilos, false for pounds. */
    var isTutorialActive = false

    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}

        override fun onServiceDisconnected(name: ComponentName?) {
            // Only records that the connection dropped; onServiceConnected keeps no reference to
            // the binder.
            rebind = true
        }
    }

    private val timeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val time = intent.getStringExtra("00:00:00")
            // The time comes in the extra keyed "00:00:00"; the value "TIMER_STOP" leaves the last
            // shown time and totals untouched.
            if (time != "TIMER_STOP") {
                binding.timerText.text = time
                updateViews()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStartExerciseBinding(layoutInflater.inflate(R.layout.activity_start_exercise, null, false))
        setContentView(binding.root)
        exerciseName = intent.getStringExtra("exercise_name") ?: ""
        activityImage = intent.getIntExtra("exercise_image", 0).toString()
        tutorialIsRunning = intent.getStringExtra("tutorial_isrunning") ?: "0"
        binding.tvExercise.text = exerciseName

        binding.btnKilos.setOnClickListener(ActionClickListener2(this, ActionClickListener2.START))
        binding.btnPounds.setOnClickListener(StartExerciseClickListener(this, 0))
        binding.modeSwitch.setOnClickListener(ActionClickListener2(this, ActionClickListener2.INTENSITY))
        binding.startButton.setOnClickListener {
            // Start only fires the mode switch while it is unchecked, so pressing start again once
            // the switch is on does nothing.
            if (!binding.modeSwitch.isChecked) binding.modeSwitch.performClick()
        }
        binding.stopButton.setOnClickListener(ActionClickListener2(this, ActionClickListener2.DREST))
        binding.finishButton.setOnClickListener(StartExerciseClickListener(this, 1))
        // A LocalBroadcastManager registration: only updates sent through LocalBroadcastManager
        // reach timeReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(timeReceiver, IntentFilter("TIME_KEY"))
        // The first render shows whatever the companion totals hold; they live as long as the
        // process, not this activity.
        updateViews()

        // The tutorial first points at the unit system; finish waits until the workout starts.
        if (tutorialIsRunning == "1") {
            binding.finishButton.isEnabled = false
            binding.TutorialChat.visibility = View.VISIBLE
            showTutorialText(getString(R.string.tutorial_system).uppercase(Locale.getDefault()))
            binding.LlSystemTutorial.visibility = View.VISIBLE
            binding.LlSystemTutorial.animation = AnimationUtils.loadAnimation(this, R.anim.glow_effect)
        }
    }

    override fun onDestroy() {
        // Pairs with the registration in onCreate, so LocalBroadcastManager stops holding this
        // destroyed activity's receiver.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(timeReceiver)
        super.onDestroy()
    }

    override fun onBackPressed() {
        if (tutorialIsRunning == "1") {
            MainActivity.showSkipDialog(this, TutorialClickListener(this), EmptyDialogClickListener.INSTANCE)
        } else {
            super.onBackPressed()
        }
    }

    fun serviceIntent() = Intent(this, CountUpTimerService::class.java)

    /** The typed weight in kilos, and the MET of this exercise, for the service's formula. */
    fun updateValues() {
        // Empty or non-numeric input counts as 0.0. With pounds selected, 150 becomes 150 ×
        // 0.45359237 ≈ 68.04 kilos; with kilos the typed value is kept.
        val typed = binding.edPeso.text.toString().toDoubleOrNull() ?: 0.0
        weight = if (isTutorialActive) typed else typed * KILOS_PER_POUND
        // Read from the intent again on every call; a missing extra gives 0.0.
        met = intent.getDoubleExtra("exercise_met", 0.0)
    }

    fun updateViews() {
        // toInt truncates, so 123.9 kcal shows as "123KCAL".
        binding.tvKcal.text = burnedcalories.toInt().toString() + "KCAL"
        binding.tvFat.text = burnedfat.toInt().toString() + "G"
    }

    /** Stops and unbinds the timer service and closes this screen. */
    fun finishExercise() {
        if (bindCount > 0) unbindService(serviceConnection)
        stopService(serviceIntent())
        finish()
    }

    /** Gives back the controls that the tutorial held. */
    fun refreshTutorial() {
        binding.stopButton.isEnabled = true
        binding.finishButton.isEnabled = true
    }

    fun showTutorialText(text: String) {
        binding.tvChatbox.text = text
        binding.TutorialChat.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce))
        // Any RuntimeException while creating or starting the player is swallowed, so the text and
        // bounce still show. Releasing on completion frees the player after its one play.
        try {
            val player = MediaPlayer.create(this, R.raw.tutorial_noti)
            player.setOnCompletionListener { it.release() }
            player.start()
        } catch (e: RuntimeException) {
            // playing the notification sound is optional
        }
    }

    companion object {
        /**
         * The exact number of kilos in one international pound.
         */
        const val KILOS_PER_POUND = 0.45359237
        /** The drawable id of the exercise's image, as a decimal string. */
        var activityImage: String? = null
        var met = 0.0
        /** In kilos. */
        var weight = 0.0
        var burnedcalories = 0.0
        var burnedfat = 0.0
        var elapsedTime = 0L
        var pausedTime = 0L
        var paused = false
        var currentTime = ""
        var lastTime = ""
        var expanded = false
    }
}
