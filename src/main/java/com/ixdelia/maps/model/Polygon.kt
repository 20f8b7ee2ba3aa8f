package com.ixdelia.maps.model

import com.google.android.gms.maps.model.Polygon as GooglePolygon

/**
 * Live wrapper over a shape already on the map. Setters change the drawn polygon right away.
 */
public class Polygon(original: GooglePolygon) {
    internal val original: GooglePolygon

    /**
     * Compares the wrapped shapes, so separate wrappers around the same shape are equal.
     */
    public override fun equals(other: Any?): Boolean {
        if(this === other) return true;
        if (other !is Polygon) return false;
        val equals = original == other.original;
        return equals;
    }

    public override fun hashCode(): Int  {
        val hashCode = original.hashCode();
        return hashCode;
    }

    public fun getFillColor(): Int  {
        val fillColor = original.fillColor;
        return fillColor;
    }

    public fun setFillColor(color: Int) {
        original.fillColor = color;
    }

    /**
     * Returns a fresh copy of the holes each call. Editing it changes nothing on the map until the
     * copy is passed back to setHoles.
     */
    public fun getHoles(): List<List<LatLng>>  {
        val holes = original.holes;
        return holes.map { hole -> hole.map { LatLng(it); } }.toMutableList();
    }

    public fun setHoles(holes: List<List<LatLng>>) {
        // Every hole ring is converted to Google points, and the whole set replaces the current
        // holes.
        original.setHoles(holes.map { hole -> hole.map { it.original }.toMutableList(); }.toMutableList());
    }

    public fun getId(): String  {
        val id = original.id;
        return id;
    }

    /**
     * Copy of the outline. Write changes back with setPoints.
     */
    public fun getPoints(): List<LatLng>  {
        val points = original.points;
        return points.map { LatLng(it); }.toMutableList();
    }

    public fun setPoints(points: List<LatLng>) {
        original.points = points.map { it.original }.toMutableList();
    }

    public fun getStrokeColor(): Int  {
        val strokeColor = original.strokeColor;
        return strokeColor;
    }

    public fun setStrokeColor(color: Int) {
        original.strokeColor = color;
    }

    public fun getStrokeJointType(): Int  {
        val strokeJointType = original.strokeJointType;
        return strokeJointType;
    }

    public fun setStrokeJointType(jointType: Int) {
        original.strokeJointType = jointType;
    }

    /**
     * Null when no stroke pattern is set. Otherwise it is a new list of new wrappers.
     */
    public fun getStrokePattern(): List<PatternItem>?  {
        val strokePattern = original.strokePattern;
        return strokePattern?.map { PatternItem(it); }?.toMutableList();
    }

    /**
     * Replaces the whole pattern with the given list.
     */
    public fun setStrokePattern(pattern: List<PatternItem>) {
        original.strokePattern = pattern.map { it.original }.toMutableList();
    }

    public fun getStrokeWidth(): Float  {
        val strokeWidth = original.strokeWidth;
        return strokeWidth;
    }

    public fun setStrokeWidth(width: Float) {
        original.strokeWidth = width;
    }

    public fun getTag(): Any?  {
        val tag = original.tag;
        return tag;
    }

    public fun setTag(tag: Any?) {
        original.tag = tag;
    }

    public fun getZIndex(): Float  {
        val zIndex = original.zIndex;
        return zIndex;
    }

    public fun setZIndex(zIndex: Float) {
        original.zIndex = zIndex;
    }

    public fun isClickable(): Boolean  {
        val clickable = original.isClickable();
        return clickable;
    }

    public fun setClickable(clickable: Boolean) {
        original.isClickable = clickable;
    }

    public fun isGeodesic(): Boolean  {
        val geodesic = original.isGeodesic();
        return geodesic;
    }

    public fun setGeodesic(geodesic: Boolean) {
        original.isGeodesic = geodesic;
    }

    public fun isVisible(): Boolean  {
        val visible = original.isVisible();
        return visible;
    }

    public fun setVisible(visible: Boolean) {
        original.isVisible = visible;
    }

    /**
     * Removes the shape from the map. This wrapper keeps referring to it afterwards.
     */
    public fun remove() {
        original.remove();
    }

    init {
        this.original = original;
    }
}
