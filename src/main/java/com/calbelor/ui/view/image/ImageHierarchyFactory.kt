/*
 * Builds Fresco drawee hierarchies for photo views, each fading images in over 300 ms. A shared
 * create path can add a rotating progress spinner and a background colour, and the room preview
 * variants add corner rounding.
 */
package com.calbelor.ui.view.image

import android.content.Context
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.facebook.drawee.drawable.AutoRotateDrawable
import com.facebook.drawee.generic.GenericDraweeHierarchy
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.facebook.drawee.generic.RoundingParams
import com.calbelor.ui.view.R

object ImageHierarchyFactory {

    /**
     * Milliseconds for one full turn of the progress spinner, passed to AutoRotateDrawable.
     */
    private const val PROGRESS_ROTATE_INTERVAL = 1500
    private const val FADE_DURATION = 300

    @JvmStatic
    fun createDefault(context: Context): GenericDraweeHierarchy {
        // Spinner on, list item background colour behind the image, no rounding.
        return create(context, true, R.color.hl_sr_item_bkg)
    }

    fun createRoomPreviewPhoto(
        context: Context,
        cornersRadius: Float
    ): GenericDraweeHierarchy {
        // Built directly rather than through create, so it has neither spinner nor background,
        // only the fade and rounded corners.
        return GenericDraweeHierarchyBuilder(context.resources)
            .setFadeDuration(FADE_DURATION)
            .setRoundingParams(RoundingParams.fromCornersRadius(cornersRadius))
            .build()
    }

    fun createRoomPreviewPlaceholderPhoto(
        context: Context,
        cornersRadius: Float
    ): GenericDraweeHierarchy {
        // Background but no spinner; rounding is set on the built hierarchy because create takes
        // no corner parameter.
        return create(context, false, R.color.hl_sr_item_bkg).apply {
            roundingParams = RoundingParams.fromCornersRadius(cornersRadius)
        }
    }

    private fun create(
        context: Context,
        showProgress: Boolean,
        @ColorRes backgroundColor: Int?
    ): GenericDraweeHierarchy {
        return GenericDraweeHierarchyBuilder(context.resources)
            .setFadeDuration(FADE_DURATION)
            .apply {
                if (showProgress) {
                    setProgressBarImage(createLoadDrawable(context))
                }
                // A null colour resource leaves the background unset.
                backgroundColor?.let {
                    setBackground(ColorDrawable(ContextCompat.getColor(context, it)))
                }
            }
            .build()
    }

    /**
     * Wraps the spinner drawable in AutoRotateDrawable so it turns continuously, sized from
     * dimension resources.
     */
    private fun createLoadDrawable(context: Context): AutoRotateDrawable =
        LoadingDrawable().apply {
            size = context.resources.getDimensionPixelSize(R.dimen.hl_sr_progress_size).toFloat()
            arcWidth = context.resources.getDimensionPixelOffset(R.dimen.hl_sr_arc_width).toFloat()
            backColor = ContextCompat.getColor(context, R.color.black_pct_20)
        }.let { AutoRotateDrawable(it, PROGRESS_ROTATE_INTERVAL) }

}
