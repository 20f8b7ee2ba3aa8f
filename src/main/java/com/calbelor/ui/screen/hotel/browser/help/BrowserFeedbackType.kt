/*
 * Closed set of feedback options the help screen emits, one data-less singleton per option.
 */
package com.calbelor.ui.screen.hotel.browser.help

sealed class BrowserFeedbackType {
    object WrongPriceClicked : BrowserFeedbackType()
    object OfferOutdatedClicked : BrowserFeedbackType()
    object GateComplicatedClicked : BrowserFeedbackType()
    object BookingErrorClicked : BrowserFeedbackType()
    object LoadingErrorClicked : BrowserFeedbackType()
    object SupportClicked : BrowserFeedbackType()
}
