/*
 * Shows one review highlight as a vertical card with a rating, a name coloured by score band, a
 * body text, a pluralised review count and a stack of quote rows. bindTo fills every child from
 * the model and rebuilds the quote rows on each call. After each layout pass where the height is
 * not WRAP_CONTENT, the body text is cut to the whole lines that fit below the header and the
 * quotes. If no line fits, the body text is hidden.
 */
package com.calbelor.ui.screen.hotel.reviews.summarized.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import cyvatix.common.ui.util.getColor
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelRatingsData.HotelReviewHighlight
import com.calbelor.ui.utils.kotlin.getHorizontalMargins
import com.calbelor.ui.utils.kotlin.getVerticalMargins
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.format
import kotlinx.android.synthetic.main.hl_hotel_rating_item_highlight.view.*
import kotlin.math.floor
import kotlin.math.max

class SummarizedReviewsItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), ItemView<HotelReviewHighlight> {
    init {
        inflate(context, R.layout.hl_hotel_rating_item_highlight, this).let {
            orientation = VERTICAL
            // Only in the layout editor is a sample highlight bound, so the preview shows
            // filled-in content.
            if (isInEditMode) {
                bindTo(
                    HotelReviewHighlight(
                        91,
                        "Напитки",
                        1570,
                        "Изысканные напитки",
                        listOf("Отличный коктейли", "Приятный бар")
                    )
                )
            }
        }
    }

    override fun bindTo(model: HotelReviewHighlight) {
        ratingView.bindTo(model.score)
        nameView.text = model.name
        textView.text = model.text
        setUpReviewCount(model)
        setUpQuotes(model.quotes)
    }

    private fun setUpReviewCount(model: HotelReviewHighlight) {
        // The raw count selects the plural form, while the formatted copy is the number actually
        // displayed.
        reviewCountView.text = resources.getQuantityString(
            R.plurals.hl_reviews,
            model.reviewCount,
            model.reviewCount.format()
        )
        // The score bands are 0–49, 50–69 and 70–100, so a score of 91 gets the high colour and 50
        // the medium one. Any score outside 0..100 throws instead of picking a colour.
        nameView.setTextColor(
            when (model.score) {
                in 0..49 -> getColor(R.color.hl_rating_low)
                in 50..69 -> getColor(R.color.hl_rating_medium)
                in 70..100 -> getColor(R.color.hl_rating_high)
                else -> throw IllegalArgumentException("invalid score = ${model.score}")
            }
        )
    }

    private fun setUpQuotes(quotes: List<String>) {
        // Clearing first stops quotes from an earlier binding from piling up when the view is
        // reused.
        highlightsContainer.removeAllViews()
        quotes.forEach {
            highlightsContainer.addView(SummarizedReviewsItemQuoteView.create(highlightsContainer, it))
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Only a bounded height leaves a limit to fit lines into, so with WRAP_CONTENT the
        // recalculation is skipped.
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            recalculateTextMaxLines()
        }
    }

    // Fits the text into the height left after the header and the highlights.
    private fun recalculateTextMaxLines() {
        highlightsContainer.let {
            val horizontalSpace = width - it.getHorizontalMargins()
            // The quotes are measured at the available width with unbounded height, so their full
            // height counts against the space left for the text.
            it.measure(
                MeasureSpec.makeMeasureSpec(horizontalSpace, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            )
        }
        val totalUsedHeight = header.height + header.getVerticalMargins() +
            highlightsContainer.measuredHeight + highlightsContainer.getVerticalMargins() +
            textView.getVerticalMargins()
        val freeHeight = height - totalUsedHeight
        // The height of one line is the font spacing times the line-spacing multiplier, plus the
        // extra spacing.
        val textHeight = textView.paint.fontSpacing * textView.lineSpacingMultiplier +
            textView.lineSpacingExtra
        // For example, 100 px free with 24 px lines gives floor(4.17) = 4 lines. A negative free
        // height is clamped to 0 lines.
        val maxLines = max(0, floor(freeHeight.toDouble() / textHeight).toInt())
        setMaxLines(maxLines)
    }

    private fun setMaxLines(maxLines: Int) {
        // Zero lines hides the text entirely rather than leaving an empty gap.
        textView.visibility = if (maxLines > 0) VISIBLE else GONE
        if (textView.maxLines != maxLines) {
            // This is called from onLayout, so the new limit is posted to apply after the current
            // pass. The equality check avoids posting again when the limit is unchanged.
            textView.post { textView.maxLines = maxLines }
        }
    }

    companion object {
        /**
         * Inflates the adapter item layout unattached to the parent. The cast requires that
         * layout's root to be this view.
         */
        fun create(parent: ViewGroup) =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_adapter_item_highlight, parent, false) as SummarizedReviewsItemView
    }
}
