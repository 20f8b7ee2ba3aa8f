/*
 * Handles the star-rating kind of toggle model: isViewForModel accepts only StarRatingItem models,
 * and createView inflates a StarRatingToggleItemView for them.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import android.view.ViewGroup
import com.calbelor.ui.screen.filters.widget.toggle.item.StarRatingToggleItemView

/** Toggles showing a star rating. */
class StarsToggleItemDelegate : ToggleItemDelegate<ToggleItemModel.StarRatingItem, StarRatingToggleItemView>() {

    override fun isViewForModel(item: ToggleItemModel) = item is ToggleItemModel.StarRatingItem

    override fun createView(parent: ViewGroup) = StarRatingToggleItemView.create(parent)
}
