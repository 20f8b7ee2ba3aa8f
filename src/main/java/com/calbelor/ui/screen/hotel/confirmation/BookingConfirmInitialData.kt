/*
 * Carries the chosen proposal and its browser source into the screen's module.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.calbelor.api.model.Proposal
import com.calbelor.ui.screen.hotel.browser.BrowserSource

data class BookingConfirmInitialData(val offer: Proposal, val source: BrowserSource)
