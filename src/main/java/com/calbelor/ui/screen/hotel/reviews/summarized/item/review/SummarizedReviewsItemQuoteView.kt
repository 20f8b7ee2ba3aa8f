/*
 * Row view that shows one quote string. Its create function inflates the view without attaching it
 * to the parent and binds the text, so the caller must add it.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class SummarizedReviewsItemQuoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    LinearLayout(context, attrs),
    ItemView<String> {

    override fun bindTo(data: String) {
        // The child TextView is looked up on every bind rather than cached, so the layout must
        // contain a TextView with the id quote.
        findViewById<TextView>(R.id.quote).text = data
    }

    companion object {

        fun create(parent: ViewGroup, data: String): SummarizedReviewsItemQuoteView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(
                R.layout.hl_hotel_rating_item_highlight_quote,
                parent,
                false
            ) as SummarizedReviewsItemQuoteView
            view.bindTo(data)
            return view
        }
    }
}
