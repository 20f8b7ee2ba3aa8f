/*
 * A ConstraintLayout that inflates the snackbar layout into itself and offers setters for the
 * message, an action button, the background drawable, the background tint and the text colors.
 * Each text setter looks up its TextView by id on every call. checkNotNull throws
 * IllegalStateException if the inflated layout lacks tvText or tvAction.
 */
package com.ixdelia.ui.snackbar

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import cyvatix.common.ui.util.getDrawable
import com.ixdelia.ui.R

class MaterialSnackbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        View.inflate(context, R.layout.view_as_snackbar, this)
        // This lets children draw into the padding area instead of being clipped at it.
        clipToPadding = false
    }

    fun setText(text: CharSequence) {
        checkNotNull(findViewById<TextView>(R.id.tvText)).text = text
    }

    /**
     * Calling this again replaces the action text and click listener and leaves the view visible.
     */
    fun setAction(actionText: CharSequence, action: () -> Unit) {
        checkNotNull(findViewById<TextView>(R.id.tvAction)).apply {
            visibility = View.VISIBLE
            text = actionText
            setOnClickListener { action() }
        }
    }

    fun setBackground(@DrawableRes drawableRes: Int) {
        background = getDrawable(drawableRes)
    }

    fun setBackgroundColorTint(@ColorInt color: Int) {
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(color))
        // SRC_IN paints the tint color only where the background drawable has pixels, so the
        // drawable keeps its shape and alpha but takes on the tint color.
        ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC_IN)
    }

    fun setTextColor(@ColorInt color: Int) {
        checkNotNull(findViewById<TextView>(R.id.tvText)).setTextColor(color)
    }

    fun setTextActionColor(@ColorInt color: Int) {
        checkNotNull(findViewById<TextView>(R.id.tvAction)).setTextColor(color)
    }
}
