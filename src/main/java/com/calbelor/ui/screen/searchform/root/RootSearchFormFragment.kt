/*
 * Hosts the root search form screen, which embeds the nested SearchFormFragment and shows the
 * chosen destination behind it, either as a city image with its name or as a map with a marker.
 * The layout is chosen by app type and, for the CYVATIX app only, by the NewHotelsSearchForm test
 * state. The presenter calls bindTo, which sends City destinations to bindCity and all others to
 * bindMap. If the map is not ready yet, bindMap caches the destination, and onMapReady draws it
 * once the map view has a height. lastLocation, lastDestinationType and currentCityId persist
 * between binds so the same destination is not redrawn.
 */
package com.calbelor.ui.screen.searchform.root

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.api.model.Coordinates
import com.calbelor.core.R
import com.calbelor.dependencies.searchFormFeatureDependencies
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.sdk.model.params.DestinationType.CITY
import com.calbelor.sdk.model.params.DestinationType.HOTEL
import com.calbelor.sdk.model.params.DestinationType.LOCATION_AIRPORT
import com.calbelor.sdk.model.params.DestinationType.LOCATION_POI
import com.calbelor.sdk.model.params.DestinationType.MAP_POINT
import com.calbelor.sdk.model.params.DestinationType.USER_LOCATION
import com.calbelor.ui.screen.map.BaseMapMvpFragment
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment.ExternalAction.REQUEST_DESTINATION_PICKER
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment.ExternalAction.REQUEST_MY_LOCATION
import com.calbelor.ui.utils.UiMetrics
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.view.CityDraweeView
import com.calbelor.ui.view.CityNameView
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.fromVectorDrawable
import com.calbelor.utils.kotlin.restoreChildSnapshots
import com.calbelor.utils.kotlin.takeChildSnapshots
import com.calbelor.utils.kotlin.toLatLng
import com.ixdelia.maps.CameraUpdate
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.utils.BuildInfo
import io.reactivex.rxkotlin.subscribeBy
import ru.cyvatix.abtests.AbTestRepository
import ru.cyvatix.abtests.NewHotelsSearchForm
import timber.log.Timber

class RootSearchFormFragment :
        BaseMapMvpFragment<RootSearchFormMvpView, RootSearchFormPresenter, RootSearchFormFragment.InitialSearchFormSnapshot>(),
        RootSearchFormMvpView {

    /**
     * Assigned by create, by restoreStateFromSnapshot, or inside injectDependencies, and read by
     * onCreateView and the lazy values below, so it must be set before onCreateView runs.
     */
    private lateinit var component: RootSearchFormFeatureComponent

    private lateinit var abTestRepository: AbTestRepository

    /**
     * Resolved on first read, so that first read must come after component is assigned;
     * LazyThreadSafetyMode.NONE skips synchronization.
     */
    private val appType by lazy(LazyThreadSafetyMode.NONE) {
        component.buildInfo().appType
    }

    /**
     * Only these two app types show the city image or map background; for any other type, bindTo
     * stops after setting the logo, and onViewCreated pads the root view for the status bar
     * instead.
     */
    private val isBackgroundImageEnabled by lazy(LazyThreadSafetyMode.NONE) {
        appType == BuildInfo.AppType.CALBELOR || appType == BuildInfo.AppType.IXDELIA
    }

    /**
     * Holds a destination that arrived while map() was null; showCachedMapPoint draws it and then
     * clears it.
     */
    private var cachedMapPointData: DestinationData? = null
    /**
     * Together with lastDestinationType, this lets bindMap skip clearing and redrawing the map
     * when the same point and type are bound again.
     */
    private var lastLocation: Coordinates? = null
    private var lastDestinationType: DestinationType? = null
    /**
     * Starts at 0, so the first city bound with a different id always fills the name, image and
     * parent names.
     */
    private var currentCityId = 0
    /**
     * One-shot action from create; onViewCreated nulls it before acting, so it fires at most once
     * per fragment instance.
     */
    private var autoStartAction: AutoStartAction? = null

    override fun createPresenter(): RootSearchFormPresenter = component.presenter()

    /**
     * A saved snapshot brings back the earlier component and child state; only without one are the
     * dependencies injected fresh.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val savedSnapshot = snapshot
        if (savedSnapshot != null) {
            restoreStateFromSnapshot(savedSnapshot)
        } else {
            injectDependencies()
        }

        abTestRepository = component.abTestRepository()

        // The layout choice below depends on this state: only the CYVATIX app picks a layout by
        // it. An unknown state falls back to the old form.
        val abTestValue = abTestRepository.getTestState(NewHotelsSearchForm)

        // For example, a non-CYVATIX app always gets hl_fragment_root_search_form, while CYVATIX
        // with NEW_FORM gets the _new layout.
        return inflater.inflate(
            when {
                appType != BuildInfo.AppType.CYVATIX ->
                    R.layout.hl_fragment_root_search_form
                abTestValue == NewHotelsSearchForm.State.OLD_FORM ->
                    R.layout.hl_as_fragment_root_search_form
                abTestValue == NewHotelsSearchForm.State.NEW_FORM ->
                    R.layout.hl_as_fragment_root_search_form_new
                else ->
                    R.layout.hl_as_fragment_root_search_form
            },
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resize mode shrinks the window when the keyboard opens, so the form is not hidden behind
        // it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setMapView(requireView().findViewById<JetMapView>(R.id.jetMap))

        super.onViewCreated(view, savedInstanceState)

        // On recreation, the fragment manager restores the child itself, and replacing it again
        // would throw away that restored child and its state.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.searchFormContainer, SearchFormFragment.create(searchFormFeatureDependencies(null)))
                .commit()
        }

        with(requireView()) {
            if (isBackgroundImageEnabled) {
                // Tapping the background asks the nested form to open its destination picker; the
                // safe call does nothing if the child is not attached.
                findViewById<View>(R.id.mapOverlay)?.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        searchFormFragment?.handleExternalAction(REQUEST_DESTINATION_PICKER)
                    }
                })
                findViewById<CityDraweeView>(R.id.cityImageView)?.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        searchFormFragment?.handleExternalAction(REQUEST_DESTINATION_PICKER)
                    }
                })
                // Pushes the city name below the status bar while the background image runs behind
                // it.
                findViewById<CityNameView>(R.id.cityNameView)?.let(ViewUtils::addMarginToOffsetStatusBar)
            } else {
                ViewUtils.addPaddingToOffsetStatusBar(view)
            }

            // Runs the replace committed above right away, so the lookup of the child by container
            // id below finds it on first creation.
            childFragmentManager.executePendingTransactions()

            // For example, create(deps, AUTO_START_SEARCH_HOTELS) makes the nested form request
            // the user's location as soon as the view is built.
            autoStartAction?.let {
                autoStartAction = null
                when (it) {
                    AutoStartAction.AUTO_START_SEARCH_HOTELS ->
                        (childFragmentManager.findFragmentById(R.id.searchFormContainer) as? SearchFormFragment)
                            ?.handleExternalAction(REQUEST_MY_LOCATION)
                }
            }

            // Fills the promo string with the app's own label from the package manager.
            findViewById<TextView>(R.id.tvHotelsPromoText)?.let { promoTextView ->
                promoTextView.text = getString(
                    R.string.hl_search_form_promo,
                    requireContext().packageManager.getApplicationLabel(requireContext().applicationInfo).toString()
                )
            }
        }
    }

    override fun onMapReady(map: JetMap) {
        super.onMapReady(map)

        // Adds 16 dp of bottom padding to the map.
        map.setPadding(0, 0, 0, AndroidUtils.dpToPx(requireContext(), 16))
        // A height of 0 means the map view has not been laid out yet, so drawing waits for
        // afterMeasured; keepUntilDestroy holds that subscription, and errors are only logged.
        if (cachedMapPointData != null) {
            if (mapView().height != 0) {
                showCachedMapPoint()
            } else {
                keepUntilDestroy(mapView().afterMeasured().subscribeBy(onError = Timber::w) {
                    showCachedMapPoint()
                })
            }
        }
    }

    private fun showCachedMapPoint() {
        // If the map is still null, the cached point stays cached.
        map()?.let {
            val cached = cachedMapPointData
            if (cached != null) {
                bindMap(it, cached.location, cached.type)
                cachedMapPointData = null
            }
        }
    }

    private val searchFormFragment: SearchFormFragment?
        get() = childFragmentManager.findFragmentById(R.id.searchFormContainer) as? SearchFormFragment

    /**
     * The logo depends on metaSearchRequired even when the background is disabled; the early
     * return skips only the city and map binding.
     */
    override fun bindTo(data: SearchParams) {
        val logoRes = if (data.destinationData.metaSearchRequired) {
            R.drawable.hl_ic_as_logo
        } else {
            R.drawable.hl_ic_booking_com_logo
        }
        requireView().findViewById<ImageView>(R.id.ivPromoLogo)?.setImageResource(logoRes)

        if (!isBackgroundImageEnabled) return
        val destinationData = data.destinationData
        if (destinationData is DestinationData.City) {
            bindCity(destinationData)
        } else {
            bindMap(destinationData)
        }
    }

    private fun bindCity(data: DestinationData.City) {
        val city = data.city

        requireView().findViewById<Group>(R.id.mapGroup)?.isVisible = false
        requireView().findViewById<Group>(R.id.cityGroup)?.isVisible = true

        lastDestinationType = CITY
        // The group visibility above still switches on a repeat bind, but the same city id skips
        // reloading the name and image.
        if (currentCityId == city.id) return
        currentCityId = city.id

        requireView().findViewById<CityNameView>(R.id.cityNameView)?.bindTo(city.name)
        requireView().findViewById<CityDraweeView>(R.id.cityImageView)?.bindTo(city.id)

        requireView().findViewById<TextView>(R.id.cityParentNamesView)?.text = city.parentNames
        // Alpha 0 hides empty parent names while keeping the view's layout space.
        requireView().findViewById<TextView>(R.id.cityParentNamesView)?.alpha =
            if (city.parentNames.isNotEmpty()) 1f else 0f
    }

    /**
     * Caches the destination instead of dropping it when the map is not ready; onMapReady replays
     * it.
     */
    private fun bindMap(data: DestinationData) {
        val map = map()
        if (map != null) {
            bindMap(map, data.location, data.type)
        } else {
            cachedMapPointData = data
        }
    }

    private fun bindMap(map: JetMap, location: Coordinates, destinationType: DestinationType) {
        // An unchanged location and type returns early, leaving the existing marker and camera as
        // they are.
        if (lastLocation == location && destinationType == lastDestinationType) return
        lastLocation = location
        lastDestinationType = destinationType
        map.clear()
        val latLng = location.toLatLng()
        // CITY has no icon, so no marker is added for it and only the camera moves.
        val icon = when (destinationType) {
            LOCATION_AIRPORT,
            LOCATION_POI,
            MAP_POINT -> BitmapDescriptorFactory.fromVectorDrawable(checkNotNull(context), R.drawable.hl_ic_location_pin)
            USER_LOCATION -> BitmapDescriptorFactory.fromVectorDrawable(checkNotNull(context), R.drawable.hl_ic_map_poi_my_location)
            CITY -> null
            HOTEL -> BitmapDescriptorFactory.fromVectorDrawable(checkNotNull(context), R.drawable.hl_ic_map_marker_hotel)
        }
        // For pin-style icons, the point 94% down the icon sits on the location; user location and
        // city are centered.
        val (anchorX, anchorY) = when (destinationType) {
            LOCATION_AIRPORT,
            LOCATION_POI,
            MAP_POINT,
            HOTEL -> 0.5f to 0.94f
            USER_LOCATION,
            CITY -> 0.5f to 0.5f
        }
        val marker: Marker? = icon?.let {
            val markerOptions = MarkerOptions()
                .icon(it)
                .position(latLng)
                .anchor(anchorX, anchorY)
            requireNotNull(map.addMarker(markerOptions))
        }
        // The user-location marker starts fully transparent and is handed to the animator with 700
        // as its duration.
        if (destinationType == USER_LOCATION) {
            marker?.setAlpha(0f)
            SearchFormUserLocationMarkerAnimator(resources, marker).animateAppearing(700)
        }
        // Cities use zoom 12 and every other destination uses zoom 13.
        val zoom = when (destinationType) {
            CITY -> DEFAULT_CITY_ZOOM
            else -> DEFAULT_MAP_ZOOM
        }
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom))
        // Only tablets or landscape shift the camera so the marker clears the search form.
        if (AndroidUtils.isTablet(context) || AndroidUtils.isLandscape(context)) {
            moveCameraToShowMarkerAboveSearchForm(map, latLng, zoom)
        }
        requireView().findViewById<Group>(R.id.mapGroup)?.isVisible = true
        requireView().findViewById<Group>(R.id.cityGroup)?.isVisible = false
    }

    //moving camera so marker will be in center of map visible area
    private fun moveCameraToShowMarkerAboveSearchForm(map: JetMap, point: LatLng, zoom: Float) {
        // The offset is computed from the map view's height, so it waits for measurement when that
        // height is 0.
        if (mapView().height == 0) {
            keepUntilDestroy(mapView().afterMeasured().subscribeBy(onError = Timber::w) {
                map.moveCamera(createCameraUpdateToShowMarkerAboveSearchForm(map, point, zoom))
            })
        } else {
            map.moveCamera(createCameraUpdateToShowMarkerAboveSearchForm(map, point, zoom))
        }
    }

    /**
     * Example: map height 1000, form top y 600 giving 300, status bar 48 giving 24, so the offset
     * is 500 - 324 = 176. Centering the camera 176 px below the marker puts the marker at y 324.
     * checkNotNull throws if the child form has no view.
     */
    private fun createCameraUpdateToShowMarkerAboveSearchForm(map: JetMap, location: LatLng, zoom: Float): CameraUpdate {
        val projection = map.projection
        val searchFormVisibleAreaCenterY =
            ViewUtils.viewYLocationOnScreen(checkNotNull((childFragmentManager.findFragmentById(R.id.searchFormContainer) as? SearchFormFragment)?.view)) / 2
        val statusBarOffset = UiMetrics.from(checkNotNull(context)).statusBarHeight / 2
        val visibleAreaCenterOffset = mapView().height / 2 - (searchFormVisibleAreaCenterY + statusBarOffset)
        val screenLocationOfCurrentLocation = projection.toScreenLocation(location)!!
        val targetScreenLocationForCurrentLocation =
            Point(screenLocationOfCurrentLocation.x, screenLocationOfCurrentLocation.y + visibleAreaCenterOffset)
        return CameraUpdateFactory.newLatLngZoom(projection.fromScreenLocation(targetScreenLocationForCurrentLocation), zoom)
    }

    /**
     * The component goes into the snapshot, so a recreated fragment reuses it instead of building
     * a new one.
     */
    override fun takeSnapshot() = InitialSearchFormSnapshot(component, takeChildSnapshots())

    override fun restoreStateFromSnapshot(snapshot: InitialSearchFormSnapshot) {
        component = snapshot.component
        restoreChildSnapshots(snapshot.childSnapshots)
    }

    data class InitialSearchFormSnapshot(
        val component: RootSearchFormFeatureComponent,
        val childSnapshots: Map<String, Any?>
    )

    @Suppress("unused")
    enum class AutoStartAction {
        AUTO_START_SEARCH_HOTELS
    }

    companion object {
        /**
         * Used by bindMap: city destinations zoom out one level further than points.
         */
        private const val DEFAULT_CITY_ZOOM = 12f
        private const val DEFAULT_MAP_ZOOM = 13f

        /**
         * Builds the component from the dependencies before any lifecycle call, so the component
         * is ready when onCreateView first reads it.
         */
        fun create(
            dependencies: RootSearchFormFeatureDependencies,
            autoStartAction: AutoStartAction? = null
        ): Fragment {
            return RootSearchFormFragment().apply {
                this.component = DaggerRootSearchFormFeatureComponent.factory().create(dependencies)
                this.autoStartAction = autoStartAction
            }
        }
    }
}
