/*
 * Builds a custom bottom bar on top of BaseTransientBottomBar whose content is a
 * MaterialSnackbarView. The constructor is private, so a bar can only be created through make.
 * make looks up a parent from any view in the hierarchy, builds the content with its text and
 * default styling, wraps it, then sets the duration and margins. The setters change the content
 * view and return the same bar, so calls can be chained before show.
 */
package ru.cyvatix.ui.snackbar

import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.ixdelia.ui.snackbar.DefaultContentViewCallback
import com.ixdelia.ui.snackbar.MaterialSnackbarView
import com.ixdelia.ui.snackbar.findSuitableParentForSnackbar
import ru.cyvatix.core.R

class AsSnackbar private constructor(
    parent: ViewGroup,
    private val content: MaterialSnackbarView,
    contentViewCallback: ContentViewCallback = DefaultContentViewCallback()
) : BaseTransientBottomBar<AsSnackbar>(parent, content, contentViewCallback) {

    /**
     * Clears the background and padding of the bar's outer view, so only the content's own
     * drawable and the margins from addMargins shape what is seen.
     */
    init {
        view.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
        view.setPadding(0, 0, 0, 0)
    }

    /**
     * The caller's lambda runs first and dismiss follows, so an action never leaves the bar on
     * screen. The method returns this for chaining.
     */
    fun setAction(actionText: CharSequence, action: () -> Unit): AsSnackbar {
        content.setAction(actionText) {
            action.invoke()
            dismiss()
        }
        return this
    }

    /**
     * getText is used rather than getString, so any styling in the resource is kept; the result
     * goes to the CharSequence overload.
     */
    fun setAction(@StringRes actionTextStringRes: Int, callback: () -> Unit): AsSnackbar = setAction(
        actionText = view.resources.getText(actionTextStringRes),
        action = callback
    )

    /**
     * also returns this bar, so the call can be chained like setAction.
     */
    fun setBackground(@DrawableRes drawableRes: Int) = also {
        content.setBackground(drawableRes)
    }

    /**
     * The color resource is resolved to a color int with the view's context before it is handed to
     * the content view.
     */
    fun setTextColor(@ColorRes colorRes: Int) = also {
        val color = ContextCompat.getColor(view.context, colorRes)
        content.setTextColor(color)
    }

    fun setTextActionColor(@ColorRes colorRes: Int) = also {
        val color = ContextCompat.getColor(view.context, colorRes)
        content.setTextActionColor(color)
    }

    companion object {

        /**
         * These re-export the base durations, so callers can pass AsSnackbar.LENGTH_LONG without
         * importing BaseTransientBottomBar.
         */
        const val LENGTH_LONG = BaseTransientBottomBar.LENGTH_LONG
        const val LENGTH_SHORT = BaseTransientBottomBar.LENGTH_SHORT
        const val LENGTH_INDEFINITE = BaseTransientBottomBar.LENGTH_INDEFINITE

        /**
         * Throws IllegalArgumentException when no suitable parent is found. The content is built
         * first because the constructor needs it. Duration and margins are applied afterwards
         * because they act on the constructed bar.
         */
        fun make(view: View, text: CharSequence, duration: Int): AsSnackbar {

            // First we find a suitable parent for our custom view
            val parent = view.findSuitableParentForSnackbar()
                ?: throw java.lang.IllegalArgumentException(
                    "No suitable parent found from the given view. " +
                        "Please provide a valid view."
                )

            // We create our custom view
            val content = MaterialSnackbarView(view.context).apply {
                setText(text)
                setBackground(R.drawable.bg_material_snackbar)
                setBackgroundColorTint(ContextCompat.getColor(view.context, R.color.black_opacity_95))
            }

            // We create and return our Snackbar
            return AsSnackbar(parent, content).apply {
                setDuration(duration)
                addMargins(this)
            }
        }

        fun make(view: View, @StringRes textStringRes: Int, duration: Int): AsSnackbar =
            make(view, view.resources.getText(textStringRes), duration)

        /**
         * Applies the padding_16 dimension as the margin on all four sides. The cast throws
         * ClassCastException if the view's layoutParams are not MarginLayoutParams. The params are
         * assigned back so the view lays itself out again with the new margins.
         */
        private fun addMargins(snack: AsSnackbar) {
            val snackMargin = snack.context.resources.getDimensionPixelSize(R.dimen.padding_16)
            val params = (snack.view.layoutParams as ViewGroup.MarginLayoutParams).apply {
                setMargins(snackMargin, snackMargin, snackMargin, snackMargin)
            }

            snack.view.layoutParams = params
        }
    }
}
