package ru.cyvatix.ui.views.listener

import com.daimajia.swipe.SwipeLayout

/**
 * A SwipeLayout.SwipeListener whose callbacks do nothing, so a listener overrides only the ones it
 * needs.
 */
open class SwipeListenerAdapter : SwipeLayout.SwipeListener {

    /**
     * Members that override stay open in Kotlin, so a subclass can override each callback on its
     * own.
     */
    override fun onStartOpen(layout: SwipeLayout) {}

    override fun onOpen(layout: SwipeLayout) {}

    override fun onStartClose(layout: SwipeLayout) {}

    override fun onClose(layout: SwipeLayout) {}

    override fun onUpdate(layout: SwipeLayout, leftOffset: Int, topOffset: Int) {}

    override fun onHandRelease(layout: SwipeLayout, xvel: Float, yvel: Float) {}
}
