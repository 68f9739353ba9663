/*
 * Relays each received notification action as a new broadcast with action ACTION_NOTIFICATION_KEY.
 * The received action string rides in the ACTION_NOTIFICATION_NAME extra, and the relay goes out
 * through Context.sendBroadcast, not a local broadcast.
 */
package com.soldania.burnedcalories

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Receives the notification's pause ("STOP") and play ("START") actions and hands them on to the
 * timer service's actionReceiver.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        context.sendBroadcast(Intent("ACTION_NOTIFICATION_KEY").putExtra("ACTION_NOTIFICATION_NAME", intent.action))
    }
}
