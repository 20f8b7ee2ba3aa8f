/*
 * Shows a hotel's overall rating card with a score, a review count, a summary text and a row of
 * per-category score highlights, set up from an XML attribute and filled by bindTo. The highlight
 * mode is read once from the layout attributes and decides, on the first bind only, whether all
 * scores are shown or at most three plus a "more" item. Tapping that item emits on expandRelay, so
 * an observer can react to a request to show every score.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.cardview.widget.CardView
import androidx.core.view.isVisible

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.summarized.item.review.SummarizedReviewsItemRatingView
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay

import java.text.NumberFormat

import kotlinx.android.synthetic.main.hl_hotel_segment_ratings_overall.view.*

class RatingsOverallView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : CardView(context, attrs), ItemView<RatingsModel.LoadedData> {

    // Defaults to collapsed when the XML attribute is absent, and is only consulted when
    // highlights are first built, so changing it after the first bind has no visible effect.
    var mode: Int = 0

    // Emits only from the "more" item, which exists only in collapsed mode with more than three
    // scores; being a PublishRelay, clicks made with no subscriber are not delivered later.
    val expandRelay = PublishRelay.create<Unit>()


    init {
        inflate(getContext(), R.layout.hl_hotel_segment_ratings_overall, this)

        // The typed array must be recycled after reading, which apply does once the mode is taken.
        context.obtainStyledAttributes(attrs, R.styleable.RatingsOverallView).apply {
            mode = getInteger(R.styleable.RatingsOverallView_highlightMode, HIGHLIGHT_MODE_COLLAPSED)
            recycle()
        }
    }

    override fun bindTo(model: RatingsModel.LoadedData) {
        overallScore.bindTo(model.rating)
        // The plural form is chosen from the raw count, while the shown number is grouped for the
        // default locale, for example 12345 becomes "12,345" under a US locale.
        overallTitle.text = resources.getQuantityString(R.plurals.hl_reviews_count, model.reviewsCount, model.reviewsCount.toStringWithDelimeter())
        overallText.text = model.summaryText

        // Visibility is updated on every bind, even though the highlight views themselves are
        // built only once.
        overallHighlights.isVisible = model.scoreData.isNotEmpty()

        // Highlights are added only once, on the first bind
        if (overallHighlights.childCount == 0) {
            // Views are appended in their own order. Later binds with different scores keep the old
            // views.
            prepareHighlightsViews(model.scoreData).forEach { overallHighlights.addView(it) }
        }
    }

    // Uses the default locale's number format on each call.
    private fun Int.toStringWithDelimeter(): String = NumberFormat.getNumberInstance().format(this)

    private fun prepareHighlightsViews(scoreData: List<Score>): List<View> {
        // Any mode other than the two constants throws here, which happens at first bind rather
        // than at inflation.
        return when (mode) {
            HIGHLIGHT_MODE_COLLAPSED -> prepareShortHighlightsViews(scoreData)
            HIGHLIGHT_MODE_FULL -> scoreData.map { score ->
                SummarizedReviewsItemRatingView.create(this).apply { bindTo(score) }
            }
            else -> throw IllegalArgumentException("unknown highlight mode")
        }
    }

    // Shows up to three scores; with more, the rest is collapsed into an expandable "more" item
    private fun prepareShortHighlightsViews(scoreData: List<Score>): List<View> {
        return when (scoreData.size) {
            0 -> emptyList()

            1, 2, 3 -> scoreData.map { score ->
                SummarizedReviewsItemRatingView.create(this).apply { bindTo(score) }
            }

            else -> listOf(
                    SummarizedReviewsItemRatingView.create(this).apply { bindTo(scoreData[0]) },
                    SummarizedReviewsItemRatingView.create(this).apply { bindTo(scoreData[1]) },
                    SummarizedReviewsItemRatingView.create(this).apply { bindTo(scoreData[2]) },
                    RatingsOverallMoreView.create(this).apply {
                        // The "more" item carries the count of hidden scores: with five scores,
                        // three are shown and it is bound to 2.
                        bindTo(scoreData.size - 3)
                        setOnClickListener { expandRelay.accept(Unit) }
                    }
            )
        }
    }

    private companion object {
        const val HIGHLIGHT_MODE_COLLAPSED = 0
        const val HIGHLIGHT_MODE_FULL = 1
    }
}
