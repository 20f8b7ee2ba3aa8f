/*
 * Shows a placeholder, inflated from view_google_map_not_available_placeholder, whose button sends
 * the user to the Google Play services store listing. The init block inflates the layout into this
 * FrameLayout before looking up the button, so the lookup has to follow inflation. checkNotNull
 * throws IllegalStateException if the layout has no btn_update_google_play_services.
 */
package com.ixdelia.maps

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

class GoogleMapNotAvailablePlaceholderView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_google_map_not_available_placeholder, this)

        checkNotNull(findViewById<View>(R.id.btn_update_google_play_services)).setOnClickListener {
            updateGooglePlayServices()
        }
    }

    private fun updateGooglePlayServices() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$GOOGLE_PLAY_SERVICES_PACKAGE_NAME"))
        // The market link resolves only when a store app handles it; otherwise the same listing
        // opens over https, for example in a browser.
        val launchIntent = if (intent.resolveActivity(context.packageManager) == null) {
            // Google Play is not installed. Open the link in browser.
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$GOOGLE_PLAY_SERVICES_PACKAGE_NAME"))
        } else {
            intent
        }
        context.startActivity(launchIntent)
    }

    companion object {

        private const val GOOGLE_PLAY_SERVICES_PACKAGE_NAME = "com.google.android.gms"

    }

}
