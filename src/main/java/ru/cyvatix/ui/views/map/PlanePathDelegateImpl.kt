/*
 * Draws a multi-leg flight on a GoogleMap: one text marker per city, a dotted polyline per route
 * segment and a plane marker that moves along the route as progress is reported. Construction
 * computes the bounds, a fixed-zoom projection and a Bezier route interpolator, then the init
 * block draws the markers, the route and the plane. setProgress turns the integer progress into a
 * 0..1 ratio and places the plane through the current interpolator. Reaching the end swaps in an
 * arc into the last city and then an endless circle around it, each driven by a ValueAnimator.
 * clear removes every map object, stops the animation and drops a pending icon load.
 */
package ru.cyvatix.ui.views.map

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.animation.LinearInterpolator

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.JointType
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions

import io.reactivex.disposables.Disposable

import ru.cyvatix.base.R
import ru.cyvatix.repositories.plane.PlaneImageCacher
import ru.cyvatix.ui.views.map.interpolator.ArcInterpolator
import ru.cyvatix.ui.views.map.interpolator.BezierInterpolator
import ru.cyvatix.ui.views.map.interpolator.CircleInterpolator
import ru.cyvatix.ui.views.map.interpolator.MapRouteInterpolator

class PlanePathDelegateImpl(
    private val context: Context,
    private val map: GoogleMap,
    private val planeImageCacher: PlaneImageCacher,
    private val max: Int,
    private val segments: List<PlanePathDelegate.RouteSegment>,
    private val initialProgress: Int
) : PlanePathDelegate {

    companion object {
        private val PLANE_ICON = R.drawable.new_plane
        /**
         * Number of samples taken along the whole route when building the polylines.
         */
        private const val ROUTE_POINTS = 500L
        private const val ROUTE_CIRCLE_RADIUS = 0.2f
        /**
         * Milliseconds for one loop around the final city; the loop repeats until cancelled.
         */
        private const val CIRCLE_ANIMATION_DURATION = 8 * 1000L
    }

    private var planeMarker: Marker? = null
    private var circleAnimator: Animator? = null
    private var floatProgress = 0f
    /**
     * Once true, reaching the end of progress no longer starts the circle flight.
     */
    private var searchCompleted = false

    private val textMarkerCreator = TextMarkerCreator(context)

    private var planeLoadDisposable: Disposable? = null

    private val cityMarkers: MutableList<Marker> = mutableListOf()
    private var routePolylines: MutableList<Polyline> = mutableListOf()
    /**
     * Bounds covering both ends of every segment, later passed to the arc interpolator; build()
     * throws when segments is empty.
     */
    private val segmentsBounds = LatLngBounds.builder().also { builder ->
        for (segment in segments) {
            builder.include(segment.from)
            builder.include(segment.to)
        }
    }.build()

    /**
     * Kotlin runs these initialisers in textual order, so this must stay above routeInterpolator,
     * which receives it.
     */
    private val projection = maxProjection(map)

    /**
     * Starts as a Bezier path through the segment endpoints; the end-of-route animations replace
     * it, and clear does not restore it.
     */
    private var routeInterpolator: MapRouteInterpolator = BezierInterpolator(projection, segments.map { it.from to it.to })

    private val planetDotWidth = context.resources.getDimensionPixelSize(R.dimen.searching_plane_path_dot_width).toFloat()
    private val planePathDotOffset = context.resources.getDimensionPixelSize(R.dimen.searching_plane_path_dot_offset).toFloat()
    private val dotColor = context.resources.getColor(R.color.searching_map_path)

    /**
     * Placed after all property initialisers because it needs cityMarkers, routeInterpolator and
     * the resource values to be set. The plane starts at the first city marker, the first
     * segment's departure, with the heading taken at ratio 0.1.
     */
    init {
        clear()
        drawCityMarkers(segments)

        drawRoute()

        val defaultAngle = routeInterpolator.interpolate(0.1f).angle
        // Throws NoSuchElementException if segments is empty, since no city markers exist then.
        val defaultPosition = cityMarkers.first().position
        drawPlane(defaultAngle, defaultPosition)
    }

    override fun searchCompleted() {
        searchCompleted = true
    }

    /**
     * Map objects are removed before the lists holding them are cleared. Disposing the load stops
     * a late bitmap from adding a plane after clearing. searchCompleted is not reset.
     */
    override fun clear() {
        cityMarkers.forEach(Marker::remove)
        routePolylines.forEach(Polyline::remove)

        planeMarker?.remove()
        circleAnimator?.cancel()

        cityMarkers.clear()
        routePolylines.clear()

        planeLoadDisposable?.dispose()
        planeLoadDisposable = null

        planeMarker = null
        circleAnimator = null
    }

    override fun setProgress(progress: Int) {
        // Example: max 200 and progress 100 give 0.5; progress 200 gives 1.0 and takes the end
        // branch. With max 0, a positive progress gives Infinity and counts as finished, while
        // progress 0 gives NaN and matches neither branch.
        floatProgress = progress / max.toFloat()
        if (floatProgress >= 0.999 && !searchCompleted) {
            startCircleFlight()
        } else if (floatProgress < 0.999) {
            drawPlaneState(floatProgress)
        }
    }

    /**
     * Departure and arrival are compared by IATA code. For segments A to B and B to C this adds
     * markers A, B and C.
     */
    private fun drawCityMarkers(segments: List<PlanePathDelegate.RouteSegment>) {
        var lastSegment: PlanePathDelegate.RouteSegment? = null
        for (segment in segments) {
            val fromIata = segment.fromIata
            val toIata = segment.toIata
            val fromLatLng = segment.from
            val toLatLng = segment.to

            val toIataIcon = textMarkerCreator.create(toIata)
            // The departure marker is skipped when it repeats the previous segment's arrival
            val fromIataIcon = if (lastSegment?.toIata != fromIata) {
                textMarkerCreator.create(fromIata)
            } else null

            fromIataIcon?.let { icon ->
                val fromMarker = createCityMarker(icon, fromLatLng)
                cityMarkers.add(fromMarker)
            }
            val toMarker = createCityMarker(toIataIcon, toLatLng)
            cityMarkers.add(toMarker)

            lastSegment = segment
        }
    }

    private fun createCityMarker(icon: BitmapDescriptor, markerLatLng: LatLng): Marker {
        val cityMarkerOptions = MarkerOptions()
            .position(markerLatLng)
            .zIndex(1f)
            .icon(icon)
            .anchor(.5f, .5f)

        return map.addMarker(cityMarkerOptions)
    }

    /**
     * Samples the interpolator at 1/500, 2/500 up to 1, so ratio 0 itself is never sampled, and
     * groups the points by segmentIndex. mutableMapOf keeps insertion order, so polylines are
     * added in the order their segments first appear.
     */
    private fun drawRoute() {
        val allPolylinesPoints = mutableMapOf<Float, MutableList<LatLng>>()
        (1..ROUTE_POINTS).map {
            it.toFloat() / ROUTE_POINTS
        }.map {
            val interpolate = routeInterpolator.interpolate(it)
            val position = interpolate.position
            val segmentIndex = interpolate.segmentIndex
            allPolylinesPoints.getOrPut(segmentIndex.toFloat()) { mutableListOf() }
                .add(position)
        }

        for ((_, points) in allPolylinesPoints) {
            routePolylines.add(createRoutePolyline(points))
        }
    }

    private fun createRoutePolyline(route: List<LatLng>): Polyline {
        // The pattern repeats a gap of the dot offset followed by a dot; geodesic drawing curves
        // each step between sampled points along the earth's surface.
        val options = PolylineOptions()
            .add(*route.toTypedArray())
            .geodesic(true)
            .jointType(JointType.ROUND)
            .width(planetDotWidth)
            .color(dotColor)
            .pattern(listOf(
                Gap(planePathDotOffset),
                Dot()
            ))
        return map.addPolyline(options)
    }

    private fun drawPlane(defaultAngle: Float, defaultPosition: LatLng) {
        // If the cache emits an error, the bundled plane drawable is decoded instead. The
        // disposable is kept so clear can stop a load still in flight.
        planeLoadDisposable = planeImageCacher.getBitmapFromCache()
            .onErrorReturn {
                BitmapFactory.decodeResource(context.resources, PLANE_ICON)
            }
            .subscribe { bitmap ->
                handlePlaneIconLoaded(defaultAngle, defaultPosition, bitmap)
            }
    }

    /**
     * Until this runs, planeMarker is null, so drawPlaneState and startCircleFlight do nothing.
     * Progress set before the icon arrives is lost, and the marker jumps straight to
     * initialProgress.
     */
    private fun handlePlaneIconLoaded(defaultAngle: Float, defaultPosition: LatLng, icon: Bitmap) {
        val markerOptions = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromBitmap(icon))
            .rotation(defaultAngle)
            .zIndex(2f)
            .anchor(.5f, .5f)
            .position(defaultPosition)

        planeMarker = map.addMarker(markerOptions)
        setProgress(initialProgress)
    }

    /**
     * Reads position and heading from whichever interpolator is current (Bezier, arc or circle),
     * so setProgress and both animators share this method.
     */
    private fun drawPlaneState(progress: Float) {
        val interpolate = routeInterpolator.interpolate(progress)
        val position = interpolate.position
        val angle = interpolate.angle
        planeMarker?.let { planeMarker ->
            planeMarker.rotation = angle
            planeMarker.position = position
        }
    }

    private fun startCircleFlight() {
        // The null check keeps repeated end-of-progress calls from restarting the flight; clear
        // sets it back to null.
        if (circleAnimator == null) {
            val lastCityLocation = segments.lastOrNull()?.to
            if (lastCityLocation != null) {
                planeMarker?.let { startArcAnimation(it, lastCityLocation) }
            }
        }
    }

    private fun startArcAnimation(planeMarker: Marker, cityLocation: LatLng) {
        // The arc starts from the plane's current heading and uses the route bounds and
        // ROUTE_CIRCLE_RADIUS.
        routeInterpolator = ArcInterpolator(projection, cityLocation, planeMarker.rotation, ROUTE_CIRCLE_RADIUS, segmentsBounds)

        circleAnimator?.cancel()

        // Runs once over 4 seconds, feeding 0..1 to drawPlaneState.
        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 4 * 1000L
            interpolator = LinearInterpolator()
            addUpdateListener { drawPlaneState(it.animatedValue as Float) }
            addListener(object : Animator.AnimatorListener {
                // Animator calls onAnimationEnd after onAnimationCancel as well, so this flag
                // keeps a cancelled arc, for example one stopped by clear, from starting the
                // circle.
                private var cancelled = false

                override fun onAnimationRepeat(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    if (!cancelled) {
                        startCircleAnimation(planeMarker, cityLocation)
                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                    cancelled = true
                }

                override fun onAnimationStart(animator: Animator) {

                }
            })
        }
        animator.start()
        circleAnimator = animator
    }

    private fun startCircleAnimation(planeMarker: Marker, cityLocation: LatLng) {
        val startPoint = planeMarker.position
        // The circle is built around the last city, starting from where the arc left the plane.
        routeInterpolator = CircleInterpolator(projection, cityLocation, startPoint)

        // At this point it cancels the arc animator, which has already ended, before it is
        // replaced.
        circleAnimator?.cancel()

        val animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = CIRCLE_ANIMATION_DURATION
            interpolator = LinearInterpolator()
            addUpdateListener { drawPlaneState(it.animatedValue as Float) }
            // -1 is ValueAnimator.INFINITE, so the circle repeats every 8 seconds until clear or a
            // cancel stops it.
            repeatCount = -1
        }
        animator.start()
        circleAnimator = animator
    }

    // Takes the projection at a fixed zoom level, then restores the previous camera
    private fun maxProjection(googleMap: GoogleMap): Projection {
        val prevZoom = googleMap.cameraPosition
        googleMap.moveCamera(CameraUpdateFactory.zoomTo(10f))
        // The Projection object keeps the camera state from when it was taken, so the
        // interpolators work in zoom-10 screen coordinates while the user sees the restored
        // camera.
        val maxZoom = googleMap.projection
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(prevZoom))

        return maxZoom
    }
}
