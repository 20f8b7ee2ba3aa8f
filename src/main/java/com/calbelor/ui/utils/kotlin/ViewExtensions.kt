/*
 * Extension helpers for Android views, menus, drawables, RecyclerView and Context. Rx helpers wrap
 * RxBinding streams, throttling clicks and touches or completing after the first layout. Margin
 * helpers read from MarginLayoutParams. RecyclerView helpers detect reaching the bottom, snap to
 * an item after a jump, and push list changes through DiffUtil.
 */
package com.calbelor.ui.utils.kotlin

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Layout
import android.text.TextPaint
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.ColorInt
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.calbelor.ui.R
import com.calbelor.ui.utils.ViewUtils
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.view.globalLayouts
import com.jakewharton.rxbinding3.view.touches
import com.ixdelia.utils.rx.AppRxSchedulers

import io.reactivex.Completable
import io.reactivex.Observable

import java.util.concurrent.TimeUnit

/**
 * The answer comes from a boolean resource, so it follows whichever resource qualifiers match the
 * current configuration.
 */
val View.isRtl: Boolean get() = context.resources.getBoolean(R.bool.is_rtl)

/**
 * throttleFirst lets the first click through and drops any further clicks for 300 ms on the UI
 * scheduler. Clicks at 0, 100 and 350 ms emit twice.
 */
fun View.singleClicks(): Observable<Unit> {
    return clicks()
        .throttleFirst(300, TimeUnit.MILLISECONDS, AppRxSchedulers.ui())
}

fun View.singleTouches(): Observable<MotionEvent> {
    return touches()
        .throttleFirst(300, TimeUnit.MILLISECONDS, AppRxSchedulers.ui())
}

/**
 * Completes on the first global layout event, when the view has been measured; firstOrError errors
 * if the stream ends without one.
 */
fun View.afterMeasured(): Completable {
    return globalLayouts().firstOrError().ignoreElement()
}

/**
 * Returns the receiver, so calls can be chained whether or not the block ran.
 */
fun <T : ViewGroup> T.ifEmpty(block: (T) -> Unit): T {
    if (childCount == 0) {
        block(this)
    }
    return this
}

fun View.addBottomPadding(padding: Int) {
    ViewUtils.addBottomPadding(this, padding)
}

/**
 * The cast fails unless the layout params are MarginLayoutParams; the same holds for the margin
 * helpers below.
 */
fun View.getBottomMargin(): Int = (layoutParams as ViewGroup.MarginLayoutParams).bottomMargin

val View.topMargin: Int
    get() {
        return (layoutParams as ViewGroup.MarginLayoutParams).topMargin
    }

fun View.getVerticalMargins(): Int {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    return params.topMargin + params.bottomMargin
}

fun View.getHorizontalMargins(): Int {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    // Uses start and end margins rather than left and right, so the sum holds in both text
    // directions.
    return params.marginStart + params.marginEnd
}

/** Width the text needs on one line with the given paint. */
fun CharSequence.desiredWidth(paint: TextPaint): Float = Layout.getDesiredWidth(this, paint)

fun Drawable.setTintCompat(@ColorInt tint: Int) {
    DrawableCompat.setTint(DrawableCompat.wrap(this), tint)
}

fun Menu.setTintCompat(@ColorInt tint: Int) {
    // Menu items without an icon are left as they are.
    repeat(size()) { index ->
        getItem(index).icon?.setTintCompat(tint)
    }
}

/**
 * Fires on every scroll state change while the list cannot scroll further down, so one gesture can
 * call the listener more than once.
 */
fun RecyclerView.onScrolledToBottom(listener: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
            if (!recyclerView.canScrollVertically(1)) {
                listener.invoke()
            }
        }
    })
}

fun RecyclerView.snapToPosition(position: Int, snapHelper: SnapHelper) {
    scrollToPosition(position)
    // Posting waits until after the jump's layout, so the view for position exists.
    post {
        layoutManager?.findViewByPosition(position)?.let { view ->
            val snapDistance = snapHelper.calculateDistanceToFinalSnap(
                layoutManager
                    ?: throw IllegalStateException("Required value was null."),
                view
            )
            snapDistance?.let {
                // The snap helper returns an x and y offset. For example, [0, 40] smooth-scrolls
                // 40 px down, and [0, 0] does nothing.
                if (snapDistance[0] != 0 || snapDistance[1] != 0) {
                    this.smoothScrollBy(snapDistance[0], snapDistance[1])
                }
            }
        }
    }
}

fun <T> RecyclerView.Adapter<*>.notifyChanged(
    oldList: List<T>,
    newList: List<T>,
    compare: (T, T) -> Boolean = { _, _ -> true }
) {
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return compare(oldList[oldItemPosition], newList[newItemPosition])
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }).dispatchUpdatesTo(this)
}

val Context.screenHeightInDp: Int
    get() = resources.configuration.screenHeightDp
