/*
 * Shows a map with a fixed on-screen marker so the user can pick a location: in FILTERS mode a
 * translucent circle whose radius in meters is sent as the camera moves, in SORT mode a single
 * location icon. View models arrive through bindTo, and every bind is deferred through a FIFO
 * queue of map actions that onMapReady drains, so bindings made before the map exists are replayed
 * in order. Camera listeners installed in setUp turn map movement into ViewActions on the
 * viewActions relay. Across recreation, a Snapshot carries the DI component, the last valid camera
 * and openSource, and onCreateView restores it or injects afresh; openSource must be set before
 * either path reads it.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.filters.distance.locationpicker.item.LocationPickerItemView
import com.calbelor.ui.screen.map.BaseMapMvpFragment
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.Projection
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.utils.setDefaultUiMode

import java.util.LinkedList

class LocationPickerFragment :
    BaseMapMvpFragment<LocationPickerView, LocationPickerPresenter, LocationPickerFragment.Snapshot>(),
    LocationPickerView {

    /**
     * Built by injectDependencies or carried over from a Snapshot, so a restored fragment reuses
     * the same component instead of building a new graph.
     */
    private lateinit var component: LocationPickerComponent

    private lateinit var openSource: LocationPickerOpenSource

    /**
     * Set only from a Snapshot; when non-null, bindCameraPosition moves to this saved camera
     * instead of fitting the model bounds, and since nothing resets it, every later CameraPosition
     * model does the same.
     */
    private var initialCameraPosition: CameraPosition? = null

    /**
     * Assigned in setUp, which only runs as a queued map action, so bindMapItems must not reach it
     * before that action has run.
     */
    private lateinit var renderer: LocationPickerItemRenderer<LocationPickerView.MapItem>

    /**
     * Actions are added at the tail and polled from the head, so they run in the order they were
     * requested.
     */
    private val mapActionsQueue: LinkedList<(JetMap) -> Unit> = LinkedList()

    override val viewActions: PublishRelay<LocationPickerView.ViewAction> = PublishRelay.create()

    override fun injectDependencies() {
        // Reads openSource to bind it into the graph, so openSource must already be initialized
        // here.
        component = DaggerLocationPickerComponent
            .builder()
            .bindOpenSource(openSource)
            .locationPickerDependencies(
                DaggerLocationPickerDependenciesComponent.factory()
                    .create(
                        ApplicationComponent.get(),
                        CoreProfileComponent.get(),
                        CoreUtilsComponent.get(),
                        CoreFiltersComponent.get(),
                        CalbelorSdkComponent.get()
                    )
            )
            .build()
    }

    override fun createPresenter(): LocationPickerPresenter {
        return component.presenter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A non-null snapshot means the fragment is being recreated, so the saved component is
        // reused. This must happen before createPresenter reads component.
        val snapshot = this.snapshot
        if (snapshot != null) {
            restoreStateFromSnapshot(snapshot)
        } else {
            injectDependencies()
        }

        return inflater.inflate(R.layout.hl_fragment_filters_location_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setMapView(requireView().findViewById<JetMapView>(R.id.jetMapView))
        super.onViewCreated(view, savedInstanceState)

        setUpOuterCircleBgColor()
        setUpMapDependentUi()

        requireView().findViewById<Button>(R.id.applyBtn).setOnClickListener(object :
            MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(LocationPickerView.ViewAction.OnApplyButtonClick)
            }
        })

        // Queued like the binds, so the renderer and camera listeners exist once the map is ready,
        // and binds queued after this call can use them.
        executeOnMapReady {
            setUp(it)
        }

        // The when covers both open sources, so it stays exhaustive only while the enum has these
        // two values.
        requireView().findViewById<TextView>(R.id.title).setText(
            when (openSource) {
                LocationPickerOpenSource.FILTERS -> R.string.hl_filters_select_on_map
                LocationPickerOpenSource.SORT -> R.string.hl_location_chooser_title
            }
        )
    }

    /**
     * Tints the circle with the accent colour at OUTER_CIRCLE_OPACITY alpha, keeping the
     * drawable's shape. A drawable of any other type keeps its colour.
     */
    private fun setUpOuterCircleBgColor() {
        val background = requireView().findViewById<View>(R.id.outerCircle).background
        val color = ColorUtils.setAlphaComponent(
            ContextCompat.getColor(requireContext(), R.color.hl_accent),
            OUTER_CIRCLE_OPACITY
        )
        when (background) {
            is ShapeDrawable -> background.paint.color = color
            is GradientDrawable -> background.setColor(color)
            is ColorDrawable -> background.color = color
        }
        requireView().findViewById<View>(R.id.outerCircle).background = background
    }

    override fun bindTo(model: LocationPickerView.ViewModel) {
        // The whole dispatch waits for the map, so label and button updates are also held until
        // onMapReady.
        executeOnMapReady {
            when (model) {
                is LocationPickerView.ViewModel.CameraPosition -> bindCameraPosition(model)
                is LocationPickerView.ViewModel.MapItems -> bindMapItems(model)
                is LocationPickerView.ViewModel.RadiusLabel -> bindRadiusLabel(model)
                is LocationPickerView.ViewModel.FilteredHotelsCount -> bindFilteredHotelsCount(model)
            }
        }
    }

    /**
     * Inside an action that is already running on a ready map, the nested executeOnMapReady calls
     * run at once instead of being queued again.
     */
    private fun bindCameraPosition(model: LocationPickerView.ViewModel.CameraPosition) {
        val initialCameraPosition = initialCameraPosition
        if (initialCameraPosition != null) {
            executeOnMapReady {
                it.moveCamera(CameraUpdateFactory.newCameraPosition(initialCameraPosition))
            }
        } else {
            executeOnMapReady { map ->
                if (openSource == LocationPickerOpenSource.SORT) {
                    // SORT fits the bounds to the whole map view with zero padding.
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(model.bounds, 0))
                } else {
                    // Fit the bounds into the circle once its size is known
                    requireView().findViewById<View>(R.id.outerCircle).post {
                        // Passing the circle's width and height as the viewport makes the camera
                        // fit the bounds to the circle's size rather than the full map.
                        map.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                model.bounds,
                                requireView().findViewById<View>(R.id.outerCircle).width,
                                requireView().findViewById<View>(R.id.outerCircle).height,
                                0
                            )
                        )
                    }
                }
            }
        }
    }

    private fun bindMapItems(model: LocationPickerView.ViewModel.MapItems) {
        renderer.render(model.items)
    }

    private fun bindRadiusLabel(model: LocationPickerView.ViewModel.RadiusLabel) {
        requireView().findViewById<TextView>(R.id.radiusLabel).text =
            getString(R.string.hl_up_to_num, model.radius)
    }

    /**
     * SORT always shows an enabled apply button. In FILTERS, zero hotels disables it, and any
     * other count uses the plural string, e.g. 3 gives the quantity string for 3 inside the select
     * format.
     */
    private fun bindFilteredHotelsCount(model: LocationPickerView.ViewModel.FilteredHotelsCount) {
        if (openSource == LocationPickerOpenSource.SORT) {
            requireView().findViewById<Button>(R.id.applyBtn).run {
                text = getString(R.string.hl_apply)
                isEnabled = true
            }
        } else if (model.numHotels == 0) {
            requireView().findViewById<Button>(R.id.applyBtn).run {
                text = getString(R.string.hl_no_hotels)
                isEnabled = false
            }
        } else {
            requireView().findViewById<Button>(R.id.applyBtn).run {
                text = getString(
                    R.string.hl_select_hotels_format,
                    resources.getQuantityString(
                        R.plurals.hl_hotel_num,
                        model.numHotels,
                        model.numHotels
                    )
                )
                isEnabled = true
            }
        }
    }

    /**
     * The base class handles the map first; only then are the queued actions replayed against it.
     */
    override fun onMapReady(map: JetMap) {
        super.onMapReady(map)
        executePendingActions(map)
    }

    /**
     * A target of exactly 0.0, 0.0, or no map at all, counts as uninitialized and is saved as
     * null, so after restore bindCameraPosition fits the model bounds instead.
     */
    override fun takeSnapshot(): Snapshot {
        val cameraPosition = map()?.cameraPosition
        val locationInitialized = cameraPosition?.target?.let {
            it.latitude != 0.0 || it.longitude != 0.0
        } == true
        return Snapshot(
            component = component,
            cameraPosition = if (locationInitialized) cameraPosition else null,
            openSource = openSource
        )
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        initialCameraPosition = snapshot.cameraPosition
        openSource = snapshot.openSource
    }

    /**
     * Visibility of the map controls depends on availability, so it is recomputed on every change.
     */
    override fun onMapAvailabilityChanged(available: Boolean) {
        super.onMapAvailabilityChanged(available)
        setUpMapDependentUi()
    }

    /**
     * One bitmap is built here and the icon generator returns that same descriptor for every item.
     */
    private fun setUp(map: JetMap) {
        val context = requireContext()
        val itemIcon = BitmapDescriptorFactory.fromBitmap(
            LocationPickerItemView.create(context).createBitmap()
        )

        renderer = LocationPickerItemRenderer(
            iconGenerator = { itemIcon },
            map = map
        )

        setUpMapDependentUi()

        map.setDefaultUiMode()

        // Fires with the final position and reports radius, visible bounds and zoom. The move
        // listener below reports only the radius while the camera is moving.
        map.setOnCameraChangeListener(object : JetMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {
                val projection = map.projection
                val zoom = map.cameraPosition.zoom
                viewActions.accept(
                    LocationPickerView.ViewAction.OnCameraChange(
                        circleRadius = projection.calculateCircleRadius(),
                        bounds = projection.getVisibleRegion().latLngBounds,
                        zoom = zoom
                    )
                )
            }
        })

        map.setOnCameraMoveListener(object : JetMap.OnCameraMoveListener {
            override fun onCameraMove() {
                viewActions.accept(LocationPickerView.ViewAction.OnCameraMove(map.projection.calculateCircleRadius()))
            }
        })
    }

    private fun setUpMapDependentUi() {
        // All three controls need the map to be available and created. The circle group shows only
        // in FILTERS and the location icon only in SORT, so exactly one marker shows once the map
        // is up.
        requireView().findViewById<Button>(R.id.applyBtn)!!.isVisible = isMapAvailable && map() != null
        requireView().findViewById<Group>(R.id.circleGroup)!!.isVisible = isMapAvailable && map() != null && openSource == LocationPickerOpenSource.FILTERS
        requireView().findViewById<ImageView>(R.id.locationIcon)!!.isVisible = isMapAvailable && map() != null && openSource == LocationPickerOpenSource.SORT
    }

    // Distance in meters from the visible center to the left edge of the circle
    private fun Projection.calculateCircleRadius(): Float {
        // The center of the visible bounds is taken as the circle's center.
        val centerLatLng = getVisibleRegion().latLngBounds.center
        val centerLocation = Location("center").apply {
            latitude = centerLatLng.latitude
            longitude = centerLatLng.longitude
        }

        // The left edge at the circle's vertical middle, in the circle's layout coordinates, is
        // converted to map coordinates.
        val circleLeftScreenPoint = with(requireView().findViewById<View>(R.id.outerCircle)) {
            Point(left, (top + bottom) / 2)
        }
        val circleLeftLatLng = fromScreenLocation(circleLeftScreenPoint)

        // Keeping the center's latitude and taking only the longitude from the edge point makes
        // the measured distance purely east–west.
        val circleLeftLocation = Location("middle_left").apply {
            latitude = centerLatLng.latitude
            longitude = circleLeftLatLng.longitude
        }

        // distanceTo gives meters, so the radius is in meters.
        return circleLeftLocation.distanceTo(centerLocation)
    }

    // Runs the action right away if the map is ready, otherwise queues it until onMapReady
    private fun executeOnMapReady(action: (JetMap) -> Unit) {
        // let returns Unit when the map exists and null when it does not, so only the null case
        // queues the action.
        if (map()?.let(action) == null) {
            mapActionsQueue.add(action)
        }
    }

    private fun executePendingActions(map: JetMap) {
        // poll removes each action before it runs, so no action runs twice. Actions that request
        // more work while the map is set run directly, so the loop ends.
        while (mapActionsQueue.isNotEmpty()) {
            mapActionsQueue.poll()!!.invoke(map)
        }
    }

    /**
     * Holds the state that survives recreation. cameraPosition is null when no valid camera was
     * captured.
     */
    data class Snapshot(
        val component: LocationPickerComponent,
        val cameraPosition: CameraPosition?,
        val openSource: LocationPickerOpenSource
    )

    companion object {
        /**
         * 0.15 × 255 = 38.25, truncated to an alpha of 38.
         */
        private const val OUTER_CIRCLE_OPACITY = (0.15f * 255).toInt()

        /**
         * openSource is lateinit and set only here or from the snapshot, so the fragment must be
         * made through this method, or restored from its snapshot, before injectDependencies or
         * onViewCreated read it.
         */
        fun create(openSource: LocationPickerOpenSource): LocationPickerFragment = LocationPickerFragment().also {
            // Set on the new instance before it is attached, so onCreateView can read it during
            // injection.
            it.openSource = openSource
        }
    }
}
