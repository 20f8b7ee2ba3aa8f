package ru.cyvatix.screen.ticketdetails

import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsAdditionalButtonsDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsBaggageUpsellDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsBaggageUpsellDelegateOld
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsCharterDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsFlightsScheduleDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsMediaBannerDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsPriceInfoDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsPriceInfoDelegateOld
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSaleUpDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSegmentFlightDelegateOld
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSegmentLayoverDelegateOld
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSubscribeDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsVisaWarningDelegate

/**
 * Every click of the ticket details rows, as TicketDetailsAdapter hands one listener to all its
 * delegates.
 */
interface TicketDetailsListener :
    TicketDetailsAdditionalButtonsDelegate.TicketDetailsAdditionalButtonsItemListener,
    TicketDetailsBaggageUpsellDelegate.Listener,
    TicketDetailsBaggageUpsellDelegateOld.TicketDetailsBaggageSaleUpItemListener,
    TicketDetailsCharterDelegate.TicketDetailsCharterItemListener,
    TicketDetailsFlightsScheduleDelegate.Listener,
    TicketDetailsMediaBannerDelegate.Listener,
    TicketDetailsPriceInfoDelegate.Listener,
    TicketDetailsPriceInfoDelegateOld.TicketDetailsPriceItemListener,
    TicketDetailsSaleUpDelegate.TicketDetailsSaleUpItemListener,
    TicketDetailsSegmentFlightDelegateOld.TicketDetailsFlightItemListener,
    TicketDetailsSegmentLayoverDelegateOld.TicketDetailsTransferItemListener,
    TicketDetailsSubscribeDelegate.TicketDetailsSubscribeItemListener,
    TicketDetailsVisaWarningDelegate.Listener
