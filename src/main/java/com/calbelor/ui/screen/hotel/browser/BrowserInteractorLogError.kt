/*
 * An error callback that logs any Throwable through Timber at warning level.
 */
package com.calbelor.ui.screen.hotel.browser

import timber.log.Timber

internal object BrowserInteractorLogError : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        Timber.w(e)
    }
}
