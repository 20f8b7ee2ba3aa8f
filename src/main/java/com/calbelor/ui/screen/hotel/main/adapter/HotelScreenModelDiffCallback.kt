/*
 * Tells DiffUtil how two hotel-screen row lists relate: rows match by segment family and count as
 * unchanged only when they are the very same instance. A null list is treated as empty.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import androidx.recyclerview.widget.DiffUtil
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel

class HotelScreenModelDiffCallback(
    private val oldModels: List<Any>?,
    private val newModels: List<Any>?
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldModels?.size ?: 0

    override fun getNewListSize(): Int = newModels?.size ?: 0

    /**
     * Identity is the model family, not its state: a BestOfferModel that changes state stays one
     * row and is reported as changed rather than removed and reinserted. HotelScreenAdapter puts
     * at most one row of each family in a list.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // With a null list its size is 0, so DiffUtil has no positions to ask about; this check
        // only keeps the indexing below null-safe.
        if (oldModels == null || newModels == null) return false

        val oldItem = oldModels[oldItemPosition]
        val newItem = newModels[newItemPosition]

        // Any row outside these eleven families throws, so a new segment type needs a branch here
        // as well as a delegate.
        return when (oldItem) {
            is HotelBannerModel -> newItem is HotelBannerModel
            is BestOfferModel -> newItem is BestOfferModel
            is SuggestionsModel -> newItem is SuggestionsModel
            is HotelAmenitiesModel -> newItem is HotelAmenitiesModel
            is RoomAmenitiesModel -> newItem is RoomAmenitiesModel
            is HotelInfoModel -> newItem is HotelInfoModel
            is HotelLocationModel -> newItem is HotelLocationModel
            is RatingsModel -> newItem is RatingsModel
            is ReviewsModel -> newItem is ReviewsModel
            is LoadingModel -> newItem is LoadingModel
            is ErrorModel -> newItem is ErrorModel
            else -> throw IllegalArgumentException("Unsupported model type: ${oldItem.javaClass.simpleName}")
        }
    }

    /**
     * Reference equality: a model rebuilt with equal data still counts as changed and its row
     * rebinds, while a reused object such as ErrorModel stays untouched.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldModels != null && newModels != null && oldModels[oldItemPosition] === newModels[newItemPosition]
}
