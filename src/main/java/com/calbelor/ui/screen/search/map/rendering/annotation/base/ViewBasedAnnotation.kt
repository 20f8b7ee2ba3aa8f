package com.calbelor.ui.screen.search.map.rendering.annotation.base

import android.graphics.Bitmap
import android.view.View

/**
 * An annotation drawn from a view: the marker icon is the view rendered to a bitmap, and the
 * selected marker is shown as the live view itself.
 */
interface ViewBasedAnnotation : Annotation {

    /** A new view for the selected-marker overlay; null when the marker has none. */
    fun createView(): View?

    fun createBitmap(): Bitmap

    /** Annotations with equal keys draw identical bitmaps, so one icon can serve them all. */
    fun bitmapCacheKey(): String
}
