/*
 * Dagger component for the hotel feature. The host builds it through Factory.create, which binds
 * the hotel's initial data and the external router as instances and takes the remaining inputs
 * from a HotelFeatureDependencies implementation. HotelScreenModule adds the feature-scoped
 * repositories and analytics record. The provision methods let holders of the component pull
 * shared objects, and the builder methods return the builders of the components of the screens
 * opened from the hotel.
 */
package com.calbelor.ui.screen.hotel.di

import cyvatix.common.di.scope.FeatureScope
import com.calbelor.analytics.search.SearchAnalyticsData
import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.ui.screen.hotel.HotelScreenModule
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.browser.BrowserComponent
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmComponent
import com.calbelor.ui.screen.hotel.gallery.GalleryComponent
import com.calbelor.ui.screen.hotel.main.HotelScreenPresenter
import com.calbelor.ui.screen.hotel.main.sharing.SharingDelegate
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor
import com.calbelor.ui.screen.hotel.map.HotelMapComponent
import com.calbelor.ui.screen.hotel.offers.OffersComponent
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.reviews.ReviewsComponent
import com.calbelor.ui.screen.hotel.sharing.SharingRepository
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetComponent
import dagger.BindsInstance
import dagger.Component

/**
 * The hotel screen's graph: one per opened hotel, kept by the hotel fragment, parent of the
 * components of the screens opened from it (reviews, gallery, browser, map, offers...).
 */
@FeatureScope
@Component(
    modules = [HotelScreenModule::class],
    dependencies = [HotelFeatureDependencies::class]
)
interface HotelComponent {

    /**
     * Returns the instance bound in Factory.create, so everything built from this component sees
     * the same initial data.
     */
    fun initialData(): HotelScreenInitialData

    fun hotelScreenRouter(): HotelScreenRouter

    fun hotelScreenAnalytics(): HotelAnalytics

    fun hotelScreenAnalyticsData(): HotelAnalyticsData

    /**
     * HotelScreenModule has no provider for this type, so it is re-exported from
     * HotelFeatureDependencies for callers that hold only this component.
     */
    fun searchAnalyticsData(): SearchAnalyticsData

    fun hotelPresenter(): HotelScreenPresenter

    fun hotelOffersRepository(): HotelOffersRepository

    fun reviewsComponentBuilder(): ReviewsComponent.Builder

    fun galleryComponentBuilder(): GalleryComponent.Builder

    fun browserComponentBuilder(): BrowserComponent.Builder

    fun mapComponentBuilder(): HotelMapComponent.Builder

    fun bookingConfirmComponentBuilder(): BookingConfirmComponent.Builder

    fun sharingBottomSheetComponentBuilder(): SharingBottomSheetComponent.Builder

    fun sharingDelegate(): SharingDelegate

    fun sharingInteractor(): SharingInteractor

    fun sharingRepository(): SharingRepository

    /**
     * Unlike the builder methods above it, this returns OffersComponent itself, so the caller
     * passes no inputs when getting it.
     */
    fun offersComponent(): OffersComponent

    @Component.Factory
    interface Factory {
        /**
         * initialData and externalRouter become bindings of this graph exactly as given.
         * hotelFeatureDependencies is a component dependency, so only the objects its provision
         * methods return can be injected here.
         */
        fun create(
            @BindsInstance initialData: HotelScreenInitialData,
            @BindsInstance externalRouter: HotelExternalRouter,
            hotelFeatureDependencies: HotelFeatureDependencies
        ): HotelComponent
    }
}
