/*
 * Shows a map the user pans to pick a point, and emits the choice or a cancellation as view
 * actions on viewActions. Each lifecycle callback is forwarded to mapView. The map is requested
 * asynchronously whenever it is available, and it arrives in onMapReady, which centres the camera
 * on location. The location field is set by bindInitialLocation or a snapshot, then follows every
 * camera move.
 */
package com.calbelor.feature.locationpicker

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import cyvatix.common.navigation.OnBackPressHandler
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.OnMapReadyCallback
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.utils.setDefaultUiMode
import kotlinx.android.synthetic.main.hl_fragment_search_form_location_picker.*

class LocationPickerFragment : BaseMvpFragment<LocationPickerView, LocationPickerPresenter, LocationPickerFragment.Snapshot>(), LocationPickerView, OnBackPressHandler, OnMapReadyCallback {
    override val viewActions: PublishRelay<LocationPickerView.ViewAction> = PublishRelay.create<LocationPickerView.ViewAction>()
    override fun getLayoutId(): Int = R.layout.hl_fragment_search_form_location_picker

    private lateinit var component: LocationPickerFeatureComponent
    private var map: JetMap? = null
    // This is the last availability seen by observeMapAvailability. It starts false, so a map that
    // is available at the first onStart counts as a change.
    private var isMapAvailable: Boolean = false
    // This must be set by bindInitialLocation or restoreStateFromSnapshot before onMapReady or
    // takeSnapshot read it, or the read throws UninitializedPropertyAccessException.
    private lateinit var location: LatLng
    
    companion object {
        private const val CITY_LEVEL_ZOOM = 12f

        fun create(dependencies: LocationPickerFeatureDependencies): LocationPickerFragment {
            return LocationPickerFragment().apply {
                // The component is built here so createPresenter can use it. A recreated fragment
                // takes it from the snapshot instead.
                this.component = DaggerLocationPickerFeatureComponent.factory().create(dependencies)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mapView.onCreate(savedInstanceState)
        // The map is requested only when the view reports it available. Otherwise
        // observeMapAvailability requests it once availability appears.
        if (mapView.isMapAvailable()) {
            mapView.getMapAsync(this)
        }
        // The button is hidden but keeps its layout space until setUpMapDependentUi decides its
        // visibility.
        applyBtn.isInvisible = true
    }

    override fun bindInitialLocation(initialLocation: LatLng) {
        // A location restored from a snapshot takes precedence over the initial one
        if (!::location.isInitialized) {
            location = initialLocation
        }
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
        // Availability is rechecked on every start, so a change that happens while stopped still
        // updates the map and the dependent UI.
        observeMapAvailability()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This runs before mapView.onDestroy, while map still refers to the live map.
        disableMyLocationOnDestroyView()
        mapView.onDestroy()
    }

    override fun onBackPressedHandled(): Boolean {
        viewActions.accept(LocationPickerView.ViewAction.OnCancelled)
        // This emits the cancel action and returns false rather than reporting the press as
        // handled.
        return false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the map view's state goes into the bundle; location and component travel in the
        // snapshot.
        mapView.onSaveInstanceState(outState)
    }

    @SuppressLint("MissingPermission")
    private fun disableMyLocationOnDestroyView() {
        map?.run {
            if (isMyLocationEnabled) {
                setMyLocationEnabled(false)
            }
        }
    }

    private fun observeMapAvailability() {
        val isMapAvailable = mapView.isMapAvailable()
        // Only a change acts: false to true requests the map, true to false drops it, and the same
        // value twice does nothing.
        if (this.isMapAvailable != isMapAvailable) {
            this.isMapAvailable = isMapAvailable
            onMapAvailabilityChanged(isMapAvailable)
        }
    }

    private fun onMapAvailabilityChanged(available: Boolean) {
        if (available) {
            mapView.getMapAsync(this)
        } else {
            // Clearing the reference turns the apply click and disableMyLocationOnDestroyView into
            // no-ops.
            map = null
        }
        setUpMapDependentUi()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: JetMap) {
        this.map = map
        setUpMap(map)
        moveCameraToInitialPoint(map)
        
        // The my-location layer needs the location permission, hence this check and the suppressed
        // lint warning.
        if (AndroidUtils.hasLocationPermission(context)) {
            map.setMyLocationEnabled(true)
        }
        
        setUpMapDependentUi()
    }

    override fun createPresenter(): LocationPickerPresenter {
        return component.presenter()
    }

    override fun takeSnapshot(): Snapshot {
        // Pairing the component with the latest camera target lets both survive recreation.
        return Snapshot(component, location)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        location = snapshot.location
    }

    private fun setUpMapDependentUi() {
        // Both views follow isMapAvailable, not whether onMapReady has run yet. Until map is set,
        // a click on the button does nothing.
        applyBtn.isVisible = isMapAvailable
        locationIcon.isVisible = isMapAvailable
        if (isMapAvailable) {
            setUpApplyBtnClickListener()
        }
    }

    private fun moveCameraToInitialPoint(map: JetMap) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, CITY_LEVEL_ZOOM))
        map.setOnCameraChangeListener(
            object : JetMap.OnCameraChangeListener {
                override fun onCameraChange(position: CameraPosition) {
                    // Every camera move overwrites location, so a snapshot keeps the point the
                    // user panned to.
                    location = position.target
                }
            }
        )
    }

    private fun setUpMap(map: JetMap) {
        setUpMapDependentUi()
        map.setDefaultUiMode()
    }

    private fun setUpApplyBtnClickListener() {
        applyBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                map?.run {
                    // This sends the camera's current target, not the location field.
                    viewActions.accept(LocationPickerView.ViewAction.OnLocationChosen(cameraPosition.target))
                }
            }
        })
    }

    // It holds what must outlive the fragment instance: the dependency component and the current
    // point.
    data class Snapshot(
        val component: LocationPickerFeatureComponent,
        val location: LatLng
    )
}
