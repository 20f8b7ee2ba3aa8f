/*
 * A text badge that each bind method styles for one kind of content. Badges with colour tint the
 * inflated background. A property-type badge swaps the background out, and a city badge changes
 * only the text. The only styling each bind undoes is its own, so a view is best bound once after
 * create.
 */
package com.calbelor.ui.view.badge

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getDrawable
import com.calbelor.ui.utils.kotlin.badgeIcon
import com.calbelor.ui.view.R
import com.calbelor.ui.view.badge.BadgeLayoutViewModel.DistanceBadge
import com.calbelor.ui.view.badge.BadgeLayoutViewModel.HotelBadge
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.DistanceFormatter
import kotlin.math.abs

class BadgeView(context: Context, attributeSet: AttributeSet) : AppCompatTextView(context, attributeSet) {

    fun bindTo(data: HotelBadge) {
        text = data.text
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(data.color))
        // SRC_IN recolours the background shape with the tint colour and keeps the shape's own
        // outline and alpha.
        ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC_IN)
    }

    fun bindEmptyBadge(sizeInDp: Int) {
        text = ""
        // Drops the background and sets a width of sizeInDp converted to pixels. This leaves an
        // invisible gap of fixed width.
        background = null
        layoutParams = ViewGroup.LayoutParams(AndroidUtils.dpToPx(context, sizeInDp), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun bindTo(data: DistanceBadge) {
        // The icon depends on both the distance target and the city. It goes on the start side,
        // which is the right side in right-to-left layouts.
        setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(data.distanceTarget.badgeIcon(data.cityId)), null, null, null)
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getColor(R.color.gray_464748_pct_80)))
        ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC_IN)
        text = DistanceFormatter(resources).formatShortWithFirstKmScaledToMeters(data.distance, data.unitSystem)
    }

    fun bindCity(cityName: String) {
        text = cityName
    }

    fun bindDiscount(discount: Int) {
        // The sign is dropped before formatting, so a discount of -15 and one of 15 give the same
        // text.
        text = resources.getString(R.string.hl_discount_badge, abs(discount))
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(getColor(R.color.blue_00A6F4)))
        ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC_IN)
    }

    fun bindPropertyType(propertyType: String) {
        text = propertyType
        setTextColor(getColor(R.color.gray_797A7C))
        // Here the background is replaced, not tinted, and the text gets a grey colour.
        ViewCompat.setBackground(this, getDrawable(R.drawable.hl_bkg_property_type_badge))
    }

    companion object {
        fun create(parent: ViewGroup): BadgeView {
            // Inflating against the parent gives the right layout params without attaching. The
            // caller must add the view itself. The cast fails if the layout's root is not a
            // BadgeView.
            return (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_badge, parent, false)
                    as BadgeView
        }
    }
}
