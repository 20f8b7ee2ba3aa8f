/*
 * Binds a shimmerable text-and-icon toggle: an inflated frame holding a TextIconToggleItemView and
 * a ShimmerLayout. create inflates the layout and attaches the given ValueAnimator to the shimmer
 * layout. bindTo then maps the model's state onto the inner toggle, the shimmer, and the frame's
 * own enabled flag and alpha.
 */
package com.calbelor.ui.screen.filters.widget.toggle.item

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.getFloatDimension
import com.ixdelia.ui.shimmer.ShimmerLayout

class ShimmerableTextIconToggleItemView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), ItemView<ToggleItemModel.ShimmerableTextIconItem> {

    private val enabledAlpha = context.getFloatDimension(R.dimen.hl_enabled_alpha)
    private val disabledAlpha = context.getFloatDimension(R.dimen.hl_disabled_alpha)

    /**
     * Only ENABLED enables both the inner toggle and this frame. LOADING, like every other state,
     * leaves them disabled and dimmed, and it is the only state that switches the shimmer on.
     */
    override fun bindTo(model: ToggleItemModel.ShimmerableTextIconItem) {
        findViewById<TextIconToggleItemView>(R.id.toggle).bindTo(
            model.text,
            model.checked,
            model.icon,
            model.state == ToggleItemModel.ToggleState.ENABLED
        )
        // The !! throws if the inflated layout has no view with the shimmerLayout id.
        findViewById<ShimmerLayout>(R.id.shimmerLayout)!!.isActive = model.state == ToggleItemModel.ToggleState.LOADING
        isEnabled = model.state == ToggleItemModel.ToggleState.ENABLED
        alpha = if (model.state == ToggleItemModel.ToggleState.ENABLED) enabledAlpha else disabledAlpha
    }

    companion object {
        /**
         * The animator is attached once, here at inflation, rather than in bindTo, so rebinding
         * the item leaves it in place.
         */
        fun create(parent: ViewGroup, shimmerAnimator: ValueAnimator): ShimmerableTextIconToggleItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast throws ClassCastException unless the layout's root is this class.
            return (inflater.inflate(R.layout.hl_view_toggle_shimmerable, parent, false) as ShimmerableTextIconToggleItemView)
                .also { it.findViewById<ShimmerLayout>(R.id.shimmerLayout)!!.valueAnimator = shimmerAnimator }
        }
    }
}
