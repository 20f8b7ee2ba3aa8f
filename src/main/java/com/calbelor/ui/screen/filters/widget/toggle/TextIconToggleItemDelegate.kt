/*
 * Pairs TextIconItem toggle models with their view: isViewForModel matches by a type check, and
 * createView hands creation to TextIconToggleItemView.create.
 */
package com.calbelor.ui.screen.filters.widget.toggle

import android.view.ViewGroup
import com.calbelor.ui.screen.filters.widget.toggle.item.TextIconToggleItemView

/** Toggles showing text and an icon. */
class TextIconToggleItemDelegate : ToggleItemDelegate<ToggleItemModel.TextIconItem, TextIconToggleItemView>() {

    override fun isViewForModel(item: ToggleItemModel) = item is ToggleItemModel.TextIconItem

    override fun createView(parent: ViewGroup) = TextIconToggleItemView.create(parent)
}
