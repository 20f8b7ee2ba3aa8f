/*
 * Turns a HotelScreenModel into the ordered list of segment rows the RecyclerView shows, then
 * animates the change through DiffUtil. setData picks the basic or the full builder by the model's
 * subtype; each builder snapshots the current items, builds a fresh list, swaps it in and
 * dispatches the diff. The delegates registered in init decide which view renders each row, and
 * the shared screenActions relay reaches the views that accept it.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import androidx.recyclerview.widget.DiffUtil
import cyvatix.common.util.addNotNull
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.jakewharton.rxrelay2.PublishRelay

class HotelScreenAdapter(
    screenActions: PublishRelay<Any>
) : ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.addDelegate(HotelModelAdapterDelegates.HotelBannerDelegate(screenActions))
        delegatesManager.addDelegate(HotelModelAdapterDelegates.BestOfferDelegate(screenActions))
        delegatesManager.addDelegate(HotelModelAdapterDelegates.HotelLocationDelegate(screenActions))
        delegatesManager.addDelegate(HotelModelAdapterDelegates.HotelRatingsDelegate())
        delegatesManager.addDelegate(HotelModelAdapterDelegates.ReviewsDelegate(screenActions))
        delegatesManager.addDelegate(HotelModelAdapterDelegates.HotelInfoDelegate())
        delegatesManager.addDelegate(HotelModelAdapterDelegates.RoomAmenitiesDelegate())
        delegatesManager.addDelegate(HotelModelAdapterDelegates.HotelAmenitiesDelegate())
        delegatesManager.addDelegate(HotelModelAdapterDelegates.SuggestionsDelegate(screenActions))
        delegatesManager.addDelegate(HotelModelAdapterDelegates.LoadingDelegate())
        delegatesManager.addDelegate(HotelModelAdapterDelegates.ErrorDelegate(screenActions))
    }

    fun setData(model: HotelScreenModel) {
        when (model) {
            is HotelScreenModel.BasicContent -> setBasicData(model)
            is HotelScreenModel.FullContent -> setFullData(model)
        }
    }

    private fun setBasicData(model: HotelScreenModel.BasicContent) {
        // Captured before items is replaced; without it the diff would compare the new list with
        // itself and dispatch nothing. It is null before the first call.
        val oldItems = items

        val items = arrayListOf<Any>().apply {
            addNotNull(model.bestOfferModel
                .takeIf {
                    !(it is BestOfferModel.BestOfferInitial &&
                        it === BestOfferModel.Error)
                })
            add(model.hotelLocationModel)
            // The loading row always goes last in the basic layout, below offer and location.
            add(model.mainRecyclerLoadingModel)
        }

        this.items = items

        notifyDataChanged(oldItems, items)
    }

    private fun setFullData(model: HotelScreenModel.FullContent) {
        val oldItems = items

        val items = arrayListOf<Any>().apply {
            // Order of these calls is the on-screen order: banner, offer, location, then either
            // the detail segments or a single error row.
            addNotNull(model.hotelBannerModel.takeIf { it !is HotelBannerModel.Empty })
            addNotNull(model.bestOfferModel)
            addNotNull(model.hotelLocationModel)
            // Detail segments are all-or-nothing: if any check in contentReady fails, e.g. ratings
            // still Loading, the list becomes banner, offer, location, ErrorModel.
            if (contentReady(model)) {
                addNotNull(model.ratingsModel.takeIf { it !is RatingsModel.Empty })
                addNotNull(model.reviewsModel.takeIf { it !is ReviewsModel.Empty })
                addNotNull(model.hotelInfoModel.takeIf { it !is HotelInfoModel.Empty })
                addNotNull(model.roomAmenitiesModel.takeIf { it !is RoomAmenitiesModel.Empty })
                addNotNull(model.hotelAmenitiesModel.takeIf { it !is HotelAmenitiesModel.Empty })
                addNotNull(
                    model.suggestionsModel
                        .takeIf { it !is SuggestionsModel.Empty && it !is SuggestionsModel.Error }
                )
            } else {
                addNotNull(ErrorModel)
            }
        }

        // Assigned before dispatch so the adapter already reports the new list when RecyclerView
        // handles the notifications.
        this.items = items

        notifyDataChanged(oldItems, items)
    }

    /**
     * Ready only when ratings have finished loading and neither reviews nor suggestions failed;
     * other states such as Empty still pass.
     */
    private fun contentReady(model: HotelScreenModel.FullContent): Boolean =
        model.ratingsModel !is RatingsModel.Loading &&
            model.reviewsModel !is ReviewsModel.Error &&
            model.suggestionsModel !is SuggestionsModel.Error

    private fun notifyDataChanged(oldItems: List<Any>?, items: ArrayList<Any>) {
        // calculateDiff runs synchronously on the caller's thread, so its cost lands on whatever
        // thread calls setData.
        val result = DiffUtil.calculateDiff(HotelScreenModelDiffCallback(oldItems, items))
        result.dispatchUpdatesTo(this)
    }
}
