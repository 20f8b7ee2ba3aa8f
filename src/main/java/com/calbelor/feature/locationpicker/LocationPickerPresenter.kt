/*
 * Lets the user pick a map point and reports it through a Single emitter. After showing the
 * initial location, the presenter maps each view action to a terminal event: cancelling fails the
 * Single, and choosing a point succeeds with that LatLng.
 */
package com.calbelor.feature.locationpicker

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import com.calbelor.feature.locationpicker.LocationPickerView.ViewAction.OnCancelled
import com.calbelor.feature.locationpicker.LocationPickerView.ViewAction.OnLocationChosen
import com.ixdelia.maps.model.LatLng
import io.reactivex.SingleEmitter
import javax.inject.Inject
import timber.log.Timber

@FeatureScope
class LocationPickerPresenter @Inject constructor(
  private val initialData: LocationPickerInitialData,
  private val resultEmitter: SingleEmitter<LatLng>
) : BasePresenter<LocationPickerView>() {

  override fun attachView(view: LocationPickerView) {
    super.attachView(view)
    view.bindInitialLocation(initialData.location)
    view.viewActions.subscribeUntilDetach(onNext = ::handleViewAction, onError = Timber::w)
  }

  /**
   * A Single accepts one terminal event, so only the first action ever reaches its subscriber.
   */
  private fun handleViewAction(action: LocationPickerView.ViewAction) = when (action) {
    is OnCancelled -> resultEmitter.onError(IllegalStateException("Point selection cancelled"))
    is OnLocationChosen -> resultEmitter.onSuccess(action.location)
  }
}
