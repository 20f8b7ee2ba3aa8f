package ru.cyvatix.core.utils

import android.content.Context

/**
 * Constants the flights APIs identify the app with.
 */
object CoreDefined {

    /**
     * The host the app reports to the search and buy APIs (and as the referer of purchase pages):
     * its package name.
     */
    @JvmStatic
    fun getHost(context: Context): String = context.packageName
}
