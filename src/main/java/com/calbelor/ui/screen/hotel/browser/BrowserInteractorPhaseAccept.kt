/*
 * A callback that pushes each browser phase it receives into the given BehaviorRelay, which then
 * replays the latest phase to new subscribers.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.ui.screen.hotel.browser.BrowserInteractor.BrowserPhase
import com.jakewharton.rxrelay2.BehaviorRelay

internal class BrowserInteractorPhaseAccept(private val relay: BehaviorRelay<BrowserPhase>) :
  (BrowserPhase) -> Unit {
  override fun invoke(p1: BrowserPhase) {
    relay.accept(p1)
  }
}
