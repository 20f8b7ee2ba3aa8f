/*
 * Produces a blurred, downscaled copy of a Fresco image: process draws the source into a bitmap
 * shrunk by scaleRatio, box-blurs it natively and returns a new reference, while the cache key
 * encodes all three parameters so differently configured instances don't share cached results.
 */
package com.calbelor.ui.view.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.nativecode.NativeBlurFilter
import com.facebook.imagepipeline.request.BasePostprocessor

/**
 * Blur postprocessor.
 *
 * Usage:
 *
 * ```
 * val request = ImageRequestBuilder
 * .newBuilderWithSource(uri)
 * .setPostprocessor(BlurPostprocessor())
 * .build()
 *
 * val controller = Fresco.newDraweeControllerBuilder()
 * .setImageRequest(request)
 * .build()
 *
 * simpleDraweeView.controller = controller
 * ```
 */
class BlurPostprocessor(
    private val iterations: Int = 1, private val blurRadius: Int = 20, private val scaleRatio: Int = 4
) : BasePostprocessor() {

    private val mPaint = Paint()

    override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap>? {
        // Integer division: a 1000x600 source with scaleRatio 4 gives a 250x150 target, and
        // scaleRatio 0 throws ArithmeticException.
        val destBitmapRef = bitmapFactory.createBitmap(sourceBitmap.width / scaleRatio, sourceBitmap.height / scaleRatio)
        return try {
            val dest = destBitmapRef.get()
            val c = Canvas(dest)
            val width = dest.width
            val height = dest.height
            c.drawBitmap(sourceBitmap, null, Rect(0, 0, width, height), mPaint)
            // The radius is scaled along with the bitmap, so the default 20 becomes 5 pixels on
            // the quarter-size image.
            NativeBlurFilter.iterativeBoxBlur(dest, iterations, blurRadius / scaleRatio)
            // The returned clone belongs to the caller, and the finally block closes this method's
            // own reference either way.
            CloseableReference.cloneOrNull(destBitmapRef)
        } finally {
            CloseableReference.closeSafely(destBitmapRef)
        }
    }

    override fun getPostprocessorCacheKey() = SimpleCacheKey("native.blur.$iterations.$blurRadius.$scaleRatio")
}
