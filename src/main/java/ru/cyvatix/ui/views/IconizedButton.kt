/*
 * A button built from a ConstraintLayout holding an icon and a text view, themed through a
 * Widget_Button wrapper and configured from ib-prefixed XML attributes. Text, colour, size, caps
 * and icon calls pass straight to the child views. iconMargin and iconGravity re-run
 * constraintIcon on every assignment. That method clones the current constraints, moves the icon
 * for the chosen gravity and applies the result back, so the gravity set at the end of readAttrs
 * produces the final layout.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.PARENT_ID
import kotlinx.android.synthetic.main.button_iconized.view.*
import ru.cyvatix.base.R
import ru.cyvatix.ui.views.IconizedButton.IconGravity.*

class IconizedButton(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(ContextThemeWrapper(context, R.style.Widget_Button), attrs) {

    // Margin for the button-start, text-end and center placements; the text-start chain does not
    // use it.
    var iconMargin: Int = 0
        set(value) {
            field = value
            constraintIcon()
        }
    // Defaults to button start; ofId falls back to the same placement when ibIconGravity is
    // absent.
    var iconGravity: IconGravity = ICON_GRAVITY_BUTTON_START
        set(value) {
            field = value
            constraintIcon()
        }

    init {
        LayoutInflater.from(context).inflate(R.layout.button_iconized, this, true)

        // Elevation comes from a dimension resource converted to a float in pixels.
        elevation = resources.getDimensionPixelSize(R.dimen.default_button_elevation).toFloat()

        readAttrs(attrs)
    }

    fun setText(value: CharSequence?) {
        tvText.text = value
    }

    fun getText() = tvText.text

    fun setTextColor(@ColorInt colorRes: Int) {
        tvText.setTextColor(colorRes)
    }

    fun setText(@StringRes textRes: Int) {
        tvText.setText(textRes)
    }

    // Size is in pixels; zero or negative values are ignored, which is how an absent ibTextSize,
    // read as 0f, keeps the size the layout gave tvText.
    fun setTextSize(size: Float) {
        if (size > 0) {
            tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    fun setIconResource(@DrawableRes iconRes: Int) {
        ivIcon.setImageResource(iconRes)
    }

    // Only dims the view to 16% opacity; clickability and enabled state are untouched.
    fun setInactive(inactive: Boolean) {
        alpha = if (inactive) 0.16f else 1f
    }

    private fun constraintIcon() {
        when (iconGravity) {
            ICON_GRAVITY_BUTTON_START -> {
                constrainIconToButtonStart()
            }
            ICON_GRAVITY_TEXT_START -> {
                constrainIconToTextStart()
            }
            ICON_GRAVITY_TEXT_END -> {
                constrainIconToTextEnd()
            }
            ICON_GRAVITY_CENTER -> {
                constrainIconToCenter()
            }
        }
    }

    private fun constrainIconToButtonStart() {
        val constraintSet = ConstraintSet()
        // Cloning first keeps every constraint from the inflated layout; only the icon's start
        // link is replaced.
        constraintSet.clone(this)
        constraintSet.clear(R.id.ivIcon, ConstraintSet.START)
        constraintSet.connect(R.id.ivIcon, ConstraintSet.START, PARENT_ID, ConstraintSet.START, iconMargin)
        constraintSet.applyTo(this)
    }

    private fun constrainIconToTextEnd() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.clear(R.id.ivIcon, ConstraintSet.START)
        // Places the icon after the text, offset by iconMargin.
        constraintSet.connect(R.id.ivIcon, ConstraintSet.START, R.id.tvText, ConstraintSet.END, iconMargin)
        constraintSet.applyTo(this)
    }

    private fun constrainIconToTextStart() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.clear(R.id.ivIcon, ConstraintSet.END)
        constraintSet.clear(R.id.ivIcon, ConstraintSet.START)
        constraintSet.clear(R.id.tvText, ConstraintSet.END)
        constraintSet.clear(R.id.tvText, ConstraintSet.START)
        // Icon and text become a packed chain between both parent edges, so the pair is centred as
        // a group with the icon first; both sides are cleared beforehand so old links do not fight
        // the chain.
        constraintSet.createHorizontalChainRtl(PARENT_ID, ConstraintSet.START, PARENT_ID, ConstraintSet.END, intArrayOf(R.id.ivIcon, R.id.tvText), null, ConstraintSet.CHAIN_PACKED)
        constraintSet.applyTo(this)
    }

    private fun constrainIconToCenter() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.clear(R.id.ivIcon, ConstraintSet.START)
        // Linking both sides to the parent with equal margins centres the icon horizontally, e.g.
        // 16px of space kept on each side.
        constraintSet.connect(R.id.ivIcon, ConstraintSet.START, PARENT_ID, ConstraintSet.START, iconMargin)
        constraintSet.clear(R.id.ivIcon, ConstraintSet.END)
        constraintSet.connect(R.id.ivIcon, ConstraintSet.END, PARENT_ID, ConstraintSet.END, iconMargin)
        constraintSet.applyTo(this)
    }

    private fun readAttrs(attrs: AttributeSet?) {
        val array = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.IconizedButton,
                0, 0)
        with(array) {
            // Falls back to the padding_16 dimension when ibIconMargin is absent.
            iconMargin = getDimensionPixelSize(R.styleable.IconizedButton_ibIconMargin, resources.getDimensionPixelSize(R.dimen.padding_16))
            setAllCaps(getBoolean(R.styleable.IconizedButton_ibTextAllCaps, false))
            setText(getString(R.styleable.IconizedButton_ibText))
            setIconResource(getResourceId(R.styleable.IconizedButton_ibIcon, 0))
            // A missing ibBackground passes 0, which removes the background.
            setBackgroundResource(getResourceId(R.styleable.IconizedButton_ibBackground, 0))
            // Without ibTextColor, the colour tvText already has from the layout is reapplied.
            setTextColor(getColor(R.styleable.IconizedButton_ibTextColor, tvText.currentTextColor))
            setTextSize(getDimension(R.styleable.IconizedButton_ibTextSize, 0f))
            // ofId throws for any stored value it does not know; the default id 1 selects button
            // start.
            iconGravity = IconGravity.ofId(getInt(R.styleable.IconizedButton_ibIconGravity, ICON_GRAVITY_BUTTON_START_ID))
        }
        array.recycle()
    }

    fun setAllCaps(allCaps: Boolean) {
        tvText.setAllCaps(allCaps)
    }

    enum class IconGravity {
        ICON_GRAVITY_BUTTON_START,
        ICON_GRAVITY_CENTER,
        ICON_GRAVITY_TEXT_END,
        ICON_GRAVITY_TEXT_START;

        companion object {
            /**
             * Ids 1, 2 and 3 map to button start, text end and text start; any other value throws
             * IllegalStateException, and ICON_GRAVITY_CENTER has no id here, so it is reached only
             * by setting iconGravity in code.
             */
            fun ofId(id: Int): IconGravity = when (id) {
                ICON_GRAVITY_BUTTON_START_ID -> ICON_GRAVITY_BUTTON_START
                ICON_GRAVITY_TEXT_END_ID -> ICON_GRAVITY_TEXT_END
                ICON_GRAVITY_TEXT_START_ID -> ICON_GRAVITY_TEXT_START
                else -> throw IllegalStateException("no value for id")
            }
        }
    }

    // Integer values of the ibIconGravity attribute, matched one by one in ofId.
    companion object {
        private const val ICON_GRAVITY_BUTTON_START_ID = 1
        private const val ICON_GRAVITY_TEXT_END_ID = 2
        private const val ICON_GRAVITY_TEXT_START_ID = 3
    }
}
