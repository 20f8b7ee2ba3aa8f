package com.calbelor.ui.screen.filters.distance.locationpicker.item

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout

/**
 * The marker of a hotel on the distance location picker: a small dot, drawn once into a bitmap
 * that all hotel markers share.
 */
class LocationPickerItemView private constructor(context: Context) : FrameLayout(context) {

    init {
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DOT_SIZE_DP, resources.displayMetrics).toInt()
        addView(View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(DOT_COLOR)
                setStroke(size / 6, Color.WHITE)
            }
        }, LayoutParams(size, size))
    }

    fun createBitmap(): Bitmap {
        val spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        measure(spec, spec)
        layout(0, 0, measuredWidth, measuredHeight)
        return Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
    }

    companion object {
        private const val DOT_SIZE_DP = 10f
        private const val DOT_COLOR = 0xFF1E88E5.toInt()

        fun create(context: Context): LocationPickerItemView = LocationPickerItemView(context)
    }
}
