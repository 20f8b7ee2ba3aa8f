/*
 * Shows a card for the selected map item, either a POI or the current hotel. bindTo sets the title
 * and then fills the card for the item's type. A POI gets a category badge and a distance badge.
 * The hotel gets its address and, when it has one, its first photo loaded through Fresco at the
 * size held in size. The close button only forwards taps to closeClickListener.
 */
package com.calbelor.ui.screen.hotel.map

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getString
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider
import com.calbelor.api.model.Coordinates
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.HotelMapView.MapItem
import com.calbelor.ui.utils.Size
import com.calbelor.ui.view.image.HotelPhotoSizeCalculator
import com.calbelor.utils.AndroidUtils
import kotlinx.android.synthetic.main.hl_poi_info_map_view.view.*

class PoiInfoMapView constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs) {

    // This is called from the close button's click handler; when it is null, a tap does nothing.
    var closeClickListener: (() -> Unit)? = null

    // This is first read in init when the image height is set, so it is computed while the view is
    // being constructed.
    private val size: Size by lazy {
        if (AndroidUtils.isPhone(context)) {
            HotelPhotoSizeCalculator(context).calculateHotelPoiImageSize()
        } else {
            val width = context.resources.getDimensionPixelSize(R.dimen.hl_max_bottom_sheet_width)
            // On non-phones, the height comes from the maximum sheet width divided by IMAGE_RATIO
            // and truncated. For example, a width of 720 gives 720 / 2.46 = 292.68, which becomes
            // 292.
            val height = (width / IMAGE_RATIO).toInt()
            Size(width, height)
        }
    }

    init {
        inflate(context, R.layout.hl_poi_info_map_view, this)
        closeButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                closeClickListener?.invoke()
            }
        })
        // The image view is made 16dp shorter than the computed size height.
        hotelImageView.layoutParams.height = size.height - AndroidUtils.dpToPx(context, 16)
        hotelImageView.requestLayout()
        // In the layout editor, the card is bound to a sample POI so the preview shows content.
        if (isInEditMode) {
            bindTo(
                HotelMapView.MapItem.Poi(
                    name = "Poi name",
                    location = Coordinates(0.0, 0.0),
                    categoryId = "city_center",
                    categoryName = getString(R.string.hl_poi_city_center),
                    distanceToHotel = "1.5"
                )
            )
        }
    }

    // Each fill method sets the visibility of the badges, image and address, so the same card can
    // be rebound from one item type to the other.
    fun bindTo(model: MapItem) {
        titleTextView.text = model.title

        when (model) {
            is MapItem.Poi -> fillPoi(model)
            is MapItem.CurrentHotel -> fillHotel(model)
        }
    }

    private fun fillPoi(poi: MapItem.Poi) {
        badgesLayout.isVisible = true
        hotelImageView.isGone = true
        addressTextView.isGone = true

        // Old badges are cleared first so that rebinding never stacks more than two badges.
        badgesLayout.removeAllViews()
        badgesLayout.addView(
            PoiInfoBadgeView.create(badgesLayout, PoiInfoBadgeViewModel.Category(poi))
        )
        badgesLayout.addView(
            PoiInfoBadgeView.create(
                badgesLayout,
                PoiInfoBadgeViewModel.Distance(poi.distanceToHotel)
            )
        )
    }

    private fun fillHotel(hotel: MapItem.CurrentHotel) {
        badgesLayout.isGone = true
        addressTextView.isVisible = true
        addressTextView.text = hotel.hotel.address

        // Only the first photo id is used. With no photos the image is hidden and no request is
        // made.
        val photo = hotel.hotel.photoIds.firstOrNull()
        hotelImageView.isVisible = photo != null
        if (photo == null) return

        val url = ImageUrlProvider.hotelImage(
            photo,
            size.width,
            size.height
        )
        val request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
            .setProgressiveRenderingEnabled(true)
            .build()

        // Passing the old controller lets Fresco reuse it instead of building a fresh one on every
        // bind.
        hotelImageView.controller = Fresco.newDraweeControllerBuilder()
            .setImageRequest(request)
            .setOldController(hotelImageView.controller)
            .build()
    }

    private companion object {
        /**
         * This is the width-to-height ratio used for the non-phone image size.
         */
        const val IMAGE_RATIO = 2.46f
    }
}
