/*
 * Provides two view helpers: removing a global layout listener with the call that suits the API
 * level, and building a solid-coloured ShapeDrawable whose corners are all rounded alike.
 */
package ru.cyvatix.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorInt
import java.util.Arrays

object ViewCompatUtils {

    fun removeOnGlobalLayoutListener(
        view: View,
        onGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
        } else {
            @Suppress("DEPRECATION")
            view.viewTreeObserver.removeGlobalOnLayoutListener(onGlobalLayoutListener)
        }
    }

    fun createRoundedCornersDrawable(
        @ColorInt color: Int,
        cornersRadius: Float
    ): Drawable {
        // RoundRectShape takes eight values, an x and a y radius for each of the four corners.
        // Filling them all with one radius rounds every corner equally, and the null inset keeps
        // the shape solid.
        val radius = FloatArray(8)
        Arrays.fill(radius, cornersRadius)
        val r = RoundRectShape(radius, null, null)
        return ShapeDrawable(r).apply {
            paint.color = color
        }
    }
}
