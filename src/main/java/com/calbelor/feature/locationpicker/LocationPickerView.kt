/*
 * Contract for the location picker: the presenter sets a starting point and reads user actions,
 * each either a cancel or a chosen LatLng.
 */
package com.calbelor.feature.locationpicker

import cyvatix.common.mvp.MvpView
import com.ixdelia.maps.model.LatLng
import io.reactivex.Observable

interface LocationPickerView : MvpView {

  fun bindInitialLocation(initialLocation: LatLng)
  val viewActions: Observable<ViewAction>

  sealed class ViewAction {
    object OnCancelled : ViewAction()
    data class OnLocationChosen(val location: LatLng) : ViewAction()
  }
}
