package com.calbelor.ui.screen.search.map.rendering.annotation.base

/** A marker view that redraws its icon once a scale animation of the view has ended. */
interface ScalableView {
    /**
     * HotelWithPriceView only invalidates its label here; nothing is re-rendered to a bitmap.
     */
    fun updateIconWithCurrentScale()
}
