/*
 * Routes taps on the search results map to the hotel screen, a hotel group screen or the POI zone
 * selector sheet. openHotel picks a path by device type. On phones it goes through openHotelGroup,
 * which builds the hotel group Dagger component on the io scheduler and hands it to SearchRouter
 * on the ui scheduler. Those async builds are held in one CompositeDisposable that onDetachView
 * clears. The POI zone selector is built on the calling thread and shown as a modal bottom sheet.
 */
package com.calbelor.ui.screen.search.map

import cyvatix.common.di.scope.ScreenScope
import cyvatix.common.navigation.AppRouter
import com.calbelor.analytics.app.AppAnalyticsData
import com.calbelor.analytics.favorites.FavoritesAnalytics
import com.calbelor.analytics.search.SearchAnalyticsInteractor
import com.calbelor.core.R
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.core.hotel.HotelSource
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.map.poizone.selector.DaggerPoiZoneSelectorComponent
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorFragment
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.calbelor.ui.screen.search.SearchRouter
import com.calbelor.ui.screen.search.map.hotelgroup.DaggerHotelGroupComponent
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupDependencies
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import javax.inject.Inject

/**
 * Scoped to the screen, so one instance and its pending subscriptions live as long as the screen
 * component; most injected fields exist only to be forwarded into HotelGroupDependencies.
 */
@ScreenScope
class ResultsMapRouter @Inject constructor(
    private val appAnalyticsData: AppAnalyticsData,
    private val appRouter: AppRouter,
    private val buildInfo: BuildInfo,
    private val deviceInfo: DeviceInfo,
    private val favoritesAnalytics: FavoritesAnalytics,
    private val favoritesRepository: FavoritesRepository,
    private val filtersRepository: FiltersRepository,
    private val poiZoneSelectorInteractor: PoiZoneSelectorInteractor,
    private val profilePreferences: ProfilePreferences,
    private val router: SearchRouter,
    private val rxSchedulers: RxSchedulers,
    private val searchAnalyticsInteractor: SearchAnalyticsInteractor,
    private val searchParams: SearchParams,
    private val searchRepository: SearchRepository,
    private val searchRouter: SearchRouter,
    private val strings: StringProvider
) {

    /**
     * Holds pending hotel group builds; clear() rather than dispose() leaves it reusable, so
     * openHotelGroup still works after the view is detached and reattached.
     */
    private val disposables = CompositeDisposable()

    fun openHotel(hotelData: GodHotel) {
        // On phones a single hotel is shown as a group of one
        if (deviceInfo.isPhone) {
            openHotelGroup(listOf(hotelData))
        } else {
            // Tablets skip the group screen and open the hotel directly, tagged as coming from the
            // results map.
            searchRouter.openHotel(hotelData.toHotelScreenInitialData())
        }
    }

    /**
     * Only the hotel id and a fixed source are carried over; the rest of GodHotel is not passed to
     * the hotel screen.
     */
    private fun GodHotel.toHotelScreenInitialData(): HotelScreenInitialData {
        return HotelScreenInitialData(
            hotelId = hotel.id,
            source = HotelSource.Results.Map
        )
    }

    /**
     * The component is built inside fromCallable on the io scheduler and delivered on the ui
     * scheduler before SearchRouter opens it. A build error is only logged as a warning, so
     * nothing opens. If onDetachView runs before success, the subscription is disposed and the
     * group is never shown. An empty list is passed through unchanged.
     */
    fun openHotelGroup(hotels: List<GodHotel>) {
        Single
            .fromCallable {
                // Every dependency comes from this router's own injected fields; a new one the
                // group needs must be injected here first.
                DaggerHotelGroupComponent
                    .factory()
                    .create(
                        initialData = HotelGroupComponent.InitialData(
                            items = hotels
                        ),
                        dependencies = HotelGroupDependencies(
                            appAnalyticsData = appAnalyticsData,
                            buildInfo = buildInfo,
                            favoritesAnalytics = favoritesAnalytics,
                            favoritesRepository = favoritesRepository,
                            filtersRepository = filtersRepository,
                            profilePreferences = profilePreferences,
                            router = router,
                            rxSchedulers = rxSchedulers,
                            searchAnalyticsInteractor = searchAnalyticsInteractor,
                            searchParams = searchParams,
                            searchRepository = searchRepository
                        )
                    )
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeBy(
                onError = { Timber.w(it) },
                onSuccess = searchRouter::openHotelGroup
            )
            .addTo(disposables)
    }

    /**
     * Unlike openHotelGroup, this builds the component and fragment synchronously on the caller's
     * thread, with no disposable to track.
     */
    fun openPoiZoneSelector() {
        val fragment = DaggerPoiZoneSelectorComponent.factory()
            .create(
                appRouter = appRouter,
                interactor = poiZoneSelectorInteractor,
                rxSchedulers = rxSchedulers
            )
            .let { PoiZoneSelectorFragment.create(it) }

        appRouter.openModalBottomSheet(
            fragment = fragment,
            title = strings.getString(R.string.hl_poi_zone_selector_title)
        )
    }

    /**
     * Must be called when the view detaches so a late build result does not try to open a screen
     * on a detached view.
     */
    fun onDetachView() {
        disposables.clear()
    }
}
