/*
 * Toolbar that shows one of a fixed set of navigation icons, chosen by an integer mode. The
 * constructor reads the mode and a tint color from styled attributes, then setNavigationMode
 * builds the icon through createNavigationIcon, tints it and installs it as the toolbar's
 * navigation icon.
 */
package cyvatix.common.ui.widget.appbar

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.R as AppCompatR
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import cyvatix.common.ui.widget.R

open class AppBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = AppCompatR.attr.toolbarStyle
) : Toolbar(context, attrs, defStyle) {

    companion object {
        const val NAVIGATION_TYPE_NONE = 0
        const val NAVIGATION_TYPE_BACK = 1
        const val NAVIGATION_TYPE_CLOSE = 2
        const val NAVIGATION_TYPE_SEARCH = 3
    }

    /**
     * Read once in init; a value of 0 turns tinting off in setNavigationMode.
     */
    private val navigationIconColor: Int

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.AppBar, defStyle, 0)

        val navigationMode = array.getInt(R.styleable.AppBar_navigationType, NAVIGATION_TYPE_NONE)
        navigationIconColor = array.getColor(R.styleable.AppBar_navigationIconColor, Color.WHITE)
        array.recycle()

        // Runs after navigationIconColor is assigned, because setNavigationMode reads it.
        setNavigationMode(navigationMode)
    }

    fun setNavigationMode(navMode: Int) {
        val icon = createNavigationIcon(navMode)
        val iconColor = navigationIconColor
        // SRC_ATOP keeps the icon's shape but paints it in the tint color.
        if (iconColor != 0 && icon != null) {
            icon.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP)
        }
        // Modes with no icon set null, which clears any icon set earlier.
        navigationIcon = icon
    }

    private fun createNavigationIcon(navMode: Int): Drawable? {
        return when (navMode) {
            NAVIGATION_TYPE_BACK -> createArrowDrawable()
            NAVIGATION_TYPE_CLOSE -> ContextCompat.getDrawable(context, R.drawable.ic_appbar_close)
            NAVIGATION_TYPE_SEARCH -> ContextCompat.getDrawable(context, R.drawable.ic_appbar_search)
            NAVIGATION_TYPE_NONE -> null
            else -> null
        }
    }

    private fun createArrowDrawable(): DrawerArrowDrawable {
        return DrawerArrowDrawable(context).apply {
            // Progress 1 draws the arrow state rather than the three-bar state.
            progress = 1f
            alpha = 0xFF
        }
    }
}
