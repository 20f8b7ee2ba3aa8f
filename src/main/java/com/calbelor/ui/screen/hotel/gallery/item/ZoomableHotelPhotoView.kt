/*
 * Gallery page view that loads one hotel photo by id through Fresco and lets the user pinch-zoom
 * it, with the zoom springing back when the gesture ends. create sets the placeholder hierarchy
 * and aspect ratio; bindTo builds the image request and installs a fresh zoom controller for each
 * bound photo.
 */
package com.calbelor.ui.screen.hotel.gallery.item

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider
import com.calbelor.frescozoomable.zoomable.ZoomableDraweeView
import com.calbelor.ui.utils.Size
import com.calbelor.ui.view.image.HotelPhotoSizeCalculator
import com.calbelor.ui.view.image.ImageHierarchyFactory
import com.calbelor.ui.view.recycler.ItemView

class ZoomableHotelPhotoView : ZoomableDraweeView, ItemView<Long> {

    /**
     * Computed once on first use, then reused as the requested width and height for every bound
     * photo.
     */
    private val size: Size by lazy {
        HotelPhotoSizeCalculator(context).calculateGalleryImageSize()
    }

    override fun bindTo(photoId: Long) {
        val request = ImageRequestBuilder.newBuilderWithSource(
            Uri.parse(ImageUrlProvider.hotelImage(photoId, size.width, size.height))
        )
            .setProgressiveRenderingEnabled(true)
            .build()
        // Passing the old controller lets Fresco reuse it when the view is rebound to another
        // photo.
        controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setOldController(controller)
            .build()
        zoomableController = AdvancedZoomableController.create().apply { enableAfterZoomRecovery() }
        setAllowTouchInterceptionWhileZoomed(false)
        zoomableController.isEnabled = true
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    companion object {
        fun create(context: Context) = ZoomableHotelPhotoView(context).apply {
            hierarchy = ImageHierarchyFactory.createDefault(context)
            aspectRatio = 1.78f
        }
    }
}
