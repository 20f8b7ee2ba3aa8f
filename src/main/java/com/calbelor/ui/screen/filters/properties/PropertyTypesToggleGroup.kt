/*
 * A toggle group whose items are all drawn by one shimmer-capable text-and-icon delegate, driven
 * by an animator shared across items.
 */
package com.calbelor.ui.screen.filters.properties

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import com.calbelor.ui.screen.filters.widget.toggle.ShimmerableTextIconToggleItemDelegate
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemDelegate
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel

class PropertyTypesToggleGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ToggleGroup(context, attrs, defStyleAttr) {

    /**
     * Must be assigned before createDelegates runs, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var valueAnimator: ValueAnimator

    override fun createDelegates(): List<ToggleItemDelegate<out ToggleItemModel, *>> {
        return listOf(ShimmerableTextIconToggleItemDelegate(valueAnimator))
    }
}
