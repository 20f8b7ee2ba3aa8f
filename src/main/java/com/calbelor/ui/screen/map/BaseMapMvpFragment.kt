/*
 * Hosts a JetMapView as the fragment's whole view and forwards each fragment lifecycle callback to
 * it, so subclasses only need to work with the ready map. The view is created in onCreateView and
 * must exist before any mapView() call, and onDestroyView clears it along with the map.
 * Availability is checked when the view is created and rechecked on every onStart. Each time it is
 * found available, the map is requested asynchronously and onMapReady stores it, while a change to
 * unavailable drops the stored map.
 */
package com.calbelor.ui.screen.map

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper

import cyvatix.common.mvp.MvpPresenter
import cyvatix.common.mvp.MvpView

import com.calbelor.ui.fragment.BaseMvpFragment
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.OnMapReadyCallback

abstract class BaseMapMvpFragment<V : MvpView, P : MvpPresenter<in V>, S : Any> : BaseMvpFragment<V, P, S>(),
        OnMapReadyCallback {

    var isMapAvailable: Boolean = false
        private set

    /**
     * Throws between onDestroyView and the next onCreateView, while the view reference is null.
     */
    protected fun mapView(): JetMapView =
        mapViewField ?: throw IllegalArgumentException("MapView not initialized")

    /**
     * Null until onMapReady runs, and null again after the map becomes unavailable or the view is
     * destroyed.
     */
    protected fun map(): JetMap? = map

    private var map: JetMap? = null

    private var mapViewField: JetMapView? = null

    protected fun setMapView(mapView: JetMapView) {
        this.mapViewField = mapView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val jetMapView = JetMapView(checkNotNull(context))
        setMapView(jetMapView)
        return jetMapView
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView().onCreate(savedInstanceState)
        // Stored here so that observeMapAvailability in onStart reports only a later change, not
        // this initial value.
        isMapAvailable = mapView().isMapAvailable()
        if (isMapAvailable) {
            mapView().getMapAsync(this)
        }
    }

    override fun onStart() {
        super.onStart()
        mapView().onStart()
        observeMapAvailability()
    }

    override fun onResume() {
        super.onResume()
        mapView().onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView().onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView().onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before the map reference is cleared below, because it needs the map to switch the
        // my-location layer off.
        disableMyLocationOnDestroyView()
        mapView().onDestroy()
        isMapAvailable = false
        mapViewField = null
        map = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Uses the nullable field rather than mapView(), so a memory warning while no view exists
        // does nothing instead of throwing.
        mapViewField?.onLowMemory()
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        // Does not call super, and saves nothing when the view is gone.
        mapViewField?.onSaveInstanceState(outState)
    }

    @CallSuper
    override fun onMapReady(map: JetMap) {
        this.map = map
    }

    private fun observeMapAvailability() {
        val isMapAvailable = mapView().isMapAvailable()
        // Only a difference from the stored flag fires the callback. For example, false at
        // onViewCreated and then true at onStart requests the map there.
        if (this.isMapAvailable != isMapAvailable) {
            this.isMapAvailable = isMapAvailable
            onMapAvailabilityChanged(isMapAvailable)
        }
    }

    @CallSuper
    open fun onMapAvailabilityChanged(isMapAvailable: Boolean) {
        if (isMapAvailable) {
            mapView().getMapAsync(this)
        } else {
            map = null
        }
    }

    @SuppressLint("MissingPermission")
    private fun disableMyLocationOnDestroyView() {
        val map = this.map ?: return
        if (map.isMyLocationEnabled) {
            map.setMyLocationEnabled(false)
        }
    }
}
