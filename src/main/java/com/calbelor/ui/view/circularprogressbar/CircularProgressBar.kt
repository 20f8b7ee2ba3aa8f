package com.calbelor.ui.view.circularprogressbar

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.widget.ProgressBar
import me.zhanghai.android.materialprogressbar.IndeterminateCircularProgressDrawable

/**
 * Indeterminate circular progress (a spinning material arc). [reset] starts the spin again from
 * its beginning, for a bar that is shown anew.
 */
class CircularProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs) {

    init {
        isIndeterminate = true
        // Replaces the platform's indeterminate drawable with the material arc.
        indeterminateDrawable = IndeterminateCircularProgressDrawable(context)
    }

    /**
     * stop before start makes the arc begin again from its start. It does nothing when the
     * drawable is not Animatable.
     */
    fun reset() {
        (indeterminateDrawable as? Animatable)?.run {
            stop()
            start()
        }
    }
}
