/*
 * Matches plain TextItem toggle models and creates a TextToggleItemView for each through the
 * view's own create method.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import android.view.ViewGroup
import com.calbelor.ui.screen.filters.widget.toggle.item.TextToggleItemView

/** Toggles showing plain text. */
class TextToggleItemDelegate : ToggleItemDelegate<ToggleItemModel.TextItem, TextToggleItemView>() {

    override fun isViewForModel(item: ToggleItemModel) = item is ToggleItemModel.TextItem

    override fun createView(parent: ViewGroup) = TextToggleItemView.create(parent)
}
