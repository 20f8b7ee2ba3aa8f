/*
 * Binds a hotel review to a recycler item: author name, a review date written to fit its view's
 * width, the rating, an optional provider logo and one child view per comment. The date is set in
 * a posted step, and if the date view still has no width it waits for its first measure; the
 * disposable for that wait is dropped on detach. The logo click sends a screen action through the
 * relay given to create, so without one the click does nothing. After each layout of an item whose
 * height is not wrap_content, the line limits of one or two comment views are shared out to fit
 * the container height.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item.review

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.FloatRange

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.facebook.drawee.backends.pipeline.Fresco
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.desiredWidth
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.kotlin.time

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import kotlinx.android.synthetic.main.hl_hotel_review_item.view.*

import org.threeten.bp.LocalDate

import timber.log.Timber

import kotlin.math.floor
import kotlin.math.min
import kotlin.math.roundToInt

import android.text.format.DateUtils as AndroidDateUtils

class DetailedReviewsItemView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs),
    ItemView<HotelReview> {

    /**
     * Subscription waiting for the date view's first measure; it is replaced on each bind and
     * disposed in onDetachedFromWindow.
     */
    private var globalLayoutsDisposable: Disposable? = null
    /**
     * Set only by create; when null, logo taps are ignored.
     */
    private var screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.hl_hotel_review_item, this, true)
        orientation = VERTICAL


        // Fills the layout preview with sample content, since the editor has no adapter to bind
        // real data.
        if (isInEditMode) {
            bindTo(
                HotelReview(
                    "Василий Пупкин",
                    listOf(
                        HotelReview.Comment(
                            HotelReview.CommentType.POSITIVE,
                            "Хорошее расположение."
                        ),
                        HotelReview.Comment(
                            HotelReview.CommentType.NEGATIVE,
                            "Пиво невкусное."
                        )
                    ),
                    LocalDate.now(),
                    100,
                    "",
                    com.calbelor.api.model.HotelReview.Gate(0, "", ""),
                    ""
                )
            )
        }
    }

    override fun bindTo(model: HotelReview) {
        nameView.text = model.author

        // Posting runs the date step after the pending layout pass, because the date format chosen
        // depends on the date view's measured width.
        post {
            if (dateView.width == 0) {
                // A width of zero means the view is not measured yet, so the date waits for
                // afterMeasured to complete instead of being fitted to zero pixels.
                globalLayoutsDisposable = dateView.afterMeasured()
                    .subscribeBy(
                        onError = { Timber.w(it) },
                        onComplete = { dateView.showDaysBeforeOrDate(model.date) }
                    )
            } else {
                dateView.showDaysBeforeOrDate(model.date)
            }
        }
        ratingView.bindTo(model.rating)
        setUpLogo(model)
        setUpReview(model.review)
    }

    fun TextView.showDaysBeforeOrDate(reviewDate: LocalDate) {
        // Values from 1 to 30 get a plural form such as "5 days ago"; any value outside 0..30
        // falls to the width-based date format.
        val daysBeforeNow = DateUtils.daysBetween(reviewDate, LocalDate.now())
        text = when (daysBeforeNow) {
            0 -> resources.getString(R.string.hl_days_today)
            in 1..30 -> resources.getQuantityString(R.plurals.hl_days_ago, daysBeforeNow, daysBeforeNow)
            else -> {
                val shortFormat =
                    SpannableString(AndroidDateUtils.formatDateTime(this.context, reviewDate.time, SHORT_FORMAT))
                // Ordered from the longest format to the shortest, so find returns the longest one
                // that fits.
                val availableFormats = listOf(
                    SpannableString(AndroidDateUtils.formatDateTime(this.context, reviewDate.time, LONG_FORMAT)),
                    SpannableString(AndroidDateUtils.formatDateTime(this.context, reviewDate.time, MEDIUM_FORMAT)),
                    shortFormat
                )
                val innerWidth = width - paddingStart - paddingEnd

                // The fit test is strict, so a text exactly as wide as the inner width is
                // rejected; if nothing fits, the short format is used even if it overflows.
                availableFormats.find { innerWidth > it.desiredWidth(paint) } ?: shortFormat
            }
        }.toString()
    }

    override fun onDetachedFromWindow() {
        // Stops a pending measure callback from writing to a view that has left the window.
        globalLayoutsDisposable?.dispose()
        globalLayoutsDisposable = null
        super.onDetachedFromWindow()
    }

    private fun setUpLogo(model: HotelReview) {
        if (model.gateLogoUrl.isNotBlank()) {
            // Passing the old controller lets Fresco reuse it when this recycled view is bound
            // again.
            providerLogo.controller = Fresco.newDraweeControllerBuilder()
                .setUri(model.gateLogoUrl)
                .setOldController(providerLogo.controller)
                .build()
            providerLogo.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    screenActions?.accept(DetailedReviewsModel.ScreenAction.OnLogoClick(model.gate, model.url))
                }
            })
        } else {
            providerLogo.controller = null
            providerLogo.setOnClickListener(null)
            // Clearing the listener leaves the view clickable, which would swallow taps meant for
            // the card.
            providerLogo.isClickable = false
        }
    }

    private fun setUpReview(review: List<HotelReview.Comment>) {
        // Recycled items keep the comment views of their last review, so they are cleared before
        // the new ones are added.
        textContainer.removeAllViews()
        for ((type, text) in review) {
            val reviewCommentView = DetailedReviewsItemCommentView.create(textContainer, type, text)
            textContainer.addView(reviewCommentView)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // line limits are only applied when the item height is not wrap_content
        if (layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // Any other number of comment views keeps its current line limits.
            when (textContainer.childCount) {
                1 -> recalculateSingleReviewMaxLines()
                2 -> recalculateMultiReviewMaxLines()
            }
        }
    }

    private fun recalculateSingleReviewMaxLines() {
        val singleComment = textContainer.getChildAt(0) as DetailedReviewsItemCommentView
        // The number of whole lines the container height can hold, for example a height of 200
        // with a line spacing of 48 gives floor(4.17) = 4.
        singleComment.setMaxLines(floor(textContainer.height.toDouble() / singleComment.getLineSpacing()).toInt())
    }

    private fun recalculateMultiReviewMaxLines() {
        // Child 0 is treated as positive and child 1 as negative, so the order of the review list
        // decides which gets the larger share.
        val positiveCommentView = textContainer.getChildAt(0) as DetailedReviewsItemCommentView
        val negativeCommentView = textContainer.getChildAt(1) as DetailedReviewsItemCommentView

        // The divider height between the two comments is taken off before counting whole lines.
        val availableLines = floor(
            (textContainer.height - textContainer.dividerDrawable.intrinsicHeight).toDouble() /
                    positiveCommentView.getLineSpacing()
        ).toInt()
        // With 10 lines, round(6.5) gives 7 for positive and 3 for negative.
        val positiveAllocation = (availableLines * POSITIVE_COMMENT_VIEW_WEIGHT).roundToInt()
        val negativeAllocation = availableLines - positiveAllocation

        // The shorter comment keeps only the lines it needs, up to its share, and the other gets
        // the rest. With 10 lines, positive 12 and negative 2, negative gets 2 and positive gets
        // 8. With positive 4 and negative 9, positive gets 4 and negative gets 6.
        val maxPositiveLines = if (positiveCommentView.getLineCount() > negativeCommentView.getLineCount()) {
            availableLines - min(negativeAllocation, negativeCommentView.getLineCount())
        } else {
            min(positiveAllocation, positiveCommentView.getLineCount())
        }
        val maxNegativeLines = availableLines - maxPositiveLines

        positiveCommentView.setMaxLines(maxPositiveLines)
        negativeCommentView.setMaxLines(maxNegativeLines)
    }

    override fun bindTo(model: HotelReview, payloads: List<Any>) {
        // Payloads are not handled here, so binding goes through the interface's default.
        super<ItemView>.bindTo(model, payloads)
    }

    companion object {

        // flags for android.text.format.DateUtils.formatDateTime
        private const val LONG_FORMAT = 20
        private const val MEDIUM_FORMAT = 65556
        private const val SHORT_FORMAT = 131096
        @FloatRange(from = 0.0, to = 1.0)
        private const val POSITIVE_COMMENT_VIEW_WEIGHT = 0.65

        fun create(
            parent: ViewGroup,
            screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>? = null
        ): DetailedReviewsItemView {
            // The root of hl_adapter_item_review must be this class, or the cast fails.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.hl_adapter_item_review, parent, false)
            return (view as DetailedReviewsItemView).also { it.screenActions = screenActions }
        }
    }
}
