/*
 * Live handle to a polygon shown on a map. Each property reads or writes the wrapped Google
 * polygon directly, so setters change the drawn shape instead of a builder. List properties are
 * converted on every call: Google points and pattern items are wrapped on read and unwrapped
 * through original on write. Returned lists are therefore new lists, and editing them does not
 * reach the map, so changes must go through the setters. Equality and hashing follow the wrapped
 * polygon.
 */
package com.ixdelia.maps.model

import com.google.android.gms.maps.model.Polygon as GooglePolygon

public class Polygon(original: GooglePolygon) {
    internal val original: GooglePolygon

    public override fun equals(other: Any?): Boolean {
        if(this === other) return true;
        if (other !is Polygon) return false;
        return original == other.original;
    }

    public override fun hashCode(): Int  {
        return original.hashCode();
    }

    public fun getFillColor(): Int  {
        return original.fillColor;
    }

    public fun setFillColor(color: Int) {
        original.fillColor = color;
    }

    public fun getHoles(): List<List<LatLng>>  {
        // Maps each hole to its own list of wrapped points, keeping both hole order and point
        // order. For example, two holes of 4 and 3 points give lists of sizes 4 and 3, in that
        // order.
        return original.holes.map { hole -> hole.map { LatLng(it); } }.toMutableList();
    }

    public fun setHoles(holes: List<List<LatLng>>) {
        // Copies both the inner and the outer lists into new mutable lists before handing them
        // over, so later edits to the caller's lists do not affect the polygon.
        original.setHoles(holes.map { hole -> hole.map { it.original }.toMutableList(); }.toMutableList());
    }

    public fun getId(): String  {
        return original.id;
    }

    public fun getPoints(): List<LatLng>  {
        return original.points.map { LatLng(it); }.toMutableList();
    }

    public fun setPoints(points: List<LatLng>) {
        original.points = points.map { it.original }.toMutableList();
    }

    public fun getStrokeColor(): Int  {
        return original.strokeColor;
    }

    public fun setStrokeColor(color: Int) {
        original.strokeColor = color;
    }

    public fun getStrokeJointType(): Int  {
        return original.strokeJointType;
    }

    public fun setStrokeJointType(jointType: Int) {
        original.strokeJointType = jointType;
    }

    public fun getStrokePattern(): List<PatternItem>?  {
        // Passes null through when the polygon has no pattern, instead of turning it into an empty
        // list.
        return original.strokePattern?.map { PatternItem(it); }?.toMutableList();
    }

    public fun setStrokePattern(pattern: List<PatternItem>) {
        // The signature accepts an empty list but not null.
        original.strokePattern = pattern.map { it.original }.toMutableList();
    }

    public fun getStrokeWidth(): Float  {
        return original.strokeWidth;
    }

    public fun setStrokeWidth(width: Float) {
        original.strokeWidth = width;
    }

    public fun getTag(): Any?  {
        return original.tag;
    }

    public fun setTag(tag: Any?) {
        original.tag = tag;
    }

    public fun getZIndex(): Float  {
        return original.zIndex;
    }

    public fun setZIndex(zIndex: Float) {
        original.zIndex = zIndex;
    }

    public fun isClickable(): Boolean  {
        return original.isClickable();
    }

    public fun setClickable(clickable: Boolean) {
        original.isClickable = clickable;
    }

    public fun isGeodesic(): Boolean  {
        return original.isGeodesic();
    }

    public fun setGeodesic(geodesic: Boolean) {
        original.isGeodesic = geodesic;
    }

    public fun isVisible(): Boolean  {
        return original.isVisible();
    }

    public fun setVisible(visible: Boolean) {
        original.isVisible = visible;
    }

    public fun remove() {
        // Removes the shape from its map through the Google object. This wrapper keeps its
        // reference afterward.
        original.remove();
    }

    init {
        this.original = original;
    }
}
