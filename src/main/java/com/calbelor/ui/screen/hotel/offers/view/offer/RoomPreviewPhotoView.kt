/*
 * Shows a room preview photo in front of a hotel photo backdrop, with a title placeholder and a
 * photo count badge, all loaded through Fresco. The XML attribute read in init sets
 * showHotelPhotoIfNoRoom, and bindTo uses this flag to decide whether the hotel photo may stand in
 * when no room photo exists. Both image requests share a lazily computed target size. Image
 * hierarchies with rounded corners are installed in onFinishInflate. Controllers are swapped in on
 * each bind.
 */
package com.calbelor.ui.screen.hotel.offers.view.offer

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.calbelor.ui.screen.hotel.toPreviewPhotoPlaceholderTitle
import com.calbelor.ui.utils.Size
import com.calbelor.ui.view.image.BlurPostprocessor
import com.calbelor.ui.view.image.HotelPhotoSizeCalculator
import com.calbelor.ui.view.image.ImageHierarchyFactory
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.hl_view_best_offer_room_photo.view.*

class RoomPreviewPhotoView(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Builds the view with no attributes, so showHotelPhotoIfNoRoom keeps its default of true.
         */
        fun create(context: Context, viewActions: PublishRelay<OffersUiAction>): RoomPreviewPhotoView {
            return RoomPreviewPhotoView(context).apply {
                this.viewActions = viewActions
            }
        }
    }

    private lateinit var viewActions: PublishRelay<OffersUiAction>

    // Computed once, on the first image request, and reused for both the room and hotel photos;
    // NONE means there is no locking, so it must be read from a single thread.
    private val size: Size by lazy(LazyThreadSafetyMode.NONE) {
        HotelPhotoSizeCalculator(context).calculateHotelScreenPhotoSize()
    }

    // Converts 6dp to pixels once; both the placeholder and room hierarchies use this corner
    // radius.
    private val cornersRadius: Float = AndroidUtils.dpToPx(context, 6).toFloat()
    private var showHotelPhotoIfNoRoom = true

    init {
        inflate(context, R.layout.hl_view_best_offer_room_photo, this)
        // Falls back to true when attrs is null or the attribute is absent; the TypedArray is
        // recycled right after the read.
        context.obtainStyledAttributes(attrs, R.styleable.RoomPreviewPhotoView).apply {
            showHotelPhotoIfNoRoom =
                getBoolean(R.styleable.RoomPreviewPhotoView_showHotelPhotoIfNoRoom, true)
        }.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skips the hierarchy setup in the layout editor preview.
        if (isInEditMode) return

        placeholderPhoto.hierarchy =
            ImageHierarchyFactory.createRoomPreviewPlaceholderPhoto(context, cornersRadius)

        roomPhoto.hierarchy =
            ImageHierarchyFactory.createRoomPreviewPhoto(context, cornersRadius)
    }

    // Empty only hides the whole view; a later Content bind sets visibility again, so a recycled
    // view recovers.
    fun bindTo(model: RoomPhotoModel) {
        when (model) {
            is RoomPhotoModel.Content -> bindTo(model)
            is RoomPhotoModel.Empty -> {
                visibility = View.GONE
            }
        }
    }

    private fun bindTo(model: RoomPhotoModel.Content) {
        val roomPhotoId = model.roomPhoto
        // The view hides only when there is no room photo and the fallback is disabled. For
        // example, with roomPhoto null and the flag false, the result is GONE and the method
        // returns early, so the child views keep whatever the last bind left.
        visibility = if (roomPhotoId == null && !showHotelPhotoIfNoRoom) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (visibility != View.VISIBLE) return

        // When there is no room photo, the old controller is not cleared; this line only hides it.
        roomPhoto.visibility = if (model.roomPhoto != null) View.VISIBLE else View.GONE
        model.roomPhoto?.toLong()?.let {
            val requestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                    Uri.parse(
                        ImageUrlProvider.hotelImage(
                            model.roomPhoto,
                            size.width,
                            size.height
                        )
                    )
                )
                .setProgressiveRenderingEnabled(true)
            val request = requestBuilder.build()

            // Passing the old controller lets Fresco reuse it across rebinds instead of building a
            // fresh one each time.
            roomPhoto.controller =
                Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(roomPhoto.controller)
                    .build()
        }

        // The hotel photo loads when it exists and it either backs a room photo or is allowed as
        // the fallback. With a room photo it is blurred below; with roomPhoto null and the flag
        // true it shows unblurred as the placeholder.
        if (model.hotelPhoto != null && (showHotelPhotoIfNoRoom || model.roomPhoto != null)) {
            val requestBuilder = ImageRequestBuilder
                .newBuilderWithSource(
                    Uri.parse(
                        ImageUrlProvider.hotelImage(
                            model.hotelPhoto,
                            size.width,
                            size.height
                        )
                    )
                )
                .setProgressiveRenderingEnabled(true)

            // Blur the hotel photo when it is only a backdrop for the room photo
            if (model.roomPhoto != null) {
                requestBuilder.postprocessor = BlurPostprocessor()
            }

            val request = requestBuilder.build()

            placeholderPhoto.controller =
                Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request)
                    .setOldController(placeholderPhoto.controller)
                    .build()

            placeholderPhoto.visibility = View.VISIBLE
        } else {
            placeholderPhoto.visibility = View.GONE
        }

        // Spaces become line breaks, so each word of the hotel type title sits on its own line.
        placeholderTitle.text = model
            .hotelType
            .toPreviewPhotoPlaceholderTitle(resources)
            .replace(' ', '\n')

        // The title shows only in fallback mode without a room photo, whether or not a hotel photo
        // loaded.
        placeholderTitle.visibility =
            if (showHotelPhotoIfNoRoom && model.roomPhoto == null) View.VISIBLE else View.GONE

        // The text is always set, but the badge shows only when the count is positive.
        roomPhotoCount.text = model.roomPhotoCount.toString()
        roomPhotoCount.visibility = if (model.roomPhotoCount > 0) View.VISIBLE else View.GONE
    }
}
