/*
 * Renders a list row with a reset-filters button that sizes itself to the list's visible height
 * and emits a reset action when tapped. It must be created through create, which inflates the
 * layout, sets the size and stores the relay that bindTo's click listener later pushes to.
 */
package com.calbelor.ui.screen.hotel.offers.view.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

class ToughRoomFiltersView(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs),
    ItemView<ListItem.ToughFiltersListItem> {

    /**
     * Set only by create; a click before that would throw because the property is still
     * uninitialized.
     */
    private lateinit var uiActions: PublishRelay<OffersUiAction>

    override fun bindTo(model: ListItem.ToughFiltersListItem) {
        findViewById<TextView>(R.id.resetFiltersButton).setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    uiActions.accept(OffersUiAction.OnResetFiltersClick)
                }
            }
        )
    }

    companion object {
        fun create(
            parent: ViewGroup,
            uiActions: PublishRelay<OffersUiAction>
        ) = ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.hl_offers_tough_filters, parent, false) as ToughRoomFiltersView)
            .apply {
                // Fill the parent's height minus its vertical padding
                val height = parent.height - parent.paddingTop - parent.paddingBottom
                // For example, a 1000-pixel parent with 40 pixels of top and bottom padding gives
                // a 920-pixel row.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                this.uiActions = uiActions
            }
    }
}
