/*
 * A function object that forwards every browser phase to the wrapped BehaviorRelay, so the relay's
 * current value is the last phase seen.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.ui.screen.hotel.browser.BrowserInteractor.BrowserPhase
import com.jakewharton.rxrelay2.BehaviorRelay

internal class BrowserInteractorPhaseRelayAccept(private val relay : BehaviorRelay<BrowserPhase>) :
  (BrowserPhase) -> Unit {
  override fun invoke(p1: BrowserPhase) {
    relay.accept(p1)
  }
}
