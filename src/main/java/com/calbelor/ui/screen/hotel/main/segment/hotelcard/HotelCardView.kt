/*
 * Renders a HotelCardModel in a constraint layout inflated from a card layout. The constructor
 * reads the end padding for the top badge row from XML attributes. bindTo skips repeated models,
 * then either hides the text views and badges for Empty or fills photos, badges, name, stars and
 * property type for Content. Visibility depends on the device kind: name, rating, property type
 * and top badges show on tablets, and bottom badges show on phones. Photo actions from the pager
 * reach callers through observeUiActions.
 */
package com.calbelor.ui.screen.hotel.main.segment.hotelcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.api.model.PropertyType
import com.calbelor.core.R
import com.calbelor.ui.utils.kotlin.propertyName
import com.calbelor.ui.view.badge.BadgeFlexboxLayout
import com.calbelor.ui.view.image.HotelPhotoViewAction
import com.calbelor.ui.view.image.ImageListData
import com.calbelor.ui.view.image.ImageRecyclerView
import com.calbelor.utils.AndroidUtils

import io.reactivex.Observable

class HotelCardView(
        context: Context,
        attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

    /**
     * This is the last bound model. It starts as Empty, so binding Empty first does nothing and
     * leaves the layout's inflated visibility.
     */
    private var model: HotelCardModel = HotelCardModel.Empty
    private var badgesPaddingEnd: Int = 0

    init {
        val view = inflate(context, R.layout.hl_hotel_segment_card, this)

        // Styled attributes must be recycled after reading, which the trailing recycle call does
        // once the padding is set.
        view.context.theme.obtainStyledAttributes(attributeSet, R.styleable.HotelCardView, 0, 0).apply {
            badgesPaddingEnd = getDimension(R.styleable.HotelCardView_hcv_badgesPaddingEnd, 0f).toInt()
            view.run {
                findViewById<BadgeFlexboxLayout>(R.id.topBadgesContainer).run {
                    // Only the end padding is replaced; start, top and bottom keep their layout
                    // values.
                    setPaddingRelative(paddingStart, paddingTop, badgesPaddingEnd, paddingBottom)
                }
            }
        }.recycle()
    }

    fun observeUiActions(): Observable<HotelPhotoViewAction> {
        return findViewById<ImageRecyclerView>(R.id.photoPagerView).observePhotoActions()
    }

    fun bindTo(model: HotelCardModel) {
        // Data-class equality lets an identical Content skip all rebinding work.
        if (this.model == model) return
        this.model = model
        if (model is HotelCardModel.Empty) {
            setUpEmpty()
        } else if (model is HotelCardModel.Content) {
            setUpContent(model)
        }
    }

    /**
     * The photo pager and the no-photo placeholder keep their current state.
     */
    private fun setUpEmpty() {
        setUpBadgeVisibility(false)
        findViewById<TextView>(R.id.name).visibility = View.GONE
        findViewById<RatingBar>(R.id.stars).visibility = View.GONE
        findViewById<TextView>(R.id.propertyTypeView).visibility = View.GONE
    }

    private fun setUpContent(model: HotelCardModel.Content) {
        setUpPhotoPagerView(model)
        setUpBadgeVisibility(true)
        findViewById<BadgeFlexboxLayout>(R.id.topBadgesContainer).bindTo(model.baseBadgesModel)
        findViewById<HotelCardBadgeLayout>(R.id.bottomBadgesContainer).bindTo(model.fullBadgesModel)
        // Without stars, a known property type is shown in place of the rating
        val isCottage = model.stars == 0 && model.propertyType != PropertyType.Extended.OTHER
        val isTablet = AndroidUtils.isTablet(context)
        findViewById<TextView>(R.id.name).visibility = if (isTablet) View.VISIBLE else View.GONE
        // On a tablet, stars 0 with a known type shows the type text and hides the rating, while
        // stars 3 shows the rating. On a phone, both stay hidden.
        findViewById<RatingBar>(R.id.stars).visibility = if (!isCottage && isTablet) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.propertyTypeView).visibility = if (isCottage && isTablet) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.name).text = model.name
        findViewById<RatingBar>(R.id.stars).run {
            // numStars never goes below five, and stars 7 widens it to seven.
            numStars = Math.max(5, model.stars)
            progress = model.stars
        }
        findViewById<TextView>(R.id.propertyTypeView).text = model.propertyType.propertyName(resources)
    }

    private fun setUpBadgeVisibility(visible: Boolean) {
        findViewById<BadgeFlexboxLayout>(R.id.topBadgesContainer).visibility = if (visible && AndroidUtils.isTablet(context)) View.VISIBLE else View.GONE
        // Tablet and phone are checked by separate calls, so each container shows only on its
        // matching device kind.
        findViewById<HotelCardBadgeLayout>(R.id.bottomBadgesContainer).visibility = if (visible && AndroidUtils.isPhone(context)) View.VISIBLE else View.GONE
    }

    private fun setUpPhotoPagerView(model: HotelCardModel.Content) {
        val hasPhotos = model.photoIds.isNotEmpty()
        findViewById<ImageRecyclerView>(R.id.photoPagerView).visibility = if (hasPhotos) View.VISIBLE else View.GONE
        // Exactly one of the pager and the placeholder is visible.
        findViewById<FrameLayout>(R.id.noPhotoPlaceHolder).visibility = if (hasPhotos) View.GONE else View.VISIBLE
        // The pager is bound only when photos exist, so for an empty list it keeps its previous
        // data while hidden.
        if (hasPhotos) {
            findViewById<ImageRecyclerView>(R.id.photoPagerView).bindTo(ImageListData(model.photoIds, model.initialPhotoIndex))
        }
    }
}
