/*
 * Displays one hotel photo through Fresco, sized from the device screen. Construction sets up the
 * drawee hierarchy and an optional ripple foreground, and bindTo builds an image URL for the photo
 * id at the calculated size and swaps in a new controller. Clicks on instances created in code are
 * forwarded to the viewActions relay as PhotoClicked with the currently bound id.
 */
package com.calbelor.ui.view.image

import android.content.Context
import android.graphics.drawable.Animatable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getDrawable
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider
import com.calbelor.ui.utils.Size
import com.jakewharton.rxrelay2.PublishRelay

class HotelPhotoView(
    context: Context, attrs: AttributeSet? = null
) : SimpleDraweeView(context, attrs) {

    companion object {
        fun create(
            context: Context, viewActions: PublishRelay<HotelPhotoViewAction>? = null
        ): HotelPhotoView {
            val view = HotelPhotoView(context)
            // The relay is set after construction, so the click listener installed in init reads
            // it only when a click happens, and a null relay drops clicks.
            view.viewActions = viewActions
            return view
        }
    }

    /**
     * Computed on the first bindTo, not at construction, and the calculator casts context to
     * Activity, so a non-Activity context fails here.
     */
    private val size: Size by lazy { HotelPhotoSizeCalculator(context).calculateHotelScreenPhotoSize() }

    /**
     * Stays zero until bindTo runs, so a click before binding reports photo id 0.
     */
    private var photoId: Long = 0
    private var viewActions: PublishRelay<HotelPhotoViewAction>? = null

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val hierarchy = ImageHierarchyFactory.createDefault(context)
        aspectRatio = 1.78f
        setHierarchy(hierarchy)

        // View foreground exists from API 23, hence the check for versions above Lollipop MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            val typedValue = TypedValue()
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
            foreground = getDrawable(typedValue.resourceId)
        }

        if (attrs == null) {
            // if view is created in code
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    viewActions?.accept(HotelPhotoViewAction.PhotoClicked(photoId))
                }
            })
        }
    }

    fun bindTo(id: Long,
               onFinishImageSet: () -> Unit = {}) {
        this.photoId = id

        val imageUrl = ImageUrlProvider.hotelImage(id, size.width, size.height)
        val request = ImageRequestBuilder
            .newBuilderWithSource(Uri.parse(imageUrl))
            .setProgressiveRenderingEnabled(true)
            .build()

        val listener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(
                id: String?, imageInfo: ImageInfo?, animatable: Animatable?
            ) {
                onFinishImageSet()
            }
        }

        val controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setControllerListener(listener)
            .setOldController(this.controller)
            .build()

        setController(controller)
    }

}
