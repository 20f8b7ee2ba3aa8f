/*
 * Fills a hotel card layout from a SharingHotelCardViewData: the badges, the price and stay dates,
 * stars or a property type label, the name, and the first hotel photo. bindTo fills all the text
 * and badge views at once. The photo is fetched through the Fresco pipeline from onMeasure, sized
 * to the photo view's measured width and height. Each load outcome goes into a BehaviorRelay that
 * callers read through observeImageLoading. Because onMeasure reads data, bindTo must run before
 * the view is first measured outside edit mode.
 */
package com.calbelor.ui.screen.hotel.sharing

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.format.DateUtils
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.facebook.common.executors.UiThreadImmediateExecutorService
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.calbelor.api.ImageUrlProvider
import com.calbelor.api.model.Badge
import com.calbelor.api.model.Hotel
import com.calbelor.api.model.PropertyType
import com.calbelor.core.R
import com.calbelor.core.search.di.CoreSearchComponent
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.ui.view.badge.BadgeFlexboxLayout
import com.calbelor.ui.view.badge.BadgeLayoutViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.kotlin.time
import io.reactivex.Observable
import kotlin.math.max

class SharingHotelCardView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Set only by bindTo; onMeasure reads it, so a measure pass before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var data: SharingHotelCardViewData
    /**
     * A BehaviorRelay replays its latest value, so an observer that subscribes after the load
     * finished still receives the result.
     */
    private val imageLoadingRelay = BehaviorRelay.create<Boolean>()

    /**
     * Only the synchronous views are filled here; the photo request starts on the next measure
     * pass.
     */
    fun bindTo(data: SharingHotelCardViewData) {
        this.data = data
        setUpBadges(data)
        setUpPriceContainer()
        setUpStartsAndProperty(data.hotel)
    }

    private fun setUpBadges(data: SharingHotelCardViewData) {
        val badgesFlexbox: BadgeFlexboxLayout = findViewById(R.id.badgesFlexbox)
        // Only badges whose showOnSearchCard is true are shown; the hotel rating goes to the same
        // flexbox.
        val hotelBadges = data.hotel.badges.filter(Badge::showOnSearchCard).map {
            BadgeLayoutViewModel.HotelBadge(it.label, it.color)
        }
        badgesFlexbox.bindTo(
            BadgeLayoutViewModel(hotelBadges, rating = data.hotel.rating)
        )
    }

    private fun setUpPriceContainer() {
        // Destructuring is by position: the hotel is skipped, then offer, currency, checkIn and
        // checkOut, so reordering the data class fields would change what is read here.
        val (_, offer, priceCurrency, checkIn, checkOut) = data
        // All four values are needed; if any one is null, the whole price container is hidden
        // rather than partly filled.
        if (offer != null && priceCurrency != null && checkIn != null && checkOut != null) {
            val priceView = findViewById<TextView>(R.id.priceView)
            priceView.text = CoreSearchComponent.get().priceFormatter().format(offer.price, priceCurrency)
            val nightsView = findViewById<TextView>(R.id.nightsView)
            nightsView.text = context.getString(R.string.hl_short_dates,
                getFormattedDate(checkIn.time),
                getFormattedDate(checkOut.time))
        } else {
            val priceContainer = findViewById<LinearLayout>(R.id.priceContainer)
            priceContainer.isVisible = false
        }
    }

    /**
     * Shows day and month as numbers, without the year, in the order used by the device locale.
     */
    private fun getFormattedDate(millis: Long) = DateUtils.formatDateTime(context, millis,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR or DateUtils.FORMAT_NUMERIC_DATE)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Skipped in edit mode (layout preview), where data is not bound and Fresco is not used.
        if (!isInEditMode) {
            // Runs after super.onMeasure so the photo view already has measured sizes; every
            // measure pass starts a new image request.
            setUpImage(data, findViewById<ImageView>(R.id.photoView).measuredWidth, findViewById<ImageView>(R.id.photoView).measuredHeight)
        }
    }

    /**
     * Exposed as a read-only Observable, so callers cannot push values into the relay.
     */
    fun observeImageLoading(): Observable<Boolean> = imageLoadingRelay

    private fun setUpImage(data: SharingHotelCardViewData, width: Int, height: Int) {
        // Only the first photo id is used; with no photos the load counts as done and true is
        // emitted at once.
        val hotelImageId = data.hotel.photoIds.firstOrNull()
        if (hotelImageId != null) {
            val imageRequest = ImageRequestBuilder
                .newBuilderWithSource(
                    Uri.parse(
                        ImageUrlProvider.hotelImage(
                            hotelImageId,
                            width,
                            height
                        )
                    )
                )
                .setProgressiveRenderingEnabled(true)
                .build()
            val dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, Any())
            // The immediate UI-thread executor runs these callbacks on the main thread, so they
            // can touch views directly.
            dataSource.subscribe(object : BaseBitmapDataSubscriber() {

                override fun onNewResultImpl(bitmap: Bitmap?) {
                    findViewById<ImageView>(R.id.placeholderImage).isVisible = false
                    // The pipeline's bitmap is only guaranteed valid during this callback, so a
                    // copy is set; a null config falls back to ARGB_8888.
                    findViewById<ImageView>(R.id.photoView).setImageBitmap(
                        bitmap?.let { it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) }
                    )
                    imageLoadingRelay.accept(true)
                }

                // On failure the photo view is hidden and the placeholder stays visible; false
                // tells observers the load failed.
                override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
                    findViewById<ImageView>(R.id.photoView).isVisible = false
                    imageLoadingRelay.accept(false)
                }

            }, UiThreadImmediateExecutorService.getInstance())
        } else {
            imageLoadingRelay.accept(true)
        }
    }

    private fun setUpStartsAndProperty(hotel: Hotel) {
        // A property type label replaces stars only when stars is 0 and the type is not OTHER;
        // with 0 stars and OTHER, the else branch shows five empty stars.
        if (hotel.stars == 0 && hotel.extendedPropertyType != PropertyType.Extended.OTHER) {
            findViewById<TextView>(R.id.propertyTypeView).run {
                text = hotel.extendedPropertyType.propertyName(this@SharingHotelCardView.resources)
                isVisible = true
            }
            findViewById<RatingBar>(R.id.starsView).isVisible = false
        } else {
            findViewById<TextView>(R.id.propertyTypeView).isVisible = false
            findViewById<RatingBar>(R.id.starsView).run {
                // Shows at least five star slots: 3 stars gives 5 slots with 3 filled, and 6 stars
                // gives 6 slots.
                numStars = max(5, hotel.stars)
                progress = hotel.stars
                isVisible = true
            }
        }
        findViewById<TextView>(R.id.nameView).text = hotel.name
    }
}
