/*
 * Builds its row in code without a layout file: a 24dp icon with a 16dp end margin, then a
 * vertical column holding a 16sp title and a 14sp subtitle that starts hidden. Every setter only
 * changes one of these three child views, so they can be called in any order after construction,
 * and a subtitle appears only once it has text.
 */
package ru.cyvatix.ui.views.flight_stats_new

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

/**
 * A tinted icon beside a title and an optional subtitle, as the flight info screen lists the
 * services on board (Wi-Fi, food, power...).
 */
class IconLabelView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Pixels per dp, used to turn the dp sizes below into whole pixels, truncated.
     */
    private val density = resources.displayMetrics.density

    private val iconView = ImageView(context).apply {
        layoutParams = LayoutParams((24 * density).toInt(), (24 * density).toInt()).apply {
            marginEnd = (16 * density).toInt()
        }
    }

    private val titleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    }

    private val subtitleView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        // Stays hidden until setSubtitle gives it non-empty text.
        isVisible = false
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(iconView)
        // The column fills the space after the icon, with the title always above the subtitle.
        addView(LinearLayout(context).apply {
            orientation = VERTICAL
            addView(titleView)
            addView(subtitleView)
        })
    }

    fun setTitle(title: String) {
        titleView.text = title
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    /** A null or empty subtitle hides the subtitle line. */
    fun setSubtitle(subtitle: String?) {
        subtitleView.text = subtitle
        subtitleView.isVisible = !subtitle.isNullOrEmpty()
    }

    fun setSubtitleColor(@ColorInt color: Int) {
        subtitleView.setTextColor(color)
    }

    fun setIcon(@DrawableRes icon: Int, @ColorInt tint: Int) {
        iconView.setImageResource(icon)
        // SRC_IN keeps the icon's shape and transparency but paints it entirely in the tint
        // colour.
        iconView.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
    }
}
