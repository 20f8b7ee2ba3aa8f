/*
 * Drives the booking confirmation list. The constructor registers one delegate per section model
 * type, and bind flattens a BookingConfirmViewModel into an ordered list whose items each delegate
 * claims by runtime type. The shared action relay goes to the hotel info, offer and price details
 * delegates, so views built through them can push actions back to the screen.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.DatesDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.ExcludedTaxesDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.FreeCancelDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.HotelInfoDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.OfferDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.PriceDetailsDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.ExcludedTaxesViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.FreeCancelViewModel
import com.jakewharton.rxrelay2.PublishRelay

class BookingConfirmAdapter(
    viewActions: PublishRelay<BookingConfirmView.Action>
) : ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.addDelegate(HotelInfoDelegate(viewActions))
        delegatesManager.addDelegate(OfferDelegate(viewActions))
        delegatesManager.addDelegate(PriceDetailsDelegate(viewActions))
        delegatesManager.addDelegate(ExcludedTaxesDelegate())
        delegatesManager.addDelegate(DatesDelegate())
        delegatesManager.addDelegate(FreeCancelDelegate())
        setHasStableIds(true)
    }

    /**
     * Ids are positions, so an id belongs to a slot rather than a section: with excluded taxes
     * hidden, the dates row gets id 3 instead of 4.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun bind(model: BookingConfirmViewModel) {
        // Yield order is display order. Excluded taxes is skipped only for its Empty variant,
        // while free cancellation is kept only for its Content variant. Example: taxes Empty and
        // free cancel Content gives hotel info, offer, price details, dates, free cancel.
        items = sequence<Any> {
            yield(model.hotelInfo)
            yield(model.offer)
            yield(model.priceDetails)
            if (model.excludedTaxes !is ExcludedTaxesViewModel.Empty) {
                yield(model.excludedTaxes)
            }
            yield(model.dates)
            if (model.freeCancel is FreeCancelViewModel.Content) {
                yield(model.freeCancel)
            }
        }.toList()
        // The whole list is replaced on each bind, so every row is refreshed rather than diffed.
        notifyDataSetChanged()
    }
}
