/*
 * A menu row with an icon and a label, built from XML attributes that pick one of two layouts and
 * give an optional starting icon, text and colors. The init block reads the attributes and fixes
 * the active and inactive colors, then calls setUp, which inflates the chosen layout and applies
 * those values. After that, the public setters change the shown views directly. setActive switches
 * the icon tint and the text color between the two fixed colors.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import kotlinx.android.synthetic.main.view_profile_menu_horizontal.view.*
import ru.cyvatix.base.R

class ProfileMenuItemView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * Remembers the last icon set by attribute or by setIcon; 0 means no icon, and setUp then
     * leaves the layout's image unchanged.
     */
    @DrawableRes
    private var iconId: Int
    private var text: String?
    private val orientation: Int
    @ColorInt private val textColor: Int
    @ColorInt private val iconColor: Int
    @ColorInt
    private val activeColor: Int
    @ColorInt
    private val inactiveColor: Int

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProfileMenuItemView)
        with(typedArray) {
            iconId = getResourceId(R.styleable.ProfileMenuItemView_pm_icon, 0)
            text = getString(R.styleable.ProfileMenuItemView_pm_text)
            // Any value other than ORIENTATION_HORIZONTAL (0) makes setUp inflate the vertical
            // layout.
            orientation = getInt(R.styleable.ProfileMenuItemView_pm_orientation, ORIENTATION_HORIZONTAL)
            // A default of 0 marks the color as unset, so setUp keeps the layout's own color; as a
            // result, fully transparent (0) cannot be requested through this attribute.
            textColor = getColor(R.styleable.ProfileMenuItemView_pm_text_color, 0)
            iconColor = getColor(R.styleable.ProfileMenuItemView_pm_icon_color, 0)
            recycle()
        }
        activeColor = ContextCompat.getColor(context, R.color.brand_primary_500)
        inactiveColor = Color.BLACK
        // Must run after every field is assigned, because setUp reads them, and ivIcon and tvText
        // exist only once the layout is inflated.
        setUp()
    }

    fun setText(text: String?) {
        this.text = text
        tvText.text = text
    }

    fun setActive(isActive: Boolean) {
        if(isActive) {
            ivIcon.setColorFilter(activeColor)
            tvText.setTextColor(activeColor)
            ivIcon.alpha = 1F
            tvText.alpha = 1F
        } else {
            ivIcon.setColorFilter(inactiveColor)
            tvText.setTextColor(inactiveColor)
            ivIcon.alpha = .6F
            tvText.alpha = .87F
        }
    }

    fun setIcon(@DrawableRes iconId: Int) {
        this.iconId = iconId
        ivIcon.setImageResource(iconId)
    }

    fun setTextColor(@ColorInt textColor: Int) {
        tvText.setTextColor(textColor)
    }

    fun setIconColor(@ColorInt iconColor: Int) {
        ivIcon.setColorFilter(iconColor)
    }

    private fun setUp() {
        if (orientation == ORIENTATION_HORIZONTAL) {
            LayoutInflater.from(context).inflate(R.layout.view_profile_menu_horizontal, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.item_profile_menu_vertical, this, true)
        }
        if (iconId != 0) {
            ivIcon.setImageResource(iconId)
        }
        if (text != null) {
            tvText.text = text
        }
        if (textColor != 0) {
            setTextColor(textColor)
        }
        if (iconColor != 0) {
            setIconColor(iconColor)
        }
    }

    companion object {
        private const val ORIENTATION_HORIZONTAL = 0
        private const val ORIENTATION_VERTICAL = 1
    }
}
