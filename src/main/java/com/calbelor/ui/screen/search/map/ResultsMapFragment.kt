/*
 * Shows search results on a map and turns map gestures and button taps into view actions, which
 * are pushed into a relay the presenter reads through viewActions. The presenter drives the screen
 * back through bindTo and the camera, dialog and button-state methods. Any work that needs the map
 * goes through executeOnMapReady, which runs it now or queues it until onMapReady drains the queue
 * in order. setUp runs once the map is ready and builds the renderer and camera controller that
 * later map work relies on. The component and last camera position are carried across recreation
 * in a Snapshot.
 */
package com.calbelor.ui.screen.search.map

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.screen.map.BaseMapMvpFragment
import com.calbelor.ui.screen.map.MapOverlay
import com.calbelor.ui.screen.search.map.rendering.CameraController
import com.calbelor.ui.screen.search.map.rendering.ResultsMapRenderer
import com.calbelor.ui.utils.UiMetrics
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.getFloatDimension
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.clustering.Cluster
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.utils.setDefaultUiMode
import com.ixdelia.utils.BuildInfo
import io.reactivex.Observable
import java.util.LinkedList

class ResultsMapFragment : BaseMapMvpFragment<ResultsMapContract.View, ResultsMapPresenter, ResultsMapFragment.Snapshot>(),
    ResultsMapContract.View {

    /**
     * Work waiting for the map, kept first-in first-out. The setUp queued in onViewCreated runs
     * before any action queued after it, so those actions find renderer and cameraController
     * built.
     */
    private val mapActionsQueue = LinkedList<(map: JetMap) -> Unit>()
    /**
     * Assigned only in setUp, so reading it before the map is ready throws the lateinit error.
     */
    private lateinit var cameraController: CameraController
    private lateinit var component: ResultsMapComponent
    /**
     * Passed to the camera controller and renderer, then cleared after the first FullModel
     * binding. Only that first binding is rendered as initial.
     */
    private var isInitialRender = true
    private lateinit var renderer: ResultsMapRenderer

    /**
     * Null on a fresh fragment. Set from a restored snapshot and handed to the camera
     * configuration in setUp.
     */
    private var initialCameraPosition: CameraPosition? = null

    /**
     * Actions go only to observers subscribed at the time. A PublishRelay does not replay earlier
     * actions to later subscribers.
     */
    internal val viewActionsStream = PublishRelay.create<ResultsMapModel.ViewAction>()

    /**
     * Looked up by tag on every read. It is null when there is no activity, no fragment with that
     * tag, or the fragment is not a DialogFragment.
     */
    private val locationPermissionDialog: DialogFragment?
        get() {
            val fragment = activity?.supportFragmentManager?.findFragmentByTag("REQUEST_LOCATION_TAG")
            return fragment as? DialogFragment
        }

    private val locationChangedDialog: DialogFragment?
        get() {
            val fragment = activity?.supportFragmentManager?.findFragmentByTag("LOCATION_CHANGED_DIALOG_TAG")
            return fragment as? DialogFragment
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Restoring before inflation sets component and initialCameraPosition before setUp and
        // makeCameraConfiguration read them.
        snapshot?.let { restoreStateFromSnapshot(it) }
        return inflater.inflate(R.layout.hl_fragment_results_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val mapView = requireView().findViewById<JetMapView>(R.id.jetMapView)
        // The map view is handed over before super.onViewCreated runs.
        setMapView(mapView)
        super.onViewCreated(view, savedInstanceState)
        executeOnMapReady { setUp(it) }
    }

    private fun setUp(map: JetMap) {
        val overlay = requireView().findViewById<MapOverlay>(R.id.overlay)
        renderer = ResultsMapRenderer(map, overlay)

        val configuration = makeCameraConfiguration()
        val valueProvider = component.valueProvider()
        cameraController = CameraController(map, configuration, valueProvider)

        requireView().findViewById<MapOverlay>(R.id.overlay).apply {
            // The projection is read from the map on each call, so the overlay sees the current
            // one, not a copy from setup time.
            projectionProvider = { map.projection }
            cameraMoveListener = { viewActionsStream.accept(ResultsMapModel.ViewAction.OnCameraMove) }
        }
        requireView().findViewById<AppCompatImageButton>(R.id.locationBtn).setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    viewActionsStream.accept(ResultsMapModel.ViewAction.OnMyLocationClick)
                }
            })
        requireView().findViewById<AppCompatImageButton>(R.id.poiZoneBtn).setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    viewActionsStream.accept(ResultsMapModel.ViewAction.OnPoiZoneClick)
                }
            })
        map.setOnCameraChangeListener(object : JetMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {
                // Projection and zoom are read from the map when the callback fires. The position
                // argument is not used.
                val projection = map.projection
                val zoom = map.cameraPosition.zoom
                viewActionsStream.accept(ResultsMapModel.ViewAction.OnCameraChange(projection, zoom))
            }
        })
        map.setOnMarkerClickListener(object : JetMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                // Markers the renderer maps to no action emit nothing. The listener still returns
                // true for every marker.
                renderer.determineClickAction(marker)?.let {
                    viewActionsStream.accept(it)
                }
                return true
            }
        })
        map.setOnMapClickListener(object : JetMap.OnMapClickListener {
            override fun onMapClick(point: LatLng) {
                viewActionsStream.accept(ResultsMapModel.ViewAction.OnMapClick)
            }
        })

        map.setDefaultUiMode()
    }

    private fun makeCameraConfiguration(): CameraController.CameraConfiguration {
        val uiMetrics = UiMetrics.from(requireContext())
        // Top inset is the configured padding plus app bar and status bar heights. For example, 16
        // + 56 + 24 gives 96 px.
        val top = (resources.getDimensionPixelSize(R.dimen.hl_results_map_bounds_padding_top)
                + uiMetrics.appBarHeight
                + uiMetrics.statusBarHeight)
        val contentWidthPercent = requireContext().getFloatDimension(R.dimen.hl_results_content_width_percent)
        val screenWidth = resources.displayMetrics.widthPixels
        // Width left after the content share. A 1080 px screen with 0.4 gives 1080 × 0.6 = 648 px.
        val resultsWidth = (screenWidth * (1 - contentWidthPercent)).toInt()
        val generalViewPadding = resources.getDimensionPixelSize(R.dimen.hl_results_map_bounds_padding_general_view)
        val userLocationPadding = resources.getDimensionPixelSize(R.dimen.hl_results_map_bounds_padding_user_location)
        val attachedMarkerPadding = resources.getDimensionPixelSize(R.dimen.hl_results_map_bounds_padding_attached_marker_top)
        val screenHeight = resources.displayMetrics.heightPixels
        val allow4KScreens = Build.VERSION.SDK_INT > 19
        // Arguments are positional, so their order must match the CameraConfiguration constructor.
        // The third inset is fixed at 0.
        return CameraController.CameraConfiguration(
            top,
            resultsWidth,
            0,
            attachedMarkerPadding,
            generalViewPadding,
            userLocationPadding,
            initialCameraPosition,
            screenWidth,
            screenHeight,
            allow4KScreens
        )
    }

    override fun bindTo(model: ResultsMapModel.ViewModel) {
        when (model) {
            is ResultsMapModel.ViewModel.FullModel -> bindToFullModel(model)
            is ResultsMapModel.ViewModel.PoiZoneModel -> bindToPoiZoneModel(model)
        }
    }

    private fun bindToFullModel(model: ResultsMapModel.ViewModel.FullModel) {
        // The filter visibility, camera move and render all wait for the map, so a model bound
        // early is applied in full once the map is ready.
        executeOnMapReady {
            requireView().findViewById<View>(R.id.priceFilterContainer)?.isVisible = model.priceFilterAvailable
            cameraController.showGeneralView(isInitialRender, model.generalView)
            renderer.render(
                isInitialRender,
                model.hotelsWithPrice,
                model.hotelsWithoutPrice,
                model.unclusteredItems,
                model.selectedItem
            )
            isInitialRender = false
        }
    }

    private fun bindToPoiZoneModel(model: ResultsMapModel.ViewModel.PoiZoneModel) {
        val poiZoneBtnGroup = requireView().findViewById<Group>(R.id.poiZoneBtnContainer)
        // The button group is shown at once. Drawing the zone waits for the map.
        poiZoneBtnGroup.setVisibility(View.VISIBLE)
        executeOnMapReady { renderer.renderPoiZone(model.poiZone) }
    }

    override fun moveCameraToPosition(position: LatLng) {
        cameraController.moveToPosition(position)
    }

    override fun moveCameraToSplitCluster(cluster: Cluster<out ResultsMapModel.ViewModel.MapItem>) {
        cameraController.moveToSplitCluster(cluster)
    }

    /**
     * A permission check is done at runtime through hasLocationPermission before the location
     * layer is enabled.
     */
    @SuppressLint("MissingPermission")
    override fun moveCameraToShowUserLocation(position: LatLng, showOnMap: Boolean) {
        executeOnMapReady { map: JetMap ->
            cameraController.moveToShowUserLocation(position)
            // Enabled only when the caller asks, it is not already on, and the permission is
            // granted. Otherwise only the camera moves.
            if (showOnMap && !map.isMyLocationEnabled && AndroidUtils.hasLocationPermission(context)) {
                map.setMyLocationEnabled(true)
            }
        }
    }

    override fun showLocationChangedDialog() {
        // If a dialog with this tag is already added, nothing is shown, so repeated calls do not
        // stack dialogs.
        locationChangedDialog?.takeIf { it.isAdded }?.let { return }
        Dialogs.showLocationChangedDialog(
            requireActivity(),
            onDismissListener = OnDismissDialogListener {
                // Dismissing the dialog asks the presenter to restart the user-location search.
                viewActionsStream.accept(ResultsMapModel.ViewAction.OnRestartUserLocationSearchClick)
            }
        )
    }

    override fun showLocationPermissionDialog(buildInfo: BuildInfo) {
        locationPermissionDialog?.takeIf { it.isAdded }?.let { return }
        Dialogs.showLocationPermissionDialog(
            requireActivity(),
            buildInfo,
            onDismissListener = OnDismissDialogListener {
                // Dismissing opens the system app-details settings page for this app's package.
                val intent = Intent()
                    .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.fromParts("package", requireContext().packageName, null))
                requireActivity().startActivity(intent)
            }
        )
    }

    override fun showUserLocationUnavailable() {
        // Skipped silently when the fragment has no context.
        context?.let { Toasts.showUserLocationUnavailable(it) }
    }

    override fun setMyLocationButtonState(enabled: Boolean) {
        requireView().findViewById<AppCompatImageButton>(R.id.locationBtn).setSelected(enabled)
    }

    override fun onMapReady(map: JetMap) {
        super.onMapReady(map)
        executePendingActions(map)
    }

    // Runs the action right away if the map is ready, otherwise queues it until onMapReady
    private fun executeOnMapReady(action: (map: JetMap) -> Unit) {
        // When map() is null, the action waits in the queue for executePendingActions.
        if (map() == null) {
            mapActionsQueue.add(action)
        } else {
            action(map()!!)
        }
    }

    private fun executePendingActions(map: JetMap) {
        // The loop checks emptiness each pass, so actions queued while draining also run in the
        // same call.
        while (mapActionsQueue.isNotEmpty()) {
            mapActionsQueue.poll()?.invoke(map)
        }
    }

    override fun viewActions(): Observable<ResultsMapModel.ViewAction> {
        return viewActionsStream
    }

    override fun createPresenter(): ResultsMapPresenter {
        return component.presenter()
    }

    override fun takeSnapshot(): Snapshot {
        // A camera target of exactly (0.0, 0.0) becomes null, so the next setUp gets no initial
        // position. A target of (0.0, 12.5) is kept.
        val mapCameraPosition = map()
            ?.cameraPosition
            ?.takeIf { it.target.latitude != 0.0 || it.target.longitude != 0.0 }
        return Snapshot(component, mapCameraPosition)
    }

    /**
     * Called from onCreateView when the base class holds a snapshot. It replaces the component
     * given to create.
     */
    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
        this.initialCameraPosition = snapshot.cameraPosition
    }

    /**
     * Holds the component and the optional camera position that a recreated fragment takes over.
     */
    data class Snapshot(val component: ResultsMapComponent, val cameraPosition: CameraPosition?)

    companion object {
        /**
         * Sets component on a new fragment so that createPresenter and setUp can read it.
         */
        fun create(component: ResultsMapComponent) = ResultsMapFragment().apply {
            this.component = component
        }
    }
}
