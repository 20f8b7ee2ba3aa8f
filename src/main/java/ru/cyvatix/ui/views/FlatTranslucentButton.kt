/*
 * Button-like TextView with a translucent rounded background and a ripple. The context is wrapped
 * in the Widget_Button style, so that theme applies to the view. init first calls readAttrs, which
 * fills the colour and alpha fields from XML attributes or defaults. init then uses those fields
 * to set the text colour and build the ripple background.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import ru.cyvatix.base.R
import ru.cyvatix.utils.ViewCompatUtils

class FlatTranslucentButton(context: Context, attrs: AttributeSet) : TextView(
    ContextThemeWrapper(context, R.style.Widget_Button),
    attrs
) {
    private var colorRes: ColorStateList? = null
    private var backgroundNormalColor: Int = 0
    private var backgroundAlpha: Int = 0
    private var backgroundPressedColor: Int = 0
    private var backgroundPressedAlpha: Int = 0

    init {
        readAttrs(attrs)

        setTextColor(colorRes)

        val normalColor = ColorUtils.setAlphaComponent(backgroundNormalColor, backgroundAlpha)
        val pressedColor = ColorUtils.setAlphaComponent(backgroundPressedColor, backgroundPressedAlpha)
        val cornerRadius = resources.getDimensionPixelSize(
            R.dimen.flat_translucent_primary_button_corners_radius
        ).toFloat()

        // The ripple uses the pressed colour; the normal rounded rectangle is the content, and the
        // pressed rounded rectangle is the mask that keeps the ripple inside the corners.
        background = RippleDrawable(
            ColorStateList.valueOf(pressedColor),
            ViewCompatUtils.createRoundedCornersDrawable(normalColor, cornerRadius),
            ViewCompatUtils.createRoundedCornersDrawable(pressedColor, cornerRadius)
        )
    }

    private fun readAttrs(attrs: AttributeSet) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FlatTranslucentButton, 0, 0)

        // When the attribute is not set, the text colour falls back to the primary button
        // selector.
        colorRes = ta.getColorStateList(R.styleable.FlatTranslucentButton_textSelector)
        if (colorRes == null) {
            colorRes = ContextCompat.getColorStateList(context, R.color.button_primary_text_color_selector)
        }

        backgroundNormalColor = ta.getColor(
            R.styleable.FlatTranslucentButton_backgroundColor,
            ContextCompat.getColor(context, R.color.brand_primary_500)
        )

        // Alpha is given as a fraction from 0 to 1 and scaled to 0..255 with truncation: the
        // default .16 becomes 40.
        backgroundAlpha = (ta.getFloat(R.styleable.FlatTranslucentButton_backgroundAlpha, .16f) * 255).toInt()

        backgroundPressedColor = ta.getColor(
            R.styleable.FlatTranslucentButton_backgroundPressedColor,
            ContextCompat.getColor(context, R.color.brand_primary_500)
        )

        // The default .5 becomes 127.5, which truncates to 127.
        backgroundPressedAlpha = (ta.getFloat(
            R.styleable.FlatTranslucentButton_backgroundPressedAlpha,
            .5f
        ) * 255).toInt()

        ta.recycle()
    }
}
