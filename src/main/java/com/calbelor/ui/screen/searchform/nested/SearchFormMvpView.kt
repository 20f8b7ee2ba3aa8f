/*
 * Defines the contract between the search form's view and whoever drives it. The view sends user
 * taps out as a stream of actions. In return it receives search params to show, errors,
 * location-loading state and a location-permission prompt.
 */
package com.calbelor.ui.screen.searchform.nested

import cyvatix.common.mvp.MvpView

import com.calbelor.sdk.model.SearchParams
import com.ixdelia.utils.BuildInfo

import io.reactivex.Observable

interface SearchFormMvpView : MvpView {

    fun observeViewActions(): Observable<ViewAction>

    fun bindTo(data: SearchParams)

    fun showError(error: Throwable)

    fun showLocationLoading(show: Boolean)

    fun showLocationPermissionDialog(buildInfo: BuildInfo)

    /**
     * Each action is a singleton object, so actions carry no data and are compared by identity.
     */
    sealed class ViewAction {
        object DestinationClicked : ViewAction()
        object TonightHotelsRequested : ViewAction()
        object MyLocationClicked : ViewAction()
        object MapPointPickerRequested : ViewAction()
        object CalendarCheckInClicked : ViewAction()
        object CalendarCheckOutClicked : ViewAction()
        object GuestsClicked : ViewAction()
        object SearchClicked : ViewAction()
    }
}
