package com.calbelor.ui.screen.filters.name.picker.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that also reports taps on its empty area, where no item is under the finger
 * (below the last row or on an empty list).
 */
class TouchyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    interface OnNoChildClickListener {
        fun onNoChildClick()
    }

    private var onNoChildClickListener: OnNoChildClickListener? = null

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (findChildViewUnder(e.x, e.y) == null) {
                onNoChildClickListener?.onNoChildClick()
                return true
            }
            return false
        }
    })

    fun setOnNoChildClickListener(listener: OnNoChildClickListener?) {
        onNoChildClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(e)
        return super.onTouchEvent(e)
    }
}
