/*
 * Shows ticket details as a RecyclerView list of TicketDetailsItem rows, with each kind of row
 * drawn by its own delegate registered in the constructor. Most delegates get the shared
 * TicketDetailsListener for clicks, and the media banner delegate also gets the web page loader.
 * New lists come in through setItems. It diffs them against the current list with
 * TicketDetailsDiffUtilCallback and sends only the changed positions to the RecyclerView.
 */
package ru.cyvatix.screen.ticketdetails

import androidx.recyclerview.widget.DiffUtil
import cyvatix.flights.ads.mediabanner.MediaBannerWebPageLoader
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsAdditionalButtonsDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsAdditionalInfoDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsBaggageUpsellDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsBaggageUpsellDelegateOld
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsBeforeBuyDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsCharterDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsFlightsScheduleDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsMediaBannerDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsPriceInfoDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsPriceInfoDelegateOld
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSaleUpDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSegmentFlightDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSegmentFlightDelegateOld
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSegmentLayoverDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSegmentLayoverDelegateOld
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSegmentTitleDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSegmentTitleDelegateOld
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsSubscribeDelegate
import ru.cyvatix.screen.ticketdetails.delegate.TicketDetailsVisaWarningDelegate
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

class TicketDetailsAdapter(
    listener: TicketDetailsListener,
    mediaBannerWebPageLoader: MediaBannerWebPageLoader
) : ListDelegationAdapter<List<TicketDetailsItem>>() {

    init {
        // The delegates manager asks the delegates in the order they were added which one handles
        // an item, so if two delegates accept the same item class, the earlier one draws it.
        delegatesManager
            .addDelegate(TicketDetailsAdditionalButtonsDelegate(listener))
            .addDelegate(TicketDetailsAdditionalInfoDelegate())
            .addDelegate(TicketDetailsFlightsScheduleDelegate(listener))
            .addDelegate(TicketDetailsMediaBannerDelegate(listener, mediaBannerWebPageLoader))
            .addDelegate(TicketDetailsBeforeBuyDelegate())
            .addDelegate(TicketDetailsSegmentFlightDelegateOld(listener))
            .addDelegate(TicketDetailsPriceInfoDelegateOld(listener))
            .addDelegate(TicketDetailsPriceInfoDelegate(listener))
            .addDelegate(TicketDetailsBaggageUpsellDelegate(listener))
            .addDelegate(TicketDetailsSegmentTitleDelegateOld())
            .addDelegate(TicketDetailsSubscribeDelegate(listener))
            .addDelegate(TicketDetailsSegmentLayoverDelegateOld(listener))
            .addDelegate(TicketDetailsSaleUpDelegate(listener))
            .addDelegate(TicketDetailsCharterDelegate(listener))
            .addDelegate(TicketDetailsBaggageUpsellDelegateOld(listener))
            .addDelegate(TicketDetailsVisaWarningDelegate(listener))
            .addDelegate(TicketDetailsSegmentTitleDelegate())
            .addDelegate(TicketDetailsSegmentFlightDelegate { flightIndex, flightSegmentIndex ->
                listener.onFlightInfoClicked(flightIndex, flightSegmentIndex)
            })
            .addDelegate(TicketDetailsSegmentLayoverDelegate())
        // The adapter starts with an empty list rather than none, so the first setItems call has
        // an old list to diff against; with zero old rows, every new row is reported as an insert.
        items = emptyList()
    }

    override fun setItems(items: List<TicketDetailsItem>) {
        // The current list must be read before it is replaced, because the diff callback compares
        // the old list with the new one.
        val oldItems = this.items
        // Move detection is off (false), so a row that changes position comes out as a removal
        // plus an insertion rather than a move.
        val result = DiffUtil.calculateDiff(TicketDetailsDiffUtilCallback(oldItems, items), false)
        // The new list is stored before the updates are dispatched, so the positions the
        // RecyclerView rebinds are read from the new list.
        this.items = items
        result.dispatchUpdatesTo(this)
    }
}
