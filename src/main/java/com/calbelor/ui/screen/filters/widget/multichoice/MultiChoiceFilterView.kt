/*
 * Lays out a tappable filter row with a title, a selection label and a shimmer placeholder, and
 * fills it from a MultiChoiceFilterModel. Subclasses supply the title and the click action. bindTo
 * switches the row between a dimmed, disabled loading state and an enabled state whose label sums
 * up how many items are checked.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getString
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.utils.kotlin.format
import com.calbelor.utils.kotlin.getFloatDimension
import kotlinx.android.synthetic.main.hl_view_filter_multi_choice.view.*

abstract class MultiChoiceFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.hl_view_filter_multi_choice, this, true)
        isClickable = true
        background =
            ContextCompat.getDrawable(context, android.R.color.white)
        // Resolves the theme's selectable background so the row shows the standard touch feedback
        // as its foreground, above the white background.
        val outValue = TypedValue()
        context.theme
            .resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
        foreground =
            ContextCompat.getDrawable(context, outValue.resourceId)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The title is set here because title is abstract and subclass state is not ready
        // during init.
        titleView.text = title

        // Taps reach the subclass's onClick through this listener's onSafeClick.
        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                onClick()
            }
        })
    }

    protected abstract fun onClick()

    abstract val title: String

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // While disabled the row still receives touches, so each intercepted event shows the
        // toast; the interception decision itself is left to the default.
        if (!isEnabled) {
            Toasts.showUncompletedSearchErrorFilters(context)
        }
        return super.onInterceptTouchEvent(ev)
    }

    // Exhaustive over the sealed model, so adding a subclass forces a new branch here.
    fun bindTo(viewModel: MultiChoiceFilterModel) = when (viewModel) {
        is MultiChoiceFilterModel.Initialized -> bindToInitialized(viewModel)
        is MultiChoiceFilterModel.NotInitialized -> bindToNotInitialized(viewModel)
    }

    private fun bindToNotInitialized(viewModel: MultiChoiceFilterModel.NotInitialized) {
        labelView.text = getString(R.string.hl_filters_multi_choice_any)
        shimmerLayout.isActive = viewModel.isLoading
        shimmerLayout.alpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)
        isEnabled = false
    }

    private fun bindToInitialized(viewModel: MultiChoiceFilterModel.Initialized) {
        with(viewModel) {
            // Only Item entries are counted, so Group entries never affect the label. For example,
            // 5 items with 2 checked show the formatted 2, and 5 checked show the all text.
            val selectedItemsCount = items.count { it is MultiChoiceFilterModel.Item && it.checked }
            val allItemsCount = items.count { it is MultiChoiceFilterModel.Item }
            val selectedAll = selectedItemsCount == allItemsCount
            // With no items at all, both flags are true, and the any text wins because
            // selectedNothing is tested first.
            val selectedNothing = selectedItemsCount == 0
            labelView.setChecked(!selectedNothing)
            labelView.text = when {
                selectedNothing -> getString(R.string.hl_filters_multi_choice_any)
                selectedAll -> getString(R.string.hl_filters_multi_choice_all)
                else -> selectedItemsCount.format()
            }
            shimmerLayout.isActive = false
            shimmerLayout.alpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
            isEnabled = true
        }
    }
}
