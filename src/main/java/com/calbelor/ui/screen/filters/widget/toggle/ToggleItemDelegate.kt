package com.calbelor.ui.screen.filters.widget.toggle

import android.view.View
import android.view.ViewGroup
import com.calbelor.ui.view.recycler.ItemView

/**
 * Creates the toggle view for one kind of ToggleItemModel; ToggleGroup picks the first delegate
 * whose isViewForModel accepts a model.
 */
abstract class ToggleItemDelegate<M : ToggleItemModel, V> where V : View, V : ItemView<M> {

    /**
     * Takes the base type so that a caller can test any model before it knows which delegate fits.
     */
    abstract fun isViewForModel(item: ToggleItemModel): Boolean

    abstract fun createView(parent: ViewGroup): V
}
