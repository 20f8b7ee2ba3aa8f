/*
 * Builder for a polygon that wraps Google's polygon options. Its fluent methods convert this
 * package's LatLng and PatternItem values to Google types, forward them, and return this for
 * chaining. Getters read back from the same wrapped object. Outline points accumulate in call
 * order across add and addAll, while each addHole call contributes one separate hole. A supplied
 * Google object is kept by reference, so it is shared with its caller.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.PolygonOptions as GooglePolygonOptions

public class PolygonOptions {
    internal val original: GooglePolygonOptions

    public constructor(original: GooglePolygonOptions) {
        this.original = original
    }

    public constructor() : this(GooglePolygonOptions())

    public fun getFillColor(): Int {
        return original.fillColor
    }

    public fun getStrokeColor(): Int {
        return original.strokeColor
    }

    public fun getStrokeJointType(): Int {
        return original.strokeJointType
    }

    public fun getStrokeWidth(): Float {
        return original.strokeWidth
    }

    public fun getStrokePattern(): List<PatternItem>? {
        // Builds a new list of new wrappers on each call. Returns null when no pattern is set.
        return original.getStrokePattern()?.map { PatternItem(it) }?.toMutableList()
    }

    public fun getZIndex(): Float {
        return original.zIndex
    }

    public fun isClickable(): Boolean {
        return original.isClickable()
    }

    public fun isGeodesic(): Boolean {
        return original.isGeodesic()
    }

    public fun isVisible(): Boolean {
        return original.isVisible()
    }

    /**
     * Maps the vararg array to a list and sends it through addAll. So add(a, b, c) appends the
     * three points in that order, the same as three single add calls.
     */
    public fun add(vararg points: LatLng): PolygonOptions {
        original.addAll(points.map { it.original })
        return this
    }

    public fun add(point: LatLng): PolygonOptions {
        original.add(point.original)
        return this
    }

    /**
     * Walks the iterable once to build the Google point list, then appends it after any points
     * already added.
     */
    public fun addAll(points: Iterable<LatLng>): PolygonOptions {
        original.addAll(points.map { it.original })
        return this
    }

    /**
     * All points given here form a single hole, so call it again for each further hole.
     */
    public fun addHole(points: Iterable<LatLng>): PolygonOptions {
        original.addHole(points.map { it.original })
        return this
    }

    public fun clickable(clickable: Boolean): PolygonOptions {
        original.clickable(clickable)
        return this
    }

    public fun fillColor(color: Int): PolygonOptions {
        original.fillColor(color)
        return this
    }

    public fun geodesic(geodesic: Boolean): PolygonOptions {
        original.geodesic(geodesic)
        return this
    }

    public fun strokeColor(color: Int): PolygonOptions {
        original.strokeColor(color)
        return this
    }

    public fun strokeJointType(jointType: Int): PolygonOptions {
        original.strokeJointType(jointType)
        return this
    }

    public fun strokePattern(pattern: List<PatternItem>): PolygonOptions {
        // Maps the pattern into a new list, so later changes to the caller's list do not alter
        // these options.
        original.strokePattern(pattern.map { it.original })
        return this
    }

    public fun strokeWidth(width: Float): PolygonOptions {
        original.strokeWidth(width)
        return this
    }

    public fun visible(visible: Boolean): PolygonOptions {
        original.visible(visible)
        return this
    }

    public fun zIndex(zIndex: Float): PolygonOptions {
        original.zIndex(zIndex)
        return this
    }
}
