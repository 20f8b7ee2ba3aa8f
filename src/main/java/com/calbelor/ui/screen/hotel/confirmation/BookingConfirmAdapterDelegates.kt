/*
 * Pairs each confirmation section model with the view that renders it. Every delegate answers
 * isForViewType with an instance check on the item and builds its view in createView through that
 * view's create factory; everything else comes from BaseAdapterDelegate. The first three delegates
 * take the screen's action relay and hand it to their views. The last three build views from the
 * parent alone, and no relay reaches them. BookingConfirmAdapter registers all six, and its bind
 * decides which models reach them.
 */
package com.calbelor.ui.screen.hotel.confirmation

import android.view.ViewGroup
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.DatesViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.ExcludedTaxesViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.FreeCancelViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.HotelInfoViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.OfferViewModel
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel.PriceDetailsViewModel
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmDatesView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmExcludedTaxesView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmFreeCancelView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmHotelInfoView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmOfferView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmPriceDetailsView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object BookingConfirmAdapterDelegates {

    /**
     * Hotel info section; the relay given here is passed to the view on every createView call, so
     * each created view publishes to the same stream.
     */
    class HotelInfoDelegate(
        private val viewActions: PublishRelay<BookingConfirmView.Action>
    ) : BaseAdapterDelegate<HotelInfoViewModel, BookingConfirmHotelInfoView>() {

        /**
         * Any HotelInfoViewModel matches; bind yields exactly one per list.
         */
        override fun isForViewType(item: Any): Boolean {
            return item is HotelInfoViewModel
        }

        override fun createView(parent: ViewGroup): BookingConfirmHotelInfoView {
            return BookingConfirmHotelInfoView.create(parent, viewActions)
        }
    }

    /**
     * Offer section; like hotel info, its view receives the action relay.
     */
    class OfferDelegate(
        private val viewActions: PublishRelay<BookingConfirmView.Action>
    ) : BaseAdapterDelegate<OfferViewModel, BookingConfirmOfferView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is OfferViewModel
        }

        override fun createView(parent: ViewGroup): BookingConfirmOfferView {
            return BookingConfirmOfferView.create(parent, viewActions)
        }
    }

    /**
     * Price details section; its view also receives the action relay.
     */
    class PriceDetailsDelegate(
        private val viewActions: PublishRelay<BookingConfirmView.Action>
    ) : BaseAdapterDelegate<PriceDetailsViewModel, BookingConfirmPriceDetailsView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is PriceDetailsViewModel
        }

        override fun createView(parent: ViewGroup): BookingConfirmPriceDetailsView {
            return BookingConfirmPriceDetailsView.create(parent, viewActions)
        }
    }

    /**
     * Matches every ExcludedTaxesViewModel variant, Empty included, but bind drops the Empty
     * variant before the list reaches this delegate.
     */
    class ExcludedTaxesDelegate : BaseAdapterDelegate<ExcludedTaxesViewModel, BookingConfirmExcludedTaxesView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is ExcludedTaxesViewModel
        }

        /**
         * No relay here, so this view is built from the parent alone.
         */
        override fun createView(parent: ViewGroup): BookingConfirmExcludedTaxesView {
            return BookingConfirmExcludedTaxesView.create(parent)
        }
    }

    /**
     * Dates section; bind always yields it, so every bound list has a dates row.
     */
    class DatesDelegate : BaseAdapterDelegate<DatesViewModel, BookingConfirmDatesView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is DatesViewModel
        }

        override fun createView(parent: ViewGroup): BookingConfirmDatesView {
            return BookingConfirmDatesView.create(parent)
        }
    }

    /**
     * Matches any FreeCancelViewModel, though bind only passes the Content variant, so other
     * variants never get a row.
     */
    class FreeCancelDelegate : BaseAdapterDelegate<FreeCancelViewModel, BookingConfirmFreeCancelView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is FreeCancelViewModel
        }

        override fun createView(parent: ViewGroup): BookingConfirmFreeCancelView {
            return BookingConfirmFreeCancelView.create(parent)
        }
    }
}
