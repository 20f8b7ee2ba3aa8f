/*
 * Shows one review comment as a row holding a thumb icon picked by comment type and the comment
 * text. create inflates the comment layout, casts its root to this class and binds it, so that
 * layout's root must be this view type or the cast throws. setMaxLines, getLineCount and
 * getLineSpacing expose the text view's line metrics so a caller can measure and clamp the text.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item.review

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import kotlinx.android.synthetic.main.hl_hotel_review_item_comment.view.*

class DetailedReviewsItemCommentView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    // Lazy, so the dimension is read once, on the first negative bind.
    private val negativeIconTopMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.hl_review_comment_negative_icon_top_margin)
    }

    fun bindTo(commentType: HotelReview.CommentType, text: String) {

        when (commentType) {
            HotelReview.CommentType.NEUTRAL -> {
                // Clears the icon, so a recycled row shows no thumb.
                reviewTypeLogo.setImageDrawable(null)
            }
            HotelReview.CommentType.POSITIVE -> {
                reviewTypeLogo.setImageResource(R.drawable.hl_ic_thumb_up)
                (reviewTypeLogo.layoutParams as MarginLayoutParams).topMargin = 0
            }
            HotelReview.CommentType.NEGATIVE -> {
                reviewTypeLogo.setImageResource(R.drawable.hl_ic_thumb_down)
                (reviewTypeLogo.layoutParams as MarginLayoutParams).topMargin = negativeIconTopMargin
            }
        }

        textView.text = text
    }

    fun setMaxLines(maxLines: Int) {
        if (textView.maxLines != maxLines) {
            // Skips reposting when the value is unchanged; the post applies it on a later pass of
            // the view's message queue.
            textView.post { textView.maxLines = maxLines }
        }
    }

    // TextView reports 0 until its text has been laid out.
    fun getLineCount(): Int = textView.lineCount

    fun getLineSpacing(): Float {
        // Height of one line in pixels, e.g. 20 px font spacing × 1.2 + 4 px extra = 28 px.
        return textView.paint.fontSpacing * textView.lineSpacingMultiplier + textView.lineSpacingExtra
    }

    companion object {

        fun create(
            parent: ViewGroup,
            commentType: HotelReview.CommentType,
            text: String
        ): DetailedReviewsItemCommentView {
            return LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_review_item_comment, parent, false)
                .let { it as DetailedReviewsItemCommentView }
                .apply {
                    bindTo(commentType, text)
                }
        }
    }
}
