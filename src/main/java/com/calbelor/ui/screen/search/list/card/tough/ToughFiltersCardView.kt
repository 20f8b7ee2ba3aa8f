/*
 * Inflates the card for the tough-filters results item and sizes it to fill the list space left
 * below the item at position 0. The card shows no model data, so binding does nothing and all
 * setup happens once in create.
 */
package com.calbelor.ui.screen.search.list.card.tough

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView

class ToughFiltersCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<ResultsItemModel.ToughFilters> {

    override fun bindTo(model: ResultsItemModel.ToughFilters) = Unit

    companion object {

        fun create(parent: ViewGroup): ToughFiltersCardView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return (inflater.inflate(R.layout.hl_card_tough_filters, parent, false) as ToughFiltersCardView)
                .apply {
                    // Stretch the card over the list area left below the first item
                    val recyclerView = parent as RecyclerView
                    // With no layout manager, or when position 0 is not laid out, this height
                    // counts as 0, so the card fills the whole padded height of the list.
                    val firstItemHeight: Int = recyclerView.layoutManager?.findViewByPosition(0)?.height ?: 0
                    layoutParams = LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        recyclerView.height - recyclerView.paddingTop -  recyclerView.paddingBottom - firstItemHeight
                    )
                }
        }
    }
}
