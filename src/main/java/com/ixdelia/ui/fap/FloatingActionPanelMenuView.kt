package com.ixdelia.ui.fap

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.forEachIndexed
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.dpToPx
import com.ixdelia.ui.R

/**
 * A horizontal LinearLayout that shows each item of a MenuBuilder as a text view with a start
 * icon, separated by an optional divider. The builder arrives through initialize. The presenter
 * then calls buildMenuView to create the children or updateMenuView to refresh them. A click calls
 * performItemAction on the builder. An item is enabled only while both the item and this layout
 * are enabled.
 */
internal class FloatingActionPanelMenuView(
    context: Context,
    private val textStyleResId: Int,
    private val textColor: ColorStateList? = null,
    private val iconTint: ColorStateList? = null,
    divider: Drawable? = null
) : LinearLayout(context), MenuView {

    /**
     * Uses the default text appearance with no colour, icon tint or divider.
     */
    constructor(context: Context) : this(context, R.style.FloatingActionPanel_TextAppearance)

    private var menu: MenuBuilder? = null

    var presenter: FloatingActionPanelMenuPresenter? = null

    private val paddingDrawable = dpToPx(8).toInt()
    private val paddingHorizontal = dpToPx(12).toInt()
    private val paddingHorizontalEnd = dpToPx(16).toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        // With a divider, it is drawn only between items, never before the first or after the
        // last.
        showDividers =
            if (divider != null) LinearLayout.SHOW_DIVIDER_MIDDLE else LinearLayout.SHOW_DIVIDER_NONE
        dividerDrawable = divider
    }

    fun buildMenuView() {
        // Clearing first keeps each child's index equal to its item's index, which updateMenuView
        // relies on.
        removeAllViews()

        val outValue = TypedValue()
        // Resolves the theme's selectable background so every item shows touch feedback.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        val selectItemBackgroundRes = outValue.resourceId

        menu?.forEachIndexed { index, item ->
            AppCompatTextView(context).apply {
                text = item.title
                gravity = Gravity.CENTER
                setTextAppearance(context, textStyleResId)
                // Without a colour list, the colour from the text appearance stays in effect.
                textColor?.let { setTextColor(it) }
                setBackgroundResource(selectItemBackgroundRes)
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
                supportCompoundDrawablesTintList = iconTint
                compoundDrawablePadding = paddingDrawable

                // The last item gets the wider end padding; with three items, index 2 gives 3,
                // which equals size().
                if ((index + 1) == menu?.size()) {
                    setPaddingRelative(
                        paddingHorizontal,
                        0,
                        paddingHorizontalEnd,
                        0
                    )
                } else {
                    setPaddingRelative(
                        paddingHorizontal,
                        0,
                        paddingHorizontal,
                        0
                    )
                }

                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        // Passes through the builder, whose callback the panel set to forward the
                        // item to onItemSelected.
                        menu?.performItemAction(item, presenter, 0)
                    }
                })

                // Both flags must be true, so disabling the layout disables every item whatever
                // the item's own state.
                isEnabled = item.isEnabled && this@FloatingActionPanelMenuView.isEnabled

                addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
            }
        }
    }

    fun updateMenuView() {
        // Requires that buildMenuView has run for the current items, since each child is looked up
        // by its item's index.
        menu?.forEachIndexed { index, item ->
            (getChildAt(index) as TextView).apply {
                text = item.title
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.icon, null, null, null)
                isEnabled = item.isEnabled && this@FloatingActionPanelMenuView.isEnabled
            }
        }
    }

    override fun initialize(menu: MenuBuilder) {
        this.menu = menu
    }

    /**
     * 0 means no window animation resource is supplied.
     */
    override fun getWindowAnimations(): Int = 0
}
