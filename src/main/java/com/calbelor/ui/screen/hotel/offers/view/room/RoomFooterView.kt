/*
 * Renders the footer row of a room group: a "show more" button carrying the model's text, or a
 * stub when there is no text, plus an optional divider. A click on the button emits
 * OnToggleExpandClick with the row's room type id into the relay passed to create. The relay must
 * be set before a click, so the view should be built through create.
 */
package com.calbelor.ui.screen.hotel.offers.view.room

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.hl_item_view_room_footer.view.*

class RoomFooterView(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), ItemView<ListItem.RoomFooterListItem> {

    companion object {
        fun create(parent: ViewGroup, uiActions: PublishRelay<OffersUiAction>): RoomFooterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflates without attaching to the parent. The cast requires this layout's root to be
            // a RoomFooterView, and the relay is assigned before the first bind.
            return (inflater.inflate(R.layout.hl_item_view_room_footer, parent, false) as RoomFooterView).apply {
                this.uiActions = uiActions
            }
        }
    }

    private lateinit var uiActions: PublishRelay<OffersUiAction>

    override fun bindTo(model: ListItem.RoomFooterListItem) {
        if (model.text != null) {
            showMoreBtn.text = model.text
        }
        showMoreBtn.visibility = if (model.text != null) VISIBLE else GONE
        // Exactly one of the button and the stub is visible at a time.
        showMoreBtnStub.visibility = if (model.text != null) GONE else VISIBLE
        // The listener is replaced on every bind, so a recycled row emits the current model's
        // roomTypeId.
        showMoreBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(view: View) {
                uiActions.accept(OffersUiAction.OnToggleExpandClick(model.roomTypeId))
            }
        })
        divider.isVisible = model.hasDivider
    }
}
