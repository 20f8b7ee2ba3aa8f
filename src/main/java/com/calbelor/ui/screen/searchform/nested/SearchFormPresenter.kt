/*
 * Presenter for a search form: it turns view actions into router navigation, keeps the form's
 * state in SearchFormDataInteractor, and on search writes the final parameters to
 * SearchPreferences, starts a city search and closes the form. attachView starts preference
 * observation, binds each interactor data emission to the view and routes view actions through
 * processViewAction. detachView resets the interactor before the base detach runs. The "my
 * location" flow asks for the fine location permission, reads the last known location and writes
 * it into the form as a map point.
 */
package com.calbelor.ui.screen.searchform.nested

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.location.Location
import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.analytics.Constants.SearchStartSource
import com.calbelor.analytics.app.AppAnalyticsInteractor
import com.calbelor.common.search.startCitySearch
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.kotlin.toCoordinates
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.screen.searchform.nested.SearchFormMvpView.ViewAction
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionDenied
import com.ixdelia.permissions.PermissionsDeniedException
import com.ixdelia.utils.BuildInfo
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import timber.log.Timber
import javax.inject.Inject

@FeatureScope
class SearchFormPresenter @Inject constructor(
    private val buildInfo: BuildInfo,
    private val dataInteractor: SearchFormDataInteractor,
    private val destinationHistoryStorage: DestinationHistoryStorage,
    private val locationProvider: LastKnownLocationProvider,
    private val mrButler: MrButler,
    private val profilePreferences: ProfilePreferences,
    private val router: SearchFormRouter,
    private val searchPreferences: SearchPreferences,
    private val searchRepository: SearchRepository,
    private val appAnalyticsInteractor: AppAnalyticsInteractor
) : BasePresenter<SearchFormMvpView>() {

    /**
     * The running location request. Each new request disposes it first, so repeated taps leave
     * only the latest request active.
     */
    private var locationDisposable: Disposable? = null

    override fun attachView(view: SearchFormMvpView) {
        super.attachView(view)
        dataInteractor.observePreferencesIfNeeded()
        // Each data emission is bound to the view; errors are only logged, so the form stays on
        // its last bound data.
        dataInteractor.observeData().subscribeUntilDetach(
            onNext = { data -> view.bindTo(data) },
            onError = Timber::e
        )
        view.observeViewActions().subscribeUntilDetach(
            onNext = ::processViewAction,
            onError = Timber::w
        )
    }

    override fun detachView() {
        dataInteractor.reset()
        super.detachView()
    }

    private fun processViewAction(event: ViewAction) {
        when (event) {
            ViewAction.DestinationClicked -> handleLocationChangeClicked(false)
            ViewAction.MapPointPickerRequested -> handleLocationChangeClicked(true)
            ViewAction.CalendarCheckInClicked -> handleCalendarClicked(true)
            ViewAction.CalendarCheckOutClicked -> handleCalendarClicked(false)
            ViewAction.GuestsClicked -> handleGuestsClicked()
            ViewAction.MyLocationClicked -> processLocationRequest()
            ViewAction.TonightHotelsRequested -> processTonightHotelsRequest()
            ViewAction.SearchClicked -> prepareSearchAndRun()
        }
    }

    private fun processTonightHotelsRequest() {
        // The calendar is reset to a default CalendarData before the location request. If the
        // location then fails, the reset dates remain.
        dataInteractor.updateData(CalendarData())
        processLocationRequest()
    }

    private fun handleLocationChangeClicked(onMap: Boolean) {
        if (onMap) {
            router.openMapPointPicker()
        } else {
            router.openDestinationPicker()
        }
    }

    private fun handleCalendarClicked(isCheckIn: Boolean) {
        if (isCheckIn) {
            router.openCalendarCheckInPicker()
        } else {
            router.openCalendarCheckOutPicker()
        }
    }

    private fun handleGuestsClicked() {
        router.openGuestsPicker()
    }

    private fun processLocationRequest() {
        locationDisposable?.dispose()
        // The check result is taken before the request, so both results can be compared. A denial
        // without rationale whose result equals the earlier check counts as permanently denied,
        // and only then is the settings dialog shown.
        locationDisposable = Singles.zip(
                mrButler.checkSingle(ACCESS_FINE_LOCATION),
                mrButler.requestSingle(ACCESS_FINE_LOCATION)
            ).flatMap { (checkResult, requestResult) ->
                if (requestResult is PermissionDenied) {
                    // Denied permanently: the request returned the same denial as the check before it
                    if (!requestResult.shouldShowRequestPermissionRationale && checkResult == requestResult) {
                        view?.showLocationPermissionDialog(buildInfo)
                    }
                    // Each denial ends in an error, whether or not the dialog was shown. That
                    // error is only logged in onError and never passed to showError.
                    Single.error<Location>(
                        PermissionsDeniedException(
                            "Denied permission $ACCESS_FINE_LOCATION"
                        )
                    )
                } else {
                    // Only location failures reach view.showError; permission failures do not.
                    locationProvider.observeLastLocation(true)
                        .toSingle()
                        .doOnError { view?.showError(it) }
                }
            }
                .doOnSubscribe { view?.showLocationLoading(true) }
                .doAfterTerminate { view?.showLocationLoading(false) }.subscribeUntilDetach(
            onSuccess = { location ->
                val mapPointData = DestinationData.MapPoint(
                    type = DestinationType.USER_LOCATION,
                    location = location.toCoordinates()
                )
                dataInteractor.updateData(mapPointData)
            },
            onError = { Timber.w(it, "Failed to get user location") }
        )
    }

    /**
     * Runs in a fixed order: set the analytics source, build the parameters, persist them, save
     * history, start the search, then close the form.
     */
    private fun prepareSearchAndRun() {
        appAnalyticsInteractor.setSearchSource(SearchStartSource.SEARCH_FORM)
        val data = dataInteractor.getLatestData()
        val currency = profilePreferences.currency.get()
        // The profile's current currency overrides any currency already in the form data when the
        // search starts.
        val searchParams = data.copy(
            additionalData = data.additionalData.copy(currency = currency)
        )
        // The parameters are stored before startCitySearch is called, and that call takes no
        // arguments.
        searchPreferences.searchParams.set(searchParams)
        saveDestinationDataToHistory(searchParams.destinationData)
        searchRepository.startCitySearch()
        router.closeSearchFormAndShowSearch()
    }

    /**
     * USER_LOCATION and MAP_POINT destinations are never added to history. This includes the point
     * written by the "my location" flow. The save runs asynchronously, and a failure is only
     * logged, so the search proceeds either way.
     */
    private fun saveDestinationDataToHistory(data: DestinationData) {
        if (data.type != DestinationType.USER_LOCATION &&
            data.type != DestinationType.MAP_POINT
        ) {
            destinationHistoryStorage.addItem(data).subscribeUntilDetach(
                onComplete = { Timber.d("Destination saved to history") },
                onError = { Timber.w("Failed to save destination to history") }
            )
        }
    }
}
