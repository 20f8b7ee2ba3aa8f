/*
 * Shows a rating from 0 to 100 as a score out of ten. It is coloured by band, either on the text
 * or as a background tint, and the setup comes from XML attributes. bindTo stores the score and
 * review count, then hides the view for zero or routes to bindToPositiveScore. That method picks
 * the colours and builds the text through ratingToString in the current text mode. applyTextMode
 * reuses the stored values, so it redraws with whatever bindTo or the XML score last set.
 */
package com.calbelor.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import cyvatix.common.ui.text.TypefaceSpan
import cyvatix.common.ui.util.getColor
import com.calbelor.ui.utils.span.SpannableFactory
import com.calbelor.utils.kotlin.format
import java.text.NumberFormat

open class RatingScoreView(context: Context, attrs: AttributeSet) : AppCompatTextView(context, attrs) {

    /**
     * Last bound rating, seeded from the XML score attribute and kept so applyTextMode can rebind
     * without the caller passing it again.
     */
    protected var score: Int = 0

    /**
     * Band colours are resolved once here and only read by ratingColor.
     */
    private val lowRes = getColor(R.color.hl_rating_low)
    private val midRes = getColor(R.color.hl_rating_medium)
    private val highRes = getColor(R.color.hl_rating_high)

    /**
     * Wrapped with Typeface.create; bold marks the score and light marks the description in
     * expanded mode.
     */
    private val robotoBold: Typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_bold), Typeface.NORMAL)
    private val robotoLight: Typeface = Typeface.create(ResourcesCompat.getFont(context, R.font.roboto_light), Typeface.NORMAL)

    /**
     * Either TARGET_TEXT or TARGET_BACKGROUND from XML; any other value makes bindToPositiveScore
     * throw.
     */
    private var colorTarget: Int = TARGET_BACKGROUND

    private var textMode: Long = TEXT_MODE_DEFAULT

    /**
     * Last bound review count; null means the expanded text falls back to a rating word.
     */
    protected var reviews: Int? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.RatingScoreView).apply {
            colorTarget = getInteger(R.styleable.RatingScoreView_colorTarget, TARGET_BACKGROUND)
            // The XML attribute is an integer but the mode is held as Long, so it is read as Int
            // and widened.
            textMode = getInteger(R.styleable.RatingScoreView_textMode, TEXT_MODE_DEFAULT.toInt()).toLong()
            score = getInteger(R.styleable.RatingScoreView_score, 0)

            recycle()
        }

        setSpannableFactory(SpannableFactory.INSTANCE)
        // Text-coloured ratings sit at the start, while tinted badges centre their text.
        setGravity(if (colorTarget == TARGET_TEXT) Gravity.START else Gravity.CENTER)

        // Lets the layout editor preview the XML score without any bindTo call.
        if (isInEditMode) bindTo(score)
    }

    fun bindTo(score: Int, reviews: Int? = null) {
        this.score = score
        this.reviews = reviews

        when {
            score == 0 -> bindToZeroScore()
            score !in 1..100 -> IllegalArgumentException("invalid rating: $score, should be in [0..100]")
            else -> bindToPositiveScore(score, reviews)
        }
    }

    /**
     * Open so subclasses can change how a valid score is shown, for example a different layout of
     * the text.
     */
    protected open fun bindToPositiveScore(score: Int, reviews: Int?) {
        visibility = View.VISIBLE

        if (colorTarget == TARGET_BACKGROUND) {
            ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ratingColor(score)))
            // SRC_IN replaces the background's colour with the band colour while keeping its
            // shape.
            ViewCompat.setBackgroundTintMode(this, PorterDuff.Mode.SRC_IN)
        }

        val textColor = when (colorTarget) {
            TARGET_TEXT -> ratingColor(score)
            // White text is used so it reads against the band-coloured tint.
            TARGET_BACKGROUND -> getColor(android.R.color.white)
            else -> throw IllegalArgumentException("invalid view type")
        }

        setTextColor(textColor)
        // SPANNABLE keeps the typeface spans from expanded mode, using the factory set in init.
        setText(ratingToString(score, reviews), TextView.BufferType.SPANNABLE)
    }

    /**
     * A zero score means no rating, so the view takes no space; subclasses may override this.
     */
    protected open fun bindToZeroScore() {
        visibility = View.GONE
    }

    /**
     * Rebinds immediately so a mode change shows at once.
     */
    fun applyTextMode(textMode: Long) {
        this.textMode = textMode
        bindTo(score, reviews)
    }

    private fun ratingToString(rating: Int, reviews: Int?): Spannable {
        return when (textMode) {
            TEXT_MODE_DEFAULT -> SpannableString.valueOf(ratingScoreString(rating))
            TEXT_MODE_EXPANDED -> ratingExpandedString(rating, reviews)
            else -> throw IllegalArgumentException("invalid text mode $textMode")
        }
    }

    private fun ratingExpandedString(rating: Int, reviews: Int?): Spannable {
        val scoreStr = ratingScoreString(rating)
        // A review count wins when present, giving text like "8.7 – 1,234 reviews" with the plural
        // form chosen by the count; otherwise a word is picked from the rating band.
        val descStr = reviews?.let { reviewsDescription(it) } ?: ratingDescription(rating)
        val spannableText = "$scoreStr $descStr"

        // The score starts at 0 and the description follows the space; each span covers exactly
        // its own part.
        val scoreBegin = spannableText.indexOf(scoreStr)
        val descBegin = spannableText.indexOf(descStr)
        return SpannableString(spannableText).apply {
            setSpan(TypefaceSpan(robotoBold), scoreBegin, scoreBegin + scoreStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(TypefaceSpan(robotoLight), descBegin, descBegin + descStr.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * The en dash separates the count from the score, and NumberFormat groups digits for the
     * default locale.
     */
    private fun reviewsDescription(reviews: Int) =
        "\u2013 " + context.resources.getQuantityString(R.plurals.hl_reviews,
            reviews,
            NumberFormat.getNumberInstance().format(reviews))


    /**
     * Scales to ten points, so 87 becomes 8.7 formatted to one decimal, while 0 and 100 are passed
     * as whole numbers 0 and 10.
     */
    private fun ratingScoreString(rating: Int): String = when (rating) {
        0 -> 0.format()
        100 -> 10.format()
        else -> (rating / 10.0).format(precision = 1)
    }

    /**
     * Bands are inclusive, so 85 gives very good and 86 gives wonderful; anything outside 0..100
     * throws.
     */
    private fun ratingDescription(rating: Int): String {
        return context.getString(
            when (rating) {
                in 0..49 -> R.string.hl_rating_description_low
                in 50..69 -> R.string.hl_rating_description_low
                in 70..79 -> R.string.hl_rating_description_good
                in 80..85 -> R.string.hl_rating_description_very_good
                in 86..89 -> R.string.hl_rating_description_wonderful
                in 90..95 -> R.string.hl_rating_description_excellent
                in 96..100 -> R.string.hl_rating_description_exceptional
                else -> throw IllegalArgumentException("invalid rating = $rating")
            }
        )
    }

    /**
     * 0..49 is low, 50..69 is medium and 70..100 is high, so 65 takes the medium colour.
     */
    private fun ratingColor(rating: Int) = when (rating) {
        in 0..49 -> lowRes
        in 50..69 -> midRes
        in 70..100 -> highRes
        else -> throw IllegalArgumentException("invalid rating = $rating")
    }

    companion object {
        /**
         * These are public so callers can pass them to applyTextMode; they match the integers of
         * the XML textMode attribute.
         */
        const val TEXT_MODE_DEFAULT = 0L
        const val TEXT_MODE_EXPANDED = 1L

        /**
         * These match the integers of the XML colorTarget attribute.
         */
        private const val TARGET_TEXT = 0
        private const val TARGET_BACKGROUND = 1

        /**
         * Inflates without attaching so the caller adds the view; the cast requires the layout's
         * root to be this view.
         */
        fun create(parent: ViewGroup): RatingScoreView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_rating_score, parent, false) as RatingScoreView
    }
}
