package ru.cyvatix.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import ru.cyvatix.BusProvider
import ru.cyvatix.otto_events.InternetAvailabilityChangedEvent
import ru.cyvatix.utils.AndroidUtils

/**
 * Tells the app (on the event bus) when the device goes online or offline.
 */
class NetworkChangeReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // Posts on every broadcast without comparing with the last state, so subscribers can get
        // the same value twice.
        BusProvider.getInstance().post(InternetAvailabilityChangedEvent(AndroidUtils.isOnline(context)))
    }
}
