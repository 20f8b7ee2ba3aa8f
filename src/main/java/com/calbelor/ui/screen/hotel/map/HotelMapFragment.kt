/*
 * Shows a hotel and nearby points of interest on a map screen, turns map and button input into
 * HotelMapView actions on eventStream, and draws whatever the presenter pushes back through
 * bindTo, showPoiZone and the location callbacks. The map becomes ready asynchronously, so any
 * work that needs the JetMap goes through executeOnMapReady and is queued until onMapReady drains
 * the queue in order. The renderer is created only inside setUp on that queue, so every later
 * renderer call must also go through the queue. The injected component is the only state kept
 * across recreation, via the snapshot methods.
 */
package com.calbelor.ui.screen.hotel.map

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.api.model.PoiZone
import com.calbelor.core.R
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.screen.map.BaseMapMvpFragment
import com.calbelor.ui.screen.map.MapOverlay
import com.calbelor.ui.screen.search.map.rendering.annotation.AnnotationProvider
import com.calbelor.ui.screen.search.map.rendering.annotation.ViewPool
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.toBoundsWithRadius
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.utils.toLatLng
import com.ixdelia.utils.AppsOnDevice
import com.ixdelia.utils.BuildInfo
import java.util.LinkedList

/**
 * The third type argument is the snapshot type, which the base class stores and hands back through
 * takeSnapshot and restoreStateFromSnapshot.
 */
class HotelMapFragment : BaseMapMvpFragment<HotelMapView, HotelMapPresenter, HotelMapFragment.MapScreenSnapshot>(),
    HotelMapView {

    data class MapScreenSnapshot(val component: HotelMapComponent)

    override val eventStream = PublishRelay.create<HotelMapView.Action>()

    /**
     * This must be set by create or by snapshot restore before createPresenter or onViewCreated
     * runs; reading it unset throws UninitializedPropertyAccessException.
     */
    private lateinit var component: HotelMapComponent
    private lateinit var renderer: HotelMapRenderer
    private lateinit var annotationProvider: AnnotationProvider
    private var model: HotelMapViewModel? = null
    /**
     * FIFO queue of map-dependent work. It is filled while map() is null and drained once in
     * onMapReady, so actions run in the order they were requested.
     */
    private val mapActionsQueue = LinkedList<(JetMap) -> Unit>()
    private val mapBoundsPadding by lazy {
        resources.getDimensionPixelOffset(R.dimen.hl_map_poi_bounds_padding)
    }

    override fun createPresenter(): HotelMapPresenter {
        return component.presenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Restoring here, before inflation, puts a recreated fragment's component in place before
        // onViewCreated and the presenter need it.
        snapshot?.also(::restoreStateFromSnapshot)
        return inflater.inflate(R.layout.hl_fragment_map_poi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setMapView(requireView().findViewById(R.id.map))

        // The map and overlay start hidden; bindTo makes the map visible and shows the overlay
        // once the first model arrives.
        requireView().findViewById<JetMapView>(R.id.map).visibility = View.INVISIBLE
        requireView().findViewById<MapOverlay>(R.id.overlay).visibility = View.INVISIBLE

        super.onViewCreated(view, savedInstanceState)
        component.router().onActivityCreated(activity)

        val viewsPool = ViewPool(requireView().findViewById<MapOverlay>(R.id.overlay).context)
        annotationProvider = AnnotationProvider(viewsPool)

        // Queued early, so setUp and its renderer creation run before any render or renderPoiZone
        // queued later by bindTo or showPoiZone.
        executeOnMapReady(::setUp)

        // Closing the info card clears the selection the same way a camera move does: the marker
        // view is detached and OnUnselectItem is emitted.
        requireView().findViewById<PoiInfoMapView>(R.id.poiInfoView)!!.closeClickListener = {
            requireView().findViewById<MapOverlay>(R.id.overlay).detachMarker()
            eventStream.accept(HotelMapView.Action.OnUnselectItem)
        }
    }

    override fun onMapReady(map: JetMap) {
        super.onMapReady(map)
        executePendingActions(map)
    }

    // Runs the action now if the map is ready, otherwise queues it until onMapReady
    private fun executeOnMapReady(action: (JetMap) -> Unit) {
        val localMap = map()
        if (localMap == null) {
            mapActionsQueue.add(action)
        } else {
            action(localMap)
        }
    }

    private fun executePendingActions(map: JetMap) {
        // poll removes the head each pass, so every action runs at most once. Actions queued while
        // draining also run before the loop ends.
        while (mapActionsQueue.isNotEmpty()) {
            mapActionsQueue.poll().invoke(map)
        }
    }

    private fun setUp(map: JetMap) {
        map.uiSettings.apply {
            isMyLocationButtonEnabled = false
            isCompassEnabled = true
            isMapToolbarEnabled = false
            isIndoorLevelPickerEnabled = false
        }
        renderer = HotelMapRenderer(
            map,
            requireView().findViewById(R.id.overlay),
            annotationProvider,
            component.initialData().showAllPois
        )
        // Turns on the my-location layer only if permission is already held; showUserLocation
        // retries this later.
        enableMyLocation(map)

        requireView().findViewById<CardView>(R.id.mapBtnContainer).visibility =
            if (isMapAvailable) View.VISIBLE else View.GONE

        requireView().findViewById<AppCompatImageButton>(R.id.poiZoneBtn).setOnClickListener(object :
                MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                eventStream.accept(HotelMapView.Action.OnPoiZoneClick)
            }
        })
        requireView().findViewById<AppCompatImageButton>(R.id.locationBtn).setOnClickListener(object :
                MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                eventStream.accept(HotelMapView.Action.OnMyLocationClick)
            }
        })
        requireView().findViewById<MapOverlay>(R.id.overlay)!!.projectionProvider = { map.projection }
        // Any camera movement detaches the shown marker view and emits OnUnselectItem, so a
        // selection never outlasts a pan or zoom.
        requireView().findViewById<MapOverlay>(R.id.overlay)!!.cameraMoveListener = {
            requireView().findViewById<MapOverlay>(R.id.overlay).detachMarker()
            eventStream.accept(HotelMapView.Action.OnUnselectItem)
        }
        map.setOnMarkerClickListener(object : JetMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                // Markers with no matching view model emit nothing, but the listener still returns
                // true.
                renderer.findMarkerViewModel(marker)?.let {
                    eventStream.accept(HotelMapView.Action.OnItemClick(it))
                }
                return true
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        component.router().onActivityDestroyed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.hl_hotel_map_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The route item is visible only when the Google Maps app package is installed. With no
        // context, the item keeps its inflated visibility.
        context?.also { context ->
            menu.findItem(R.id.route).isVisible =
                AppsOnDevice.isInstalled(context, "com.google.android.apps.maps")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.route) {
            // Ignored until bindTo has stored a model, because the hotel location comes from it.
            model?.also { model ->
                eventStream.accept(HotelMapView.Action.OnNavigationClick(model.hotelLocation))
            }
        }
        return true
    }

    override fun bindTo(model: HotelMapViewModel) {
        // Rendering waits for the map, but the title, selection card and visibility below are
        // applied at once.
        executeOnMapReady { renderer.render(model) }

        this.model = model
        requireView().findViewById<TextView>(R.id.title).text = model.hotelName

        requireView().findViewById<JetMapView>(R.id.map).visibility = View.VISIBLE

        val item = model.selectedItem
        // Only a SelectedItem.Item fills and shows the info card; any other selection state hides
        // it.
        if (item is HotelMapView.SelectedItem.Item) {
            requireView().findViewById<PoiInfoMapView>(R.id.poiInfoView).bindTo(item.mapItem)
            requireView().findViewById<PoiInfoMapView>(R.id.poiInfoView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<PoiInfoMapView>(R.id.poiInfoView).visibility = View.GONE
        }
        ViewUtils.showView(requireView().findViewById<MapOverlay>(R.id.overlay))
    }

    override fun showPoiZone(poiZone: PoiZone) {
        executeOnMapReady {
            renderer.renderPoiZone(poiZone)
        }

        // The button container appears at once, even when drawing the zone is still queued behind
        // map readiness.
        requireView().findViewById<Group>(R.id.poiZoneBtnContainer).visibility = View.VISIBLE
    }

    override fun showUserLocation(userLocation: Location) {
        // Unlike bindTo, this is not queued: if the map is not ready yet, the location update is
        // dropped.
        map()?.also { map ->
            if (!map.isMyLocationEnabled) {
                enableMyLocation(map)
            }

            model?.hotelLocation?.also { hotelLocation ->
                val distanceToHotel = userLocation.simpleDistanceTo(hotelLocation)
                // Example: at a distance of 2,000 the camera fits bounds of that radius around the
                // user, padded by mapBoundsPadding. At 1,500,000, which is over the limit, it
                // centres on the user at zoom 5 instead.
                if (distanceToHotel <= MAX_DISTANCE_TO_HOTEL_IN_METERS) {
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            userLocation.toLatLng().toBoundsWithRadius(distanceToHotel),
                            mapBoundsPadding
                        )
                    )
                } else {
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            userLocation.toLatLng(),
                            MIN_ZOOM_LEVEL
                        )
                    )
                }
            }
        }
    }

    /**
     * Dismissing the permission dialog opens this app's system details settings, where the user
     * can grant location access.
     */
    override fun showLocationPermissionDialog(buildInfo: BuildInfo) {
        Dialogs.showLocationPermissionDialog(
            requireActivity(),
            buildInfo,
            onDismissListener = OnDismissDialogListener { openAppDetailsSettings() })
    }

    override fun showUserLocationUnavailable() {
        context?.also { context ->
            Toasts.showUserLocationUnavailable(context)
        }
    }

    private fun openAppDetailsSettings() {
        startActivity(
            Intent()
                .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.fromParts("package", requireContext().packageName, null))
        )
    }

    /**
     * The lint warning is suppressed because the permission check sits in AndroidUtils, where lint
     * cannot see it.
     */
    @SuppressLint("MissingPermission")
    private fun enableMyLocation(map: JetMap) {
        if (AndroidUtils.hasLocationPermission(context)) {
            map.setMyLocationEnabled(true)
        }
    }

    /**
     * Only the component is carried across; the model, renderer and queued map actions are rebuilt
     * after recreation.
     */
    override fun takeSnapshot(): MapScreenSnapshot {
        return MapScreenSnapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: MapScreenSnapshot) {
        component = snapshot.component
    }

    companion object {
        private const val MAX_DISTANCE_TO_HOTEL_IN_METERS: Int = 1_000_000
        private const val MIN_ZOOM_LEVEL = 5f

        /**
         * The normal entry point for a new instance, since it is the only place that sets
         * component for a fragment that was not restored.
         */
        fun create(component: HotelMapComponent): HotelMapFragment {
            return HotelMapFragment().also { it.component = component }
        }
    }
}
