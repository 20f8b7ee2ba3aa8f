/*
 * Derives target image dimensions from the activity's current display size: each public method
 * reads the display width or height and applies a fixed aspect ratio or fraction. The Context
 * constructor casts to Activity, so any other kind of context throws.
 */
package com.calbelor.ui.view.image

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.Display
import com.calbelor.ui.utils.Size
import com.calbelor.utils.AndroidUtils

class HotelPhotoSizeCalculator(
    private val context: Activity
) {

    private companion object {
        const val IMAGE_RATIO_LONG = 1.33f
        const val IMAGE_RATIO = 1.78f
        const val IMAGE_RATIO_HOTEL_POI = 2.46f
    }

    private val display: Display = this.context.windowManager.defaultDisplay

    constructor(context: Context) : this(context as Activity)

    private fun getScreenWidth(): Int {
        val size = Point()
        display.getSize(size)
        return size.x
    }

    private fun getScreenHeight(): Int {
        val size = Point()
        display.getSize(size)
        return size.y
    }

    fun calculateHotelScreenPhotoSize(): Size {
        return if (AndroidUtils.isLandscape(context)) {
            calculateHotelScreenPhotoSizeForWideScreens()
        } else {
            calculatePagerImageSize()
        }
    }

    private fun calculatePagerImageSize(): Size {
        val width: Int
        // Reached only when isLandscape is false, and the height branch runs only if isPortrait is
        // also false.
        if (AndroidUtils.isPortrait(context)) {
            width = getScreenWidth()
        } else {
            width = getScreenHeight()
        }

        // Example: a width of 1080 px gives height 606 with the 1.78 ratio and 812 with 1.33.
        val ratio = if (AndroidUtils.isLong(context)) IMAGE_RATIO_LONG else IMAGE_RATIO

        return Size(width, (width / ratio).toInt())
    }

    private fun calculateHotelScreenPhotoSizeForWideScreens(): Size {
        // Integer division happens before the multiply: a height of 1080 gives 360*2 = 720, while
        // 1000 gives 333*2 = 666.
        return Size(getScreenWidth(), getScreenHeight() / 3 * 2)
    }

    fun calculateGalleryImageSize(): Size {
        val width = getScreenWidth()
        return Size(width, (width / IMAGE_RATIO).toInt())
    }

    fun calculateHotelPoiImageSize(): Size {
        val width = getScreenWidth()
        return Size(width, (width / IMAGE_RATIO_HOTEL_POI).toInt())
    }
}
