/*
 * Opens a URL in whichever app handles ACTION_VIEW, starting it from the application context.
 */
package ru.cyvatix.utils

import android.app.Application
import android.content.Intent
import android.net.Uri

import javax.inject.Inject

class ExternalIntentHelper @Inject constructor(
    private val application: Application
) {
    fun openUrl(url: String) {
        application.startActivity(prepareIntent(url))
    }

    fun prepareIntent(url: String): Intent {
        // FLAG_ACTIVITY_NEW_TASK is required because startActivity runs on the Application rather
        // than on an Activity.
        return Intent(Intent.ACTION_VIEW, Uri.parse(url))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
}
