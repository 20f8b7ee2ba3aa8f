/*
 * Defines the contract between the map location picker view and its presenter. The view emits
 * camera moves, camera changes and apply clicks as one observable stream. The presenter pushes
 * render updates back through bindTo, one ViewModel subtype per kind of update.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import cyvatix.common.mvp.MvpView
import com.ixdelia.maps.clustering.quadtree.QuadTreePoint
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds
import io.reactivex.Observable

interface LocationPickerView : MvpView {

    val viewActions: Observable<ViewAction>

    fun bindTo(model: ViewModel)

    sealed class ViewAction {
        data class OnCameraChange(
            val circleRadius: Float,
            val bounds: LatLngBounds,
            val zoom: Float
        ) : ViewAction()

        data class OnCameraMove(val circleRadius: Float) : ViewAction()
        object OnApplyButtonClick : ViewAction()
    }

    sealed class ViewModel {
        data class MapItems(val items: List<MapItem>) : ViewModel()
        data class CameraPosition(val bounds: LatLngBounds) : ViewModel()
        data class FilteredHotelsCount(val numHotels: Int) : ViewModel()
        data class RadiusLabel(val radius: String) : ViewModel()
    }

    /**
     * Implements QuadTreePoint so map items can be indexed by position for clustering. The price
     * may be null.
     */
    data class MapItem(
        override val position: LatLng,
        val price: Double?
    ) : QuadTreePoint
}
