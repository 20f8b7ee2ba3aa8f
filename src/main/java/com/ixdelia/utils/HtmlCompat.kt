/*
 * Parses an HTML string into a Spanned, using legacy mode on API 24 and later and the deprecated
 * one-argument overload below that.
 */
package com.ixdelia.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlCompat {

    fun fromHtml(source: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("deprecation")
            Html.fromHtml(source)
        }
    }
}
