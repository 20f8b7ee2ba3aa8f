/*
 * An RxJava mapping function that ignores its Unit input and always returns the CONTENT browser
 * phase.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.ui.screen.hotel.browser.BrowserInteractor.BrowserPhase
import io.reactivex.functions.Function

internal object BrowserInteractorContentPhase : Function<Unit, BrowserPhase> {
    override fun apply(it: Unit): BrowserPhase = BrowserPhase.CONTENT
}
