/*
 * Handles navigation for the hotel feature. Most methods build a Dagger subcomponent, usually from
 * hotelComponent, around the initial data the target screen needs. They then pass the created
 * fragment to AppRouter as an overlay, a modal bottom sheet or a persistent bottom sheet. Many of
 * these calls first set a flag in HotelAnalyticsData or send a HotelAnalyticsEvent. External
 * links, routes and sharing go through Intents started on the activity from getActivity(), and
 * they do nothing when no activity is attached. returnToSearchForm reads the repository's current
 * search state synchronously so it can rebuild search parameters around the hotel being shown.
 */
package com.calbelor.ui.screen.hotel

import android.content.Intent
import android.net.Uri

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.navigation.AppRouter

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calbelor.api.model.HotelReview
import com.calbelor.api.model.RoomType
import com.calbelor.core.R
import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.model.SearchParamsFactory
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.Dialogs
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.navigation.BaseScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.browser.BrowserComponent
import com.calbelor.ui.screen.hotel.browser.BrowserData
import com.calbelor.ui.screen.hotel.browser.BrowserFragment
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmComponent
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmFragment
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.gallery.GalleryComponent
import com.calbelor.ui.screen.hotel.gallery.GalleryFragment
import com.calbelor.ui.screen.hotel.gallery.GalleryInitialData
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerView
import com.calbelor.ui.screen.hotel.map.HotelMapComponent
import com.calbelor.ui.screen.hotel.map.HotelMapFragment
import com.calbelor.ui.screen.hotel.map.HotelMapView
import com.calbelor.ui.screen.hotel.map.poi.PoiScoresBottomSheetDialogFragment
import com.calbelor.ui.screen.hotel.offers.OffersFragment
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterComponent
import com.calbelor.ui.screen.hotel.offers.filters.OffersFilterFragment
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.reviews.isBooking
import com.calbelor.ui.screen.hotel.reviews.ReviewsComponent
import com.calbelor.ui.screen.hotel.reviews.ReviewsFragment
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsComponent
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorComponent
import com.calbelor.ui.screen.hotel.reviews.gateselector.ReviewGateSelectorFragment
import com.calbelor.ui.screen.hotel.sharing.SharingIntents
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetComponent
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetFragment
import com.calbelor.ui.screen.map.poizone.selector.DaggerPoiZoneSelectorComponent
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorFragment
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

import java.util.Locale

import javax.inject.Inject

/**
 * Annotated with FeatureScope. getActivity(), used throughout, is not declared here: it comes from
 * delegating BaseScreenRouter to BaseScreenRouter.Impl.
 */
@FeatureScope
class HotelScreenRouter @Inject constructor(
    private val analytics: HotelAnalytics,
    private val analyticsData: HotelAnalyticsData,
    private val appRouter: AppRouter,
    private val externalNavigator: HotelFeatureExternalNavigator,
    private val externalRouter: HotelExternalRouter,
    private val hotelComponent: HotelComponent,
    private val hotelOffersRepository: HotelOffersRepository,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val strings: StringProvider
) : BaseScreenRouter by BaseScreenRouter.Impl() {

    /**
     * Hands the request to HotelExternalRouter instead of building a screen from this router's
     * hotelComponent.
     */
    fun openHotel(initialData: HotelScreenInitialData) {
        externalRouter.openHotel(initialData)
    }

    fun openHotelPhotoGallery() {
        // Marks that the gallery was reached from the app bar; the room gallery below sets a
        // separate flag.
        analyticsData.appBarGalleryOpened.set(true)
        val component = hotelComponent.galleryComponentBuilder()
            .dataModule(GalleryComponent.GalleryDataModule(GalleryInitialData.HotelPhotos))
            .build()

        appRouter.openOverlay(GalleryFragment.create(component))
    }

    /**
     * roomType may be null, and it travels inside RoomPhotos together with the photo IDs, so the
     * gallery must cope with a missing room type.
     */
    fun openRoomPhotoGallery(roomType: RoomType?, roomPhotos: List<Long>) {
        val component = hotelComponent.galleryComponentBuilder()
            .dataModule(GalleryComponent.GalleryDataModule(GalleryInitialData.RoomPhotos(roomType, roomPhotos)))
            .build()

        analyticsData.roomGalleryViewed.set(true)
        appRouter.openOverlay(GalleryFragment.create(component))
    }

    fun openOffersScreen() {
        analyticsData.offersViewed.set(true)
        appRouter.openOverlay(OffersFragment.create(hotelComponent.offersComponent()))
    }

    /**
     * The caller's ReviewsInitialData is passed through unchanged inside the reviews data module.
     */
    fun openReviewsScreen(initialData: ReviewsInitialData) {
        val component = hotelComponent.reviewsComponentBuilder()
            .reviewsDataModule(ReviewsComponent.ReviewsDataModule(initialData))
            .build()
        appRouter.openOverlay(ReviewsFragment.create(component))
    }

    /**
     * Clears every overlay and the persistent sheet before leaving, so no hotel screen remains
     * stacked above the search form that opens next.
     */
    fun returnToSearchForm() {
        appRouter.closeAllOverlays()
        appRouter.closePersistentBottomSheet()

        // If blockingGet yields null because no search params are stored, default form data is
        // built from the string provider.
        val searchParams = hotelOffersRepository.searchParams.blockingGet()
            ?: SearchParamsFactory.createDefaultSearchFormData(strings)
        // blockingFirst blocks the calling thread until the hotel stream emits; in RxJava it
        // throws if the stream completes without any item.
        val hotel = hotelOffersRepository.hotelDataWithAllOffers.blockingFirst().hotel
        // The destination becomes the hotel's city, but metaSearchRequired is copied from the
        // previous search so that setting survives.
        val destinationData = DestinationData.City(
            hotel.city.copy(metaSearchRequired = searchParams.destinationData.metaSearchRequired)
        )
        // The other search fields are kept, and the search is pinned to this hotel. For example,
        // hotel id 42 gives AdditionalData(currentCurrency, [42]).
        val searchParamsFromHotel = searchParams.copy(
            destinationData = destinationData,
            additionalData = AdditionalData(profilePreferences.currency.get(), listOf(hotel.id))
        )
        externalNavigator.openSearchForm(searchParamsFromHotel, false)
    }

    /**
     * Unlike returnToSearchForm, this path reads no repository data; it goes back to the root with
     * its state cleared.
     */
    fun returnToRootSearchForm() {
        appRouter.closeAllOverlays()
        appRouter.closePersistentBottomSheet()
        appRouter.backToRoot(clearState = true)
    }

    fun returnBack() {
        externalRouter.handleHotelBackPressed()
    }

    /**
     * Sends the analytics event before the confirmation component is built and shown.
     */
    fun confirmBooking(confirmInitialData: BookingConfirmInitialData) {
        analytics.sendEvent(HotelAnalyticsEvent.OnConfirmOpened)
        val component = hotelComponent.bookingConfirmComponentBuilder()
            .bookingConfirmModule(BookingConfirmComponent.BookingConfirmModule(confirmInitialData))
            .build()

        appRouter.openOverlay(BookingConfirmFragment.create(component))
    }

    /**
     * Records the browser view and the frame event, then goes through the same openBrowser used
     * for review links.
     */
    fun bookHotel(offer: BrowserData.Offer) {
        analyticsData.browserViewed.set(true)
        analytics.sendEvent(HotelAnalyticsEvent.OnFrameOpened)
        openBrowser(offer)
    }

    /**
     * By default, confirming the alert returns to the search form and cancelling does nothing.
     * When no activity is attached, no dialog is shown.
     */
    fun showOfferOutdatedAlert(
        updateListener: () -> Unit = { returnToSearchForm() },
        cancelListener: () -> Unit = {}
    ) {
        getActivity()?.let {
            Dialogs.showOfferOutdatedAlert(
                context = it,
                updateListener = OnDismissDialogListener(updateListener),
                cancelListener = OnDismissDialogListener(cancelListener)
            )
        }
    }

    /**
     * Shared by bookHotel and openReviewLink; BrowserData decides whether the page is an offer or
     * a review.
     */
    private fun openBrowser(browserData: BrowserData) {
        val component = hotelComponent.browserComponentBuilder()
            .browserDataModule(BrowserComponent.BrowserDataModule(browserData))
            .build()

        appRouter.openOverlay(BrowserFragment.create(component))
    }

    /**
     * With no arguments, the map shows all points of interest and nothing is selected.
     */
    fun showFullMap(
        showAllPois: Boolean = true,
        selectedItem: HotelMapView.SelectedItem = HotelMapView.SelectedItem.None
    ) {
        val component = hotelComponent.mapComponentBuilder()
            .initialDataModule(HotelMapComponent.InitialDataModule(HotelMapComponent.InitialData(showAllPois, selectedItem)))
            .build()
        analyticsData.mapViewed.set(true)
        appRouter.openOverlay(HotelMapFragment.create(component))
    }

    fun showRouteToHotel(action: HotelMapView.Action.OnNavigationClick) {
        // Locale.US keeps a dot as the decimal separator. For example, 55.75 and 37.62 become
        // daddr=55.750000,37.620000, because %f prints six decimals.
        val uri = "http://maps.google.com/maps?daddr=%f,%f".format(
            Locale.US, action.hotelLocation.latitude, action.hotelLocation.longitude
        )
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        analyticsData.routeViewed.set(true)
        // The intent is started only when an activity is present; otherwise the route flag is
        // still set but nothing opens.
        getActivity()?.startActivity(intent)
    }

    /**
     * An explicit url takes precedence over the gate's own link. If both are null, nothing opens
     * and null is returned; otherwise Unit is returned, so callers can tell whether a browser was
     * shown.
     */
    fun openReviewLink(reviewGate: HotelReview.Gate, url: String? = null): Unit? {
        val reviewUrl = url ?: reviewGate.link
        return reviewUrl?.let {
            // The booking-reviews flag is set only when a link exists and the gate is a booking
            // gate.
            if (reviewGate.isBooking()) {
                analyticsData.bookingReviewsViewed.set(true)
            }
            openBrowser(BrowserData.Review(reviewGate.id, reviewGate.name, it))
        }
    }

    fun openGateSelector(
        data: DetailedReviewsModel.ViewModel.Item.GateSelector,
        detailedReviewsComponent: DetailedReviewsComponent
    ) {
        // The builder comes from the detailed reviews component the caller passes in, not from
        // hotelComponent, so the selector is created in that screen's graph.
        val component = detailedReviewsComponent.gateSelectorComponentBuilder()
            .dataModule(ReviewGateSelectorComponent.DataModule(ReviewGateSelectorComponent.InitialData(data)))
            .build()
        appRouter.openModalBottomSheet(
            ReviewGateSelectorFragment.create(component),
            strings.getString(R.string.hl_hotel_reviews_detailed_gate_selector_title)
        )
    }

    fun closeModalBottomSheet() {
        appRouter.closeModalBottomSheet()
    }

    /**
     * The filter component is built by the caller; this method only presents it as a modal sheet,
     * with no title.
     */
    fun showOffersFilters(component: OffersFilterComponent) {
        appRouter.openModalBottomSheet(OffersFilterFragment.create(component))
    }

    fun showSharingBottomSheet(intents: SharingIntents) {
        val sharingComponent = hotelComponent.sharingBottomSheetComponentBuilder()
            .sharingIntentsModule(SharingBottomSheetComponent.SharingIntentsModule(intents))
            .build()
        appRouter.openModalBottomSheet(SharingBottomSheetFragment.create(sharingComponent))
    }

    fun showSharing(appIntent: Intent) {
        getActivity()?.startActivity(appIntent)
    }

    /**
     * Opens as a persistent bottom sheet over the map overlay, starting in the collapsed state.
     */
    fun openPoiScores(hotelMapComponent: HotelMapComponent) {
        val poiScoresComponent = hotelMapComponent.poiScoresComponentBuilder().build()
        appRouter.openOverlayPersistentBottomSheet(
            PoiScoresBottomSheetDialogFragment.create(poiScoresComponent),
            BottomSheetBehavior.STATE_COLLAPSED
        )
    }

    fun openPoiZoneSelector(hotelMapComponent: HotelMapComponent) {
        // Created through the generated Dagger factory instead of a subcomponent builder. It
        // receives appRouter and rxSchedulers directly, plus the zone interactor taken from the
        // map component.
        val poiSelectorComponent = DaggerPoiZoneSelectorComponent.factory().create(
            appRouter,
            hotelMapComponent.poiZoneSelectorInteractor(),
            rxSchedulers
        )
        appRouter.openModalBottomSheet(
            PoiZoneSelectorFragment.create(poiSelectorComponent),
            strings.getString(R.string.hl_poi_zone_selector_title)
        )
    }

    /**
     * Returns null when no activity is attached; otherwise returns Unit, even when no app could
     * handle the link and nothing was started.
     */
    fun openBannerLink(action: HotelBannerView.Action.BannerClicked): Unit? {
        return getActivity()?.let { activity ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(action.bannerUrl))
            // Only start the intent if some app can handle the banner link
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }
}
