package ru.cyvatix.screen.sapsan_ticket.adapter

import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSegmentFlightDelegateOld

/**
 * The one listener of SapsanTrainAdapter's two delegates: the train rows and the ticket variants.
 * The train rows of a Sapsan ticket offer no check-in, flight info or low-cost actions, so those
 * clicks do nothing unless a listener overrides them.
 */
interface SapsanDetailsListener :
    TicketDetailsSegmentFlightDelegateOld.TicketDetailsFlightItemListener,
    SapsanTicketVariantDelegate.SapsanVariantsListener {

    /**
     * These are Kotlin interface defaults; a Java class implementing this interface has to
     * override them unless JVM default methods are enabled.
     */
    override fun onCheckInClicked(url: String, title: String) {}

    override fun onFlightInfoClicked(segmentPositionInList: Int, flightPositionInList: Int) {}

    override fun onLowcosterClicked() {}
}
