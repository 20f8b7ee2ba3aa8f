/*
 * Supplies the header row of the gates list: a text view inflated from a layout, which implements
 * ItemView with a Unit model so it can sit among the list's item views.
 */
package com.calbelor.ui.screen.search.gates.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

/** The heading of the search progress list; its text is fixed in the layout. */
class ProgressHeaderView(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs),
    ItemView<Unit> {

    /**
     * There is nothing to bind, because the view shows what the layout set.
     */
    override fun bindTo(model: Unit) = Unit

    companion object {
        fun create(parent: ViewGroup): ProgressHeaderView {
            // The cast holds only while the layout's root is this class, and with attachToRoot
            // false the list attaches the view itself.
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_view_gates_progress_header, parent, false) as ProgressHeaderView
        }
    }
}
