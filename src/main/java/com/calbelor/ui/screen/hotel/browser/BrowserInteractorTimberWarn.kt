/*
 * A function object that writes any Throwable passed to it to Timber as a warning.
 */
package com.calbelor.ui.screen.hotel.browser

import timber.log.Timber

internal object BrowserInteractorTimberWarn : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    Timber.w(e)
  }
}
