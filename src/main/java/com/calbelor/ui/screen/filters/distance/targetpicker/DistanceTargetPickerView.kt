/*
 * Defines the contract between the picker screen and its presenter. The screen renders a list of
 * item models and emits clicks as actions, and the interactor turns these into one of two
 * navigation results.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import cyvatix.common.mvp.MvpView
import com.calbelor.api.model.Coordinates
import io.reactivex.Observable

interface DistanceTargetPickerView : MvpView {

    fun bindTo(model: ViewModel)

    val viewActions: Observable<ViewAction>

    data class ViewModel(val items: List<DistanceTargetPickerItemModel>)

    sealed class ViewAction {
        class OnSearchPointClick(val item: DistanceTargetPickerItemModel.DestinationPoint) : ViewAction()
        class OnUserLocationClick(val location: Coordinates) : ViewAction()
        class OnPoiClick(val item: DistanceTargetPickerItemModel.Poi) : ViewAction()
    }

    /**
     * Results carry no data, so they are singleton objects.
     */
    sealed class ViewActionResult {
        object OpenLocationChooser : ViewActionResult()
        object BackToPreviousScreen : ViewActionResult()
    }
}
