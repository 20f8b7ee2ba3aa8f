/*
 * Maps shimmer-capable text-icon toggle models to their item view, handing the animator given at
 * construction to every view it creates.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.calbelor.ui.screen.filters.widget.toggle.item.ShimmerableTextIconToggleItemView

class ShimmerableTextIconToggleItemDelegate(
    private val animator: ValueAnimator
) : ToggleItemDelegate<ToggleItemModel.ShimmerableTextIconItem, ShimmerableTextIconToggleItemView>() {

    override fun isViewForModel(item: ToggleItemModel) = item is ToggleItemModel.ShimmerableTextIconItem

    /**
     * Each created view receives this same animator instance.
     */
    override fun createView(parent: ViewGroup) = ShimmerableTextIconToggleItemView.create(parent, animator)
}
