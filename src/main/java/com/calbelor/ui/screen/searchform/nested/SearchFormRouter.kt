/*
 * Opens the search form's pickers and the screens that follow it, and writes a map-picked location
 * back into the form data. It builds per-picker Dagger components from the feature component and
 * shows them through the app router: destination and dates pickers as overlays, the guests picker
 * as a modal bottom sheet. The external location picker starts at the current destination's
 * coordinates, and its subscription is kept in this router's disposable. Finishing the form closes
 * it and reopens the search screen on the Hotels tab.
 */
package com.calbelor.ui.screen.searchform.nested

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.navigation.AppRouter
import com.calbelor.core.R
import com.calbelor.dependencies.searchFeatureDependencies
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.ui.navigation.HotelsTab
import com.calbelor.ui.screen.search.SearchFragment
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerComponent
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerFragment
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerType
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerFragment
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerFragment
import com.calbelor.ui.screen.searchform.nested.interactor.SearchFormDataInteractor
import com.calbelor.ui.screen.searchform.nested.navigator.SearchFormFeatureExternalNavigator
import com.calbelor.utils.kotlin.toCoordinates
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.model.LatLng
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

@FeatureScope
class SearchFormRouter @Inject constructor(
    private val component: SearchFormFeatureComponent,
    private val router: AppRouter,
    private val strings: StringProvider,
    private val externalNavigator: SearchFormFeatureExternalNavigator,
    private val dataInteractor: SearchFormDataInteractor
) {

    /**
     * Holds the location picker subscription, tied to this feature-scoped router.
     */
    private val disposable = CompositeDisposable()

    fun openDestinationPicker() {
        router.openOverlay(DestinationPickerFragment.create(component.destinationPickerComponent()))
    }

    fun openMapPointPicker() {
        // The picker opens centred on the location of the destination currently in the form data.
        val latestData = dataInteractor.getLatestData()
        val currentLatLng = latestData.destinationData.location.toLatLng()
        // Only a successful pick changes the data, so a failed picker leaves the form and its
        // overlays as they were.
        externalNavigator.openLocationPicker(currentLatLng).subscribeBy(
            // Picker errors are ignored
            onError = {},
            onSuccess = ::processLocationPickerResult
        ).addTo(disposable)
    }

    private fun processLocationPickerResult(latLng: LatLng) {
        // The picked point replaces the destination as a MAP_POINT destination; closing all
        // overlays then lands the user back on the form.
        val mapPointData = DestinationData.MapPoint(
            type = DestinationType.MAP_POINT,
            location = latLng.toCoordinates()
        )
        dataInteractor.updateData(mapPointData)
        returnToSearchForm()
    }

    fun openCalendarCheckInPicker() {
        // The module's type is injected into the dates picker, so FULL here and CHECK_OUT in the
        // next method are the only difference between the two entry points.
        val component = this.component.datesPickerComponentBuilder()
            .typeModule(DatesPickerComponent.DatesPickerModule(DatesPickerType.FULL))
            .build()
        router.openOverlay(DatesPickerFragment.create(component))
    }

    fun openCalendarCheckOutPicker() {
        val component = this.component.datesPickerComponentBuilder()
            .typeModule(DatesPickerComponent.DatesPickerModule(DatesPickerType.CHECK_OUT))
            .build()
        router.openOverlay(DatesPickerFragment.create(component))
    }

    fun openGuestsPicker() {
        // The guests picker is a bottom sheet rather than an overlay, so closeGuestsPicker closes
        // it, not returnToSearchForm.
        router.openModalBottomSheet(
            fragment = GuestsPickerFragment.create(component.guestsPickerComponent()),
            title = strings.getString(R.string.hl_guests_title)
        )
    }

    fun returnToSearchForm() {
        router.closeAllOverlays()
    }

    fun closeGuestsPicker() {
        router.closeModalBottomSheet()
    }

    fun closeSearchFormAndShowSearch() {
        // Order matters: the form closes and the Hotels tab's back stack is cleared before a new
        // search screen is opened there.
        router.closeSearchForm()
        router.clearTabBackStack(HotelsTab)
        val fragment = SearchFragment.create(searchFeatureDependencies())
        router.openScreen(fragment, HotelsTab, false)
    }

}
