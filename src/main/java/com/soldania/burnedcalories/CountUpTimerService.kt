/*
 * Runs an exercise timer as a foreground service and shows elapsed time, calories and fat in a
 * media-style notification with pause and play actions. onCreate builds the notification,
 * registers a receiver for those actions and starts a Chronometer whose base is the time origin.
 * onStartCommand then launches a once-a-second coroutine loop that reads and writes the shared
 * fields of start_exercise, broadcasts the time locally and refreshes the notification. pauseTimer
 * and resumeTimer move the chronometer base so that paused time is left out, and onDestroy cancels
 * the loop and resets the shared fields.
 */
package com.soldania.burnedcalories

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.graphics.drawable.LayerDrawable
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.SystemClock
import android.support.v4.media.session.MediaSessionCompat
import android.widget.Chronometer
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class CountUpTimerService : Service() {
    val binder: IBinder = LocalBinder()
    /**
     * Keeps the tick loop alive; it is set in onCreate and onBind and cleared in onDestroy.
     */
    var running = false
    /**
     * True while the chronometer counts, so repeated pauseTimer or resumeTimer calls do nothing
     * after the first.
     */
    private var timerRunning = false
    /**
     * Never shown on screen; only its base is read, as the origin for elapsed time.
     */
    lateinit var chronometer : Chronometer
    /**
     * Serves as the Job of every loop scope, so a single cancel in onDestroy stops them all.
     */
    private val coroutineContext = Job()
    /**
     * Holds the latest formatted time and is written on each unpaused tick.
     */
    private val timeState = MutableStateFlow("")
    var mediaSession: MediaSessionCompat? = null
    /**
     * Only one of these two builders is initialized, chosen by SDK level in onCreate, and reading
     * the other throws UninitializedPropertyAccessException.
     */
    lateinit var notificationBuilder : Notification.Builder
    lateinit var compatBuilder : NotificationCompat.Builder

    inner class LocalBinder : Binder()

    override fun onCreate() {
        super.onCreate()

        mediaSession = MediaSessionCompat(this, "tag")

        /**
         * FLAG_ACTIVITY_SINGLE_TOP reuses the activity when it is already on top instead of
         * stacking a new copy.
         */
        val notificationIntent = Intent(this, start_exercise::class.java)
        notificationIntent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pendingIntent =
                PendingIntent.getActivity(this, 0, notificationIntent, 0)

        /**
         * Both broadcasts use request code 0 but carry different actions, so they stay two
         * separate PendingIntents.
         */
        val intentStop = Intent(this, NotificationBroadcastReceiver::class.java)
        intentStop.action = "STOP"
        // FLAG_UPDATE_CURRENT specifies that if a previous
        // PendingIntent already exists, then the current one
        // will update it with the latest intent
        // 0 is for request code, you can use it if you want
        // to PendingIntent become unique
        // If you don't need until you perform some other operation
        // on pending intent like cancel etc. then you can just
        // pass 0 as we did below
        val pendingSwipeIntent =
                PendingIntent.getBroadcast(this, 0, intentStop, PendingIntent.FLAG_UPDATE_CURRENT)

        val intentPlay = Intent(this, NotificationBroadcastReceiver::class.java)
        intentPlay.action = "START"
        // FLAG_UPDATE_CURRENT specifies that if a previous
        // PendingIntent already exists, then the current one
        // will update it with the latest intent
        // 0 is for request code, you can use it if you want
        // to PendingIntent become unique
        // If you don't need until you perform some other operation
        // on pending intent like cancel etc. then you can just
        // pass 0 as we did below
        val pendingPlayIntent =
                PendingIntent.getBroadcast(this, 0, intentPlay, PendingIntent.FLAG_UPDATE_CURRENT)

        val notification: Notification

        /**
         * The pause-or-play layer drawable becomes the large icon, and its image_activty layer is
         * swapped for the exercise image when one is set.
         */
        val stateLayer = resources.getDrawable(R.drawable.pauseorplay_notification, theme) as LayerDrawable

        if (start_exercise.activityImage != null) {
            // activityImage is treated as a drawable resource id.
            val activityDrawable =
                resources.getDrawable(start_exercise.activityImage!!.toInt(), theme) as Drawable

            stateLayer.setDrawableByLayerId(
                R.id.image_activty,
                activityDrawable
            )
        }

        val drawable: Drawable = stateLayer


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Added NotificationChannelGroup

            //Add Channel 1 to Group 1
            val group1 = NotificationChannelGroup(
                "group1",
                "Group 1"
            )

            // Creating a channel whose id already exists does not add a second one.
            val channel1 = NotificationChannel("0", "Channel 1", NotificationManager.IMPORTANCE_LOW)
            channel1.description = "This is Channel 1"
            channel1.group = "group1"

            //CREATES CHANNEL GROUP PROGRAMMATICALLY
            val managerCompat = getSystemService(
                NotificationManager::class.java
            )

            //CREATES GROUP
            managerCompat.createNotificationChannelGroup(group1);
            // CREATES CHANNEL
            managerCompat.createNotificationChannel(channel1);


            // Actions 0 (pause) and 1 (play) are the two shown in the compact view.
            notificationBuilder = Notification.Builder(this, "0")
                .setSmallIcon(R.drawable.burnedlogo_mini)
                .setStyle(Notification.MediaStyle()
                    .setShowActionsInCompactView(0, 1))
                .setContentTitle("00:00:00")
                .setContentText(start_exercise.burnedcalories.toInt().toString() + "KCAL - " + start_exercise.burnedfat.toInt().toString() + "G")
                .setLargeIcon(drawableToBitmap2(drawable))
                .setContentIntent(pendingIntent)
                .addAction(
                    Notification.Action.Builder(
                    Icon.createWithResource(this, R.drawable.pause),
                    "pause", pendingSwipeIntent
                ).build())
                .addAction(
                    Notification.Action.Builder(
                    Icon.createWithResource(this, R.drawable.play),
                    "play", pendingPlayIntent
                ).build())

            notification = notificationBuilder.build()
        } else {
            compatBuilder =
                NotificationCompat.Builder(this, null)

            compatBuilder
                .setSmallIcon(R.drawable.burnedlogo_mini)
                .setStyle(
                    androidx.media.app.NotificationCompat
                    .MediaStyle()
                    .setShowActionsInCompactView(0, 1)
                    .setMediaSession(mediaSession?.sessionToken)
                )
                .setContentTitle("00:00:00")
                .setContentText(start_exercise.burnedcalories.toInt().toString() + "KCAL - " + start_exercise.burnedfat.toInt().toString() + "G")
                .setLargeIcon(drawableToBitmap2(drawable))
                .setContentIntent(pendingIntent)
                .addAction(
                    R.drawable.pause, "pause", pendingSwipeIntent
                )
                .addAction(
                    R.drawable.play, "play", pendingPlayIntent
                )

            notification = compatBuilder.build()
        }

        registerReceiver(actionReceiver, IntentFilter("ACTION_NOTIFICATION_KEY"))

        /**
         * Uses id 1, the same id the tick loop passes to notify, so each update replaces this
         * foreground notification.
         */
        startForeground(1, notification)

        running = true
        chronometer = Chronometer(this)
        /**
         * The base is the elapsed-realtime origin for the session.
         */
        chronometer.base = SystemClock.elapsedRealtime()
        chronometer.start()
    }

    override fun onBind(intent: Intent): IBinder {
        running = true
        return binder
    }

    override fun onUnbind(intent: Intent): Boolean {
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling this Job stops every loop that onStartCommand launched.
        coroutineContext.cancel()
        mediaSession?.release()
        sendLocalBroadcast("TIME_KEY", "TIMER_STOP")
        unregisterReceiver(actionReceiver)
        running = false
        chronometer.stop()
        // These shared fields go back to zero so a later session starts fresh.
        start_exercise.burnedcalories = 0.0
        start_exercise.burnedfat = 0.0
        start_exercise.elapsedTime = 0L
        start_exercise.paused = false
        start_exercise.currentTime = ""
        start_exercise.pausedTime = 0L
        timerRunning = false
        // Passing true also removes the notification.
        stopForeground(true)
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // coroutineContext is itself a Job, so looking up Job returns it and the scope always runs
        // on that field.
        @Suppress("DEPRECATION_ERROR")
        val scope = CoroutineScope(
            if (coroutineContext[Job] == null) coroutineContext + Job() else coroutineContext
        )

        // Every call launches another loop, and each one keeps running until cancelled or until
        // running is false.
        scope.launch(Dispatchers.Default) {
            // onDestroy cancels the job and clears running, so the loop ends at its next delay once
            // the service is destroyed.
            while (running) {
                // While paused, the loop only calls pauseTimer, so elapsed time, calories and the
                // notification stay frozen.
                if (!start_exercise.paused) {
                    // The timerRunning guard makes this a no-op on every tick except the first one;
                    // the notification's play resumes the timer itself.
                    resumeTimer()
                    val elapsedMs = SystemClock.elapsedRealtime() - chronometer.base
                    start_exercise.elapsedTime = elapsedMs

                    // For example, elapsedMs 3,725,000 gives hours 1, minutes 125,000/60,000 = 2
                    // and seconds 5,000/1,000 = 5.
                    val hours = (elapsedMs / 3600000).toInt()
                    val minutes = ((elapsedMs - hours * 3600000) / 60000).toInt()
                    val seconds = ((elapsedMs - hours * 3600000 - minutes * 60000) / 1000).toInt()
                    val time = getString(R.string.time, hours, minutes, seconds)
                    sendLocalBroadcast("TIME_KEY", time)
                    // Keeps fat in step with calories even on ticks where the displayed second has
                    // not changed.
                    start_exercise.burnedfat = start_exercise.burnedcalories / 7.7

                    // Calories are only added once per newly displayed second
                    if (start_exercise.lastTime != time) {
                        // The per-second increment scales with start_exercise.weight and
                        // start_exercise.met, and fat is then derived as calories divided by 7.7.
                        start_exercise.burnedcalories += start_exercise.weight * 0.0002916666666666667 * start_exercise.met
                        start_exercise.burnedfat = start_exercise.burnedcalories / 7.7
                        val kcal = start_exercise.burnedcalories.toInt().toString()
                        val gr = start_exercise.burnedfat.toInt().toString()

                        // Recording the time here means the next tick adds calories only if the
                        // formatted string differs.
                        start_exercise.lastTime = time

                        start_exercise.currentTime = time

                        val mNotificationManager =
                                getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                        var notification : Notification

                        // Uses the same SDK check as onCreate, so the builder used here is the one
                        // initialized there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                            notification = notificationBuilder
                                .setContentTitle(time)
                                .setContentText("$kcal" + "KCAL - $gr" + "G")
                                .build()
                        } else {
                            // The builder is changed in place, so the icons, style and actions set
                            // in onCreate carry over and only the title and text change.
                            compatBuilder
                                .setContentTitle(time)
                            compatBuilder
                                .setContentText("$kcal" + "KCAL - $gr" + "G")

                            notification = compatBuilder.build()
                        }


                        mNotificationManager.notify(1, notification)
                    }
                    timeState.value = time
                } else {
                    pauseTimer()
                }
                // The tick period is one second, but elapsed time comes from the clock and not
                // from counting ticks.
                delay(1000)
            }
        }

        // START_NOT_STICKY tells the system not to recreate the service on its own after killing
        // it.
        return START_NOT_STICKY
    }

    /**
     * Returns a BitmapDrawable's own bitmap unchanged, and renders any other drawable into a new
     * ARGB_8888 bitmap at its intrinsic size.
     */
    fun drawableToBitmap2(drawable: Drawable?): Bitmap {
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }

        // A null drawable throws here, and createBitmap throws when the intrinsic width or height
        // is not positive.
        val bitmap = Bitmap.createBitmap(
                drawable!!.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    fun sendLocalBroadcast(action:String, time:String){
        val intent = Intent(action)
        // The time travels under the extra key "00:00:00", so receivers must read that key;
        // onDestroy sends "TIMER_STOP" in the same slot.
        intent.putExtra("00:00:00", time)
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
    }

    /**
     * Registered in onCreate for "ACTION_NOTIFICATION_KEY" and unregistered in onDestroy; it reads
     * the command from the "ACTION_NOTIFICATION_NAME" extra.
     */
    var actionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras?.getString("ACTION_NOTIFICATION_NAME").equals("STOP")) {
                // Setting paused as well keeps the tick loop from resuming the timer on its next
                // pass.
                start_exercise.paused = true
                pauseTimer()
            } else if (intent.extras?.getString("ACTION_NOTIFICATION_NAME").equals("START")) {
                start_exercise.paused = false
                resumeTimer()
            }
        }
    }
    fun pauseTimer(){
        if(timerRunning){
            chronometer.stop()
            // Stores how long the session has run so far, excluding earlier pauses.
            start_exercise.pausedTime = SystemClock.elapsedRealtime() - chronometer.base
            timerRunning = false
        }
    }
    fun resumeTimer(){
        if(!timerRunning){
            // For example, a pause at 90,000 ms followed by a resume at realtime 500,000 gives a
            // base of 410,000, so elapsed time continues from 90,000.
            chronometer.base = SystemClock.elapsedRealtime() - start_exercise.pausedTime
            chronometer.start()
            timerRunning = true
        }
    }
}
