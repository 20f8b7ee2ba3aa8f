/*
 * Drives the hotel details screen by feeding the interactor's screen model to the view and turning
 * every view action into navigation, interactor calls, view messages or analytics. attachView
 * starts the screen-duration timer and wires four streams: screen models, analytics events, search
 * errors and view actions. detachView stops that timer before calling the base class, so the two
 * form a pair around the screen's lifetime. Each view action goes first through sendToAnalytics
 * and then through handleViewActions. Sharing, favorite switching and booking confirmation run as
 * Rx streams that move results onto the UI scheduler before touching the view.
 */
package com.calbelor.ui.screen.hotel.main

import android.app.Application
import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.analytics.Connectivity
import com.calbelor.analytics.Constants
import com.calbelor.analytics.app.AppAnalytics
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.app.AppAnalyticsEvent
import com.calbelor.api.error.ApiRequestError
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.Proposal
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.R
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsInteractor
import com.calbelor.ui.screen.hotel.browser.BrowserSource
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmInitialData
import com.calbelor.ui.screen.hotel.di.dependencies.HotelFeatureExternalNavigator
import com.calbelor.ui.screen.hotel.main.HotelScreenActions.OnCloseClick
import com.calbelor.ui.screen.hotel.main.HotelScreenActions.OnCloseWithBackPressed
import com.calbelor.ui.screen.hotel.main.HotelScreenActions.OnFavoriteClick
import com.calbelor.ui.screen.hotel.main.HotelScreenActions.OnRemoveFromFavoritesConfirm
import com.calbelor.ui.screen.hotel.main.HotelScreenActions.OnRetryAfterError
import com.calbelor.ui.screen.hotel.main.HotelScreenActions.OnShareClick
import com.calbelor.ui.screen.hotel.main.auth.SwitchFavoriteStateAuthProcessor
import com.calbelor.ui.screen.hotel.main.model.HotelScreenInteractor
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView.Actions.OnBook
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView.Actions.OnBookLoading
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView.Actions.OnChangeSearchParams
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView.Actions.OnFindOffers
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView.Actions.OnOutdatedOfferClicked
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView.Actions.OnRetryOffersSearch
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView.Actions.OnShowOffers
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView.Actions.OnShowPhotos
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView.Actions.OnUpdateOffers
import com.calbelor.ui.screen.hotel.main.segment.bestoffer.BestOfferView.Actions.OnUpsaleChecked
import com.calbelor.ui.screen.hotel.main.segment.hotelbanner.HotelBannerView
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationView
import com.calbelor.ui.screen.hotel.main.segment.reviews.ReviewsView
import com.calbelor.ui.screen.hotel.main.segment.suggestions.SuggestionsView
import com.calbelor.ui.screen.hotel.main.sharing.SharingInteractor
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.reviews.ReviewsInitialData
import com.calbelor.ui.view.hotel.HotelListItemViewAction
import com.calbelor.ui.view.image.HotelPhotoViewAction
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import javax.inject.Inject
import timber.log.Timber

/**
 * Both analytics and hotelAnalytics are typed HotelAnalytics; analytics relays interactor events
 * and close or outdated-offer events, while hotelAnalytics sends the hotel-open event.
 */
@FeatureScope
class HotelScreenPresenter
@Inject constructor(
    private val analytics: HotelAnalytics,
    private val application: Application,
    private val appAnalytics: AppAnalytics,
    private val appAnalyticsData: AppAnalyticsData,
    private val buildInfo: BuildInfo,
    private val deviceInfo: DeviceInfo,
    private val hotelAnalytics: HotelAnalytics,
    private val hotelAnalyticsData: HotelAnalyticsData,
    private val hotelAnalyticsInteractor: HotelAnalyticsInteractor,
    private val hotelFeatureExternalNavigator: HotelFeatureExternalNavigator,
    private val hotelOffersRepository: HotelOffersRepository,
    private val hotelScreenInteractor: HotelScreenInteractor,
    private val initialData: HotelScreenInitialData,
    private val profilePreferences: ProfilePreferences,
    private val router: HotelScreenRouter,
    private val rxSchedulers: RxSchedulers,
    private val searchRepository: SearchRepository,
    private val sharingInteractor: SharingInteractor,
    private val stringProvider: StringProvider,
    private val switchFavoriteStateAuthProcessor: SwitchFavoriteStateAuthProcessor
) : BasePresenter<HotelScreenView>() {

    // The screen timer starts before any stream is wired, and the hotel-open event is sent last
    // with the hotel id from initialData.
    override fun attachView(view: HotelScreenView) {
        super.attachView(view)

        hotelAnalyticsData.screenDuration.trackStart()
        // doOnNext sits before observeOn, so best-offer analytics are filled on the thread the
        // model is emitted on, before the model reaches the view on the UI thread.
        hotelScreenInteractor
            .hotelScreenModel
            .doOnNext { model ->
                if (model is HotelScreenModel.BasicContent) {
                    // Only BasicContent and FullContent carry a bestOfferModel; any other model
                    // state goes to the view without touching analytics.
                    hotelAnalyticsInteractor.fillBestOfferData(model.bestOfferModel)
                } else if (model is HotelScreenModel.FullContent) {
                    hotelAnalyticsInteractor.fillBestOfferData(model.bestOfferModel)
                }
            }
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(view::bindTo)

        hotelAnalyticsInteractor
            .analyticsEvents()
            .subscribeUntilDetach(
                onNext = analytics::sendEvent
            )

        // Only Search.Error items pass the filter; handleSearchError reacts to them on the UI
        // thread, and a failure of the stream itself is only logged as a warning.
        searchRepository
            .searchStream
            .ofType(Search.Error::class.java)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onNext = this::handleSearchError,
                onError = Timber::w
            )

        // View actions arrive typed as Any, so handleViewActions dispatches on their runtime type.
        view
            .observeViewActions()
            .subscribeUntilDetach(
                onNext = { viewAction -> handleViewActions(viewAction) }
            )

        hotelAnalytics.sendEvent(HotelAnalyticsEvent.OnHotelOpen(initialData.hotelId))
    }

    override fun detachView() {
        // The timer is stopped before the base class detaches.
        hotelAnalyticsData.screenDuration.trackEnd()
        super.detachView()
    }

    // The first matching branch wins, and actions that match no branch are ignored.
    // sendToAnalytics always runs first, so close actions are recorded before navigation.
    // OnCloseWithBackPressed gets only that analytics step, because no branch below handles it.
    private fun handleViewActions(viewAction: Any) {
        sendToAnalytics(viewAction)
        // A retry reloads the screen data and also restarts the analytics interactor.
        if (viewAction is OnRetryAfterError) {
            hotelScreenInteractor.retryAfterError()
            hotelAnalyticsInteractor.restart()
        } else if (viewAction is OnShareClick) {
            handleShareClick()
        } else if (viewAction is OnFavoriteClick) {
            handleFavoriteClick()
        } else if (viewAction is OnRemoveFromFavoritesConfirm) {
            switchFavoriteState()
        } else if (viewAction is OnCloseClick) {
            router.returnBack()
        } else if (viewAction is HotelPhotoViewAction.PhotoClicked) {
            router.openHotelPhotoGallery()
        } else if (viewAction is HotelPhotoViewAction.PhotoViewed) {
            hotelAnalyticsData.appBarGallerySwipeCount.addData(viewAction.id)
        } else if (viewAction is OnRetryOffersSearch || viewAction is OnUpdateOffers
            || viewAction is OnFindOffers || viewAction is OnChangeSearchParams) {
            // Four different offer actions all lead to the same return to the search form.
            returnToSearchForm()
        } else if (viewAction is OnShowPhotos) {
            // With an empty roomPhotos list the room gallery is skipped, and the hotel gallery
            // opens instead.
            if (viewAction.roomPhotos.isNotEmpty()) {
                router.openRoomPhotoGallery(viewAction.roomType, viewAction.roomPhotos)
            } else {
                router.openHotelPhotoGallery()
            }
        } else if (viewAction is OnBook) {
            confirmBooking(viewAction.offer)
        } else if (viewAction is OnBookLoading) {
            // A book tap while offers are still loading shows a message instead of starting a
            // booking.
            view?.showUnableBookOfferMessage()
        } else if (viewAction is OnOutdatedOfferClicked) {
            router.showOfferOutdatedAlert()
        } else if (viewAction is OnShowOffers) {
            handleShowAllOffers(viewAction.isFinal)
        } else if (viewAction is OnUpsaleChecked) {
            hotelAnalyticsInteractor.trackSwitchUpsaleState()
            hotelScreenInteractor.switchUpsaleState(viewAction.model)
        } else if (viewAction is ReviewsView.Actions.OnRetryAfterError) {
            hotelScreenInteractor.retryReviewsSearch()
        } else if (viewAction is ReviewsView.Actions.OnShowAllReviews) {
            router.openReviewsScreen(ReviewsInitialData.FromAllReviewsButton)
        } else if (viewAction is ReviewsView.Actions.OnReviewClick) {
            router.openReviewsScreen(ReviewsInitialData.FromReview(viewAction.review))
        } else if (viewAction is ReviewsView.Actions.OnReviewHighlightClick) {
            router.openReviewsScreen(ReviewsInitialData.FromReviewHighlight(viewAction.review))
        } else if (viewAction is ReviewsView.Actions.OnReviewsSwipe && viewAction.position > 0) {
            hotelAnalyticsData.reviewsSwipeCount.addData(viewAction.position)
        } else if (viewAction is SuggestionsView.Actions.OnRetryAfterError) {
            hotelScreenInteractor.retrySuggestionsSearch()
        } else if (viewAction is HotelListItemViewAction.Clicked) {
            // The suggested hotel opens with a copy of this screen's initial data. Only the id,
            // source, position, photo page and filter flag are replaced, and the source becomes
            // Suggestions so the next screen knows it came from this list.
            router.openHotel(
                initialData.copy(
                    hotelId = viewAction.model.hotel.hotel.id,
                    source = HotelSource.Results.Suggestions,
                    position = viewAction.model.positionInList,
                    photoPosition = viewAction.page,
                    isFiltered = viewAction.model.isFiltered
                )
            )
        } else if (viewAction is HotelLocationView.Action.OnMapClick) {
            // The map click passes false, while the more-POIs click calls showFullMap without an
            // argument.
            router.showFullMap(false)
        } else if (viewAction is HotelLocationView.Action.OnMorePoisClick) {
            router.showFullMap()
        } else if (viewAction is HotelLocationView.Action.OnDistancesShown) {
            hotelAnalyticsData.hotelDistanceViewed.set(true)
        } else if (viewAction is HotelLocationView.Action.OnAddressClick) {
            view?.copyHotelAddressToClipboardAndShowToast(viewAction.address)
        } else if (viewAction is HotelBannerView.Action.BannerClicked) {
            router.openBannerLink(viewAction)
        }
    }

    // Offers still loading (isFinal false) trigger a message instead of opening the offers screen.
    private fun handleShowAllOffers(isFinal: Boolean) {
        if (isFinal) {
            router.openOffersScreen()
        } else {
            view?.showAllOffersLiveMessage()
        }
    }

    // The referrer is set before navigating, so the search form sees OTHER as the button that led
    // back to it.
    private fun returnToSearchForm() {
        appAnalyticsData.searchReferrerButton.setData(Constants.SearchReferrerButton.OTHER)
        router.returnToSearchForm()
    }

    private fun handleShareClick() {
        // Instant builds get an install prompt instead of sharing.
        if (buildInfo.isInstant) {
            view?.showInstantAppInstallPrompt()
        } else {
            // The waiting indicator turns on at subscribe and off after either success or error. A
            // failure shows a share error and is logged.
            sharingInteractor
                .share()
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui())
                .doOnSubscribe { view?.showWaiting(true) }
                .doAfterTerminate { view?.showWaiting(false) }
                .subscribeUntilDetach(
                    onSuccess = { viewModel ->
                        view?.showShareChooser(viewModel)
                    },
                    onError = {
                        view?.showShareError()
                        Timber.e(it)
                    }
                )
        }
    }

    // The checks are ordered: an instant build gets the install prompt, then an unauthorized user
    // goes to login, then a non-phone device opened from outside results gets a confirmation
    // dialog, and only then is the state switched directly.
    private fun handleFavoriteClick() {
        if (buildInfo.isInstant) {
            appAnalytics.sendEvent(AppAnalyticsEvent.InstantAppInstallDialogOpened)
            view?.showInstantAppInstallPrompt()
        } else if (profilePreferences.authState.get() !is AuthState.Authorized) {
            // The login screen receives the auth processor so the favorite switch can continue
            // after sign-in.
            hotelFeatureExternalNavigator.openLoginScreen(switchFavoriteStateAuthProcessor)
        } else if (!deviceInfo.isPhone && initialData.source !is HotelSource.Results) {
            // The dialog needs the hotel name, so the first emission of hotelDataWithAllOffers is
            // awaited synchronously on the calling thread. Confirming the dialog comes back as
            // OnRemoveFromFavoritesConfirm and calls switchFavoriteState.
            view?.showDeleteFromFavoritesDialog(
                hotelOffersRepository
                    .hotelDataWithAllOffers
                    .blockingFirst()
                    .hotel.name
            )
        } else {
            switchFavoriteState()
        }
    }

    private fun switchFavoriteState() {
        // Without a network connection the request is never made, and a network error message is
        // shown instead.
        if (!Connectivity.isNetworkAvailable(application)) {
            view?.showError(
                stringProvider.getString(
                    R.string.hl_error_message_network
                )
            )
        } else {
            // Success needs no handling here; only a failure shows the favorites-switch error on
            // the UI thread.
            hotelScreenInteractor
                .switchFavoriteState()
                .observeOn(rxSchedulers.ui())
                .subscribeUntilDetach(
                    onError = {
                        view?.showError(
                            stringProvider.getString(
                                R.string.hl_favorites_switch_error
                            )
                        )
                    }
                )
        }
    }

    // Browser analytics for the best offer are filled first. The booking confirmation opens only
    // after that step succeeds; if it fails, the error is logged as a warning and no navigation
    // happens.
    private fun confirmBooking(offer: Proposal) {
        hotelAnalyticsInteractor
            .fillBrowserData(BrowserSource.BEST_OFFER, offer.roomId, offer.gate.id)
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(
                onSuccess = {
                    router.confirmBooking(
                        BookingConfirmInitialData(
                            offer = offer,
                            source = BrowserSource.BEST_OFFER
                        )
                    )
                },
                onError = Timber::w
            )
    }

    private fun sendToAnalytics(viewAction: Any) {
        if (viewAction is OnOutdatedOfferClicked) {
            // Outdated offers are reported with outdateTypeTime set to true, along with the room,
            // gate, search time and expiration timeout from the action.
            hotelAnalyticsInteractor.fillOutdateOfferData(
                roomId = viewAction.roomId,
                gateId = viewAction.gateId,
                searchTimeStamp = viewAction.searchTimeStamp,
                expirationTimeout = viewAction.expirationTimeout,
                outdateTypeTime = true
            )
            analytics.sendEvent(HotelAnalyticsEvent.OnOutOfDateBooking)
        } else if (viewAction is OnCloseWithBackPressed || viewAction is OnCloseClick) {
            // Close data is filled before the close event is sent. After that the interactor's
            // composite disposable is reset, even before the router navigates back for
            // OnCloseClick.
            hotelAnalyticsInteractor.fillOnCloseData()
            analytics.sendEvent(HotelAnalyticsEvent.OnCloseHotelScreen)
            hotelScreenInteractor.resetCompositeDisposable()
        }
    }

    // Every search error shows a message and then returns to the root search form. Only an
    // ApiRequestError of kind NETWORK gets the network message; other API kinds and any other
    // throwable get the server message.
    private fun handleSearchError(error: Search.Error) {
        when (val throwable = error.error) {
            is ApiRequestError -> {
                view?.showError(
                    stringProvider.getString(
                        when (throwable.kind) {
                            ApiRequestError.Kind.NETWORK -> R.string.hl_error_message_network
                            else -> R.string.hl_error_message_server
                        }
                    )
                )
                router.returnToRootSearchForm()
            }
            else -> {
                view?.showError(
                    stringProvider.getString(
                        R.string.hl_error_message_server
                    )
                )
                router.returnToRootSearchForm()
            }
        }
    }
}
