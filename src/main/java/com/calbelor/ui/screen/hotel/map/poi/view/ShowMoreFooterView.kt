/*
 * Renders a show-more button for a list segment, labelled from a ShowMoreListItem. create receives
 * the click callback once and keeps it on the view. Each bind attaches a listener that passes the
 * bound item's segmentId to that callback, so the caller learns which segment's button was
 * pressed.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.poi.ShowMoreListItem
import com.calbelor.ui.view.recycler.ItemView

class ShowMoreFooterView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet), ItemView<ShowMoreListItem> {

    /**
     * Assigned only in create; if that is skipped, a press throws because this lateinit property
     * is unset.
     */
    private lateinit var onClick: (segmentId: String) -> Unit

    override fun bindTo(model: ShowMoreListItem) {
        findViewById<Button>(R.id.showMoreBtn).text = model.text
        // The listener goes on the button rather than the whole footer. Each rebind replaces it,
        // so a reused footer reports its current item's segmentId.
        findViewById<Button>(R.id.showMoreBtn).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                onClick.invoke(model.segmentId)
            }
        })
    }

    companion object {

        fun create(parent: ViewGroup, onClick: (segmentId: String) -> Unit): ShowMoreFooterView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.hl_item_view_show_more_footer, parent, false) as ShowMoreFooterView
            view.onClick = onClick
            return view
        }
    }
}
