/*
 * Row view that shows a Score as caption text plus a RatingScoreView fed the score's value.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.segment.ratings.Score
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.recycler.ItemView

class SummarizedReviewsItemRatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    LinearLayout(context, attrs),
    ItemView<Score> {

    override fun bindTo(score: Score) {
        // Both children are looked up on each bind, so the layout must supply a TextView with the
        // id textView and a RatingScoreView with the id scoreView.
        findViewById<TextView>(R.id.textView).text = score.text
        findViewById<RatingScoreView>(R.id.scoreView).bindTo(score.value)
    }

    companion object {

        /**
         * Unlike the quote view's create, this returns the inflated view unbound and unattached,
         * so the caller must call bindTo and add it to a parent.
         */
        fun create(parent: ViewGroup): SummarizedReviewsItemRatingView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(
                R.layout.hl_hotel_rating_item_highlight_rating,
                parent,
                false
            ) as SummarizedReviewsItemRatingView
        }
    }
}
