/*
 * Splits the results map into two parts. The View emits user actions and carries out camera moves
 * and dialogs. The Interactor maps each settled camera position to models for the view to bind,
 * and keeps track of which marker is selected.
 */
package com.calbelor.ui.screen.search.map

import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewAction
import com.calbelor.ui.screen.search.map.ResultsMapModel.ViewModel
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.model.LatLng
import com.ixdelia.utils.BuildInfo
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface ResultsMapContract {

    interface View : MvpView {

        fun viewActions(): Observable<ViewAction>

        fun bindTo(model: ViewModel)

        fun moveCameraToPosition(position: LatLng)

        fun moveCameraToSplitCluster(cluster: Cluster<out ViewModel.MapItem>)

        fun moveCameraToShowUserLocation(position: LatLng, showOnMap: Boolean)

        fun showLocationChangedDialog()

        fun showLocationPermissionDialog(buildInfo: BuildInfo)

        fun showUserLocationUnavailable()

        fun setMyLocationButtonState(enabled: Boolean)
    }

    interface Interactor {

        /** Map contents for each settled camera position, and the POI zone when one is chosen. */
        fun viewModel(cameraChanges: Observable<ViewAction.OnCameraChange>): Observable<ViewModel>

        fun selectMarker(item: ViewModel.MapItem)

        /**
         * Takes the items of a cluster marker instead of a single item, for a selection that
         * covers the whole cluster.
         */
        fun selectMarker(clusterItems: List<ViewModel.MapItem>)

        /**
         * Clears the current selection, whether it was one item or a cluster.
         */
        fun unselectMarker()
    }
}
