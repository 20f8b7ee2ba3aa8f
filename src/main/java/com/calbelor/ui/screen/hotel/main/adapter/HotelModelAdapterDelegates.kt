/*
 * Groups one adapter delegate per hotel-screen segment model, each pairing a model class with the
 * view that renders it. A delegate claims an item purely by an is check on its model class and
 * builds its view through that view's static create factory. Delegates built with screenActions
 * hand the same relay to their views' factories, while the rest create views from the parent
 * alone. HotelScreenAdapter registers every delegate in its init block, before any items are set.
 */
package com.calbelor.ui.screen.hotel.main.adapter

import android.view.ViewGroup
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.AmenitiesView
import com.calbelor.ui.screen.hotel.main.segment.amenities.hotel.HotelAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.amenities.room.RoomAmenitiesModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.main.segment.error.ErrorView
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerModel
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerView
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoModel
import com.calbelor.ui.screen.hotel.main.segment.hotelinfo.HotelInfoView
import com.calbelor.ui.screen.hotel.main.segment.loading.LoadingView
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsModel
import com.calbelor.ui.screen.hotel.main.segment.ratings.RatingsView
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsModel
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsView
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsModel
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object HotelModelAdapterDelegates {

    /**
     * Matches by type only, so every HotelBannerModel variant, Empty included, would land here;
     * HotelScreenAdapter screens out Empty banners before building its list.
     */
    class HotelBannerDelegate(val screenActions: PublishRelay<Any>) :
        BaseAdapterDelegate<HotelBannerModel, HotelBannerView>() {

        override fun isForViewType(item: Any): Boolean =
            item is HotelBannerModel

        override fun createView(parent: ViewGroup): HotelBannerView =
            HotelBannerView.create(parent, screenActions)
    }

    /**
     * Accepts any BestOfferModel state; both the basic and the full list builders can place an
     * offer row.
     */
    class BestOfferDelegate(val screenActions: PublishRelay<Any>) :
        BaseAdapterDelegate<BestOfferModel, BestOfferView>() {

        override fun isForViewType(item: Any): Boolean =
            item is BestOfferModel

        override fun createView(parent: ViewGroup): BestOfferView =
            BestOfferView.create(parent, screenActions)
    }

    /**
     * Location rows appear in both the basic and the full lists, so this delegate serves either
     * layout.
     */
    class HotelLocationDelegate(val screenActions: PublishRelay<Any>) :
        BaseAdapterDelegate<HotelLocationModel, HotelLocationView>() {

        override fun isForViewType(item: Any): Boolean =
            item is HotelLocationModel

        override fun createView(parent: ViewGroup): HotelLocationView =
            HotelLocationView.create(parent, screenActions)
    }

    class ReviewsDelegate(val screenActions: PublishRelay<Any>) :
        BaseAdapterDelegate<ReviewsModel, ReviewsView>() {

        override fun isForViewType(item: Any): Boolean =
            item is ReviewsModel

        override fun createView(parent: ViewGroup): ReviewsView =
            ReviewsView.create(parent, screenActions)
    }

    /**
     * Takes no relay, so its views are created from the parent alone; RatingsModel.Empty is
     * screened out before items are built.
     */
    class HotelRatingsDelegate : BaseAdapterDelegate<RatingsModel, RatingsView>() {

        override fun isForViewType(item: Any): Boolean =
            item is RatingsModel

        override fun createView(parent: ViewGroup): RatingsView =
            RatingsView.create(parent)
    }

    class HotelInfoDelegate : BaseAdapterDelegate<HotelInfoModel, HotelInfoView>() {

        override fun isForViewType(item: Any): Boolean =
            item is HotelInfoModel

        override fun createView(parent: ViewGroup): HotelInfoView =
            HotelInfoView.create(parent)
    }

    /**
     * This delegate and HotelAmenitiesDelegate both create AmenitiesView; they differ only in
     * which model class they accept, so each is registered separately and keeps its own view type.
     */
    class RoomAmenitiesDelegate : BaseAdapterDelegate<RoomAmenitiesModel, AmenitiesView>() {

        override fun isForViewType(item: Any): Boolean =
            item is RoomAmenitiesModel

        override fun createView(parent: ViewGroup): AmenitiesView =
            AmenitiesView.create(parent)
    }

    class HotelAmenitiesDelegate : BaseAdapterDelegate<HotelAmenitiesModel, AmenitiesView>() {

        override fun isForViewType(item: Any): Boolean =
            item is HotelAmenitiesModel

        override fun createView(parent: ViewGroup): AmenitiesView =
            AmenitiesView.create(parent)
    }

    /**
     * SuggestionsModel.Empty and Error are screened out before items are built, so this delegate
     * renders only the other suggestion states.
     */
    class SuggestionsDelegate(val screenActions: PublishRelay<Any>) :
        BaseAdapterDelegate<SuggestionsModel, SuggestionsView>() {

        override fun isForViewType(item: Any): Boolean =
            item is SuggestionsModel

        override fun createView(parent: ViewGroup): SuggestionsView =
            SuggestionsView.create(parent, screenActions)
    }

    /**
     * Backs the trailing loading row that setBasicData appends after the location row.
     */
    class LoadingDelegate : BaseAdapterDelegate<LoadingModel, LoadingView>() {

        override fun isForViewType(item: Any): Boolean = item is LoadingModel

        override fun createView(parent: ViewGroup): LoadingView = LoadingView.create(parent)
    }

    /**
     * The adapter adds ErrorModel as a single object, so this delegate renders the one row that
     * replaces every detail segment when content is not ready; its view receives the relay.
     */
    class ErrorDelegate(val screenActions: PublishRelay<Any>) :
        BaseAdapterDelegate<ErrorModel, ErrorView>() {

        override fun isForViewType(item: Any): Boolean = item is ErrorModel

        override fun createView(parent: ViewGroup): ErrorView = ErrorView.create(parent, screenActions)
    }
}
