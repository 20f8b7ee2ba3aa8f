package com.calbelor.ui.utils.span

import android.content.ActivityNotFoundException
import android.net.Uri
import android.text.style.URLSpan
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import timber.log.Timber

/**
 * A link span that opens its URL in a Chrome Custom Tab; without a browser that supports custom
 * tabs the system opens the URL as a plain link.
 */
class CustomTabsUrlSpan(url: String) : URLSpan(url) {

    override fun onClick(widget: View) {
        // ActivityNotFoundException is logged and swallowed, so a click with no activity able to
        // open the URL never throws out of onClick.
        try {
            CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build()
                .launchUrl(widget.context, Uri.parse(url))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No activity can open %s", url)
        }
    }
}
