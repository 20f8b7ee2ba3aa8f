/*
 * Loads a city's image with Fresco from an ImageUrlProvider URL sized to the view, with
 * progressive rendering on.
 */
package com.calbelor.ui.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider

class CityDraweeView(
        context: Context?,
        attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs) {

    /**
     * post defers the work to the UI thread queue, so width and height are read then rather than
     * at call time; passing the old controller lets Fresco reuse it.
     */
    fun bindTo(cityId: Int) = post {
        controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource(
                                Uri.parse(ImageUrlProvider.cityImage(cityId, width, height))
                        )
                                .setProgressiveRenderingEnabled(true)
                                .build()
                )
                .setOldController(controller)
                .build()
    }
}
