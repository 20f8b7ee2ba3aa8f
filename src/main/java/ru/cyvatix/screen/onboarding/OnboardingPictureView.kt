/*
 * Shows one onboarding picture from an inflated layout. setData shows or hides the badge, then
 * styles the image as a plain photo or a tinted icon before setting its drawable.
 */
package ru.cyvatix.screen.onboarding

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import ru.cyvatix.base.R

class OnboardingPictureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * Attaching the inflated layout to this view makes its children reachable through the
     * findViewById calls below.
     */
    init {
        (context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.onboarding_picture_view, this, true)
    }

    fun setData(data: OnboardingPictureViewModel) {
        findViewById<TextView>(R.id.tvBadge).apply {
            // GONE rather than INVISIBLE, so a hidden badge takes no space in the layout.
            visibility = if (data.showNewBadge) View.VISIBLE else View.GONE
        }
        selectImageViewMode(data.isPhoto, data.tintColor)
        findViewById<AppCompatImageView>(R.id.image)
            .setImageResource(data.drawableResource)
    }

    /**
     * Photos clear the background, padding and tint, so the drawable shows in its own colours.
     * Icons get the rounded background and a tint.
     */
    private fun selectImageViewMode(isPhoto: Boolean, tintColor: Int) {
        if (isPhoto) {
            findViewById<AppCompatImageView>(R.id.image).background = null
            findViewById<AppCompatImageView>(R.id.image).setPadding(0, 0, 0, 0)
            ImageViewCompat.setImageTintList(findViewById<AppCompatImageView>(R.id.image), null)
        } else {
            findViewById<AppCompatImageView>(R.id.image).setBackgroundResource(R.drawable.bg_light_blue_rounded_rect)
            // tintColor is a colour resource id resolved through ContextCompat, not a packed
            // colour value.
            val colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, tintColor))
            ImageViewCompat.setImageTintList(
                findViewById<AppCompatImageView>(R.id.image),
                colorStateList
            )
        }
    }
}
