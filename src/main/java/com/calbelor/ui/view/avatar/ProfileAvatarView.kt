/*
 * A composite avatar view that inflates its own layout: a circular photo, a small bordered icon
 * placed on a circle around the photo, and a name label. The layout type, read from XML attributes
 * at construction, scales every default size. onFinishInflate applies these sizes, and bindTo then
 * fills in the content from a ProfileAvatarViewModel.
 */
package com.calbelor.ui.view.avatar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.setPadding
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getSize
import com.facebook.drawee.generic.RoundingParams
import com.calbelor.ui.view.R
import kotlinx.android.synthetic.main.hl_view_profile_avatar.view.*

class ProfileAvatarView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    // Set once in init; setUpLayout reads it, so it must not run before construction finishes.
    private lateinit var layoutType: LayoutType

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutInflater.inflate(R.layout.hl_view_profile_avatar, this, true)
        val styledAttrs = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ProfileAvatarView,
            0,
            0
        )
        // The attribute's integer is used as an ordinal: 0, also the default when unset, selects
        // COLLAPSED, and 1 selects EXPANDED.
        layoutType = LayoutType.values()[styledAttrs.getInt(R.styleable.ProfileAvatarView_layoutType, 0)]
        // The TypedArray is recycled once the single value has been read.
        styledAttrs.recycle()
    }

    // Each call overwrites the text, photo and icon from the model and leaves the sizes set by
    // setUpLayout untouched.
    fun bindTo(viewModel: ProfileAvatarViewModel) {
        nameView.text = viewModel.name
        photoView.setImageURI(viewModel.photoUrl)
        socialNetworkIconView.setImageResource(viewModel.socialNetworkStyle.icon)
        socialNetworkIconView.setBackgroundColor(getColor(viewModel.socialNetworkStyle.backgroundColor))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setUpLayout()
    }

    private fun setUpLayout() {
        // photo
        photoView.layoutParams = photoView.layoutParams
            .also {
                // Sizes are integer pixel dimensions times the scale factor, so a 40px default
                // becomes 80px when EXPANDED.
                it.width = getSize(R.dimen.hl_profile_avatar_default_photo_size) * layoutType.scaleFactor
                it.height = getSize(R.dimen.hl_profile_avatar_default_photo_size) * layoutType.scaleFactor
            }
        // Fresco rounding clips the photo to a circle.
        photoView.hierarchy.roundingParams = RoundingParams.asCircle()

        // icon
        socialNetworkIconView.layoutParams = (socialNetworkIconView.layoutParams as ConstraintLayout.LayoutParams)
            .also {
                it.width = getSize(R.dimen.hl_profile_avatar_default_social_network_icon_size) * layoutType.scaleFactor
                it.height = getSize(R.dimen.hl_profile_avatar_default_social_network_icon_size) * layoutType.scaleFactor
                // Half the photo size is the photo's radius, which puts the icon's center on the
                // photo's rim. The division happens before scaling, so a 45px photo gives 22, and
                // then 44 when EXPANDED.
                it.circleRadius = getSize(R.dimen.hl_profile_avatar_default_photo_size) / 2 * layoutType.scaleFactor
            }
        socialNetworkIconView.setPadding(getSize(R.dimen.hl_profile_avatar_default_social_network_icon_padding) * layoutType.scaleFactor)
        socialNetworkIconView.setBorderColor(Color.WHITE)
        socialNetworkIconView.setBorderWidth((getSize(R.dimen.hl_profile_avatar_default_social_network_icon_border_width)) * layoutType.scaleFactor)

        // name
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSize(R.dimen.hl_profile_avatar_default_name_text_size).toFloat() * layoutType.scaleFactor)
    }

    // Each factor multiplies every default dimension in setUpLayout.
    private enum class LayoutType(val scaleFactor: Int) {
        COLLAPSED(1), EXPANDED(2)
    }
}
