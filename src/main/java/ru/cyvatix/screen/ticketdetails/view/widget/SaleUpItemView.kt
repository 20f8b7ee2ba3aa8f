/*
 * Card showing one SaleUpItem: Factory.create inflates it from a layout, then setUp fills the
 * price delta and a two-tone duration line. It also makes a click post SaleUpItemClickedEvent with
 * the proposal id on the shared bus. The duration line is a grey prefix from resources followed by
 * a green, medium-font hours-and-minutes string.
 */
package ru.cyvatix.screen.ticketdetails.view.widget

import android.content.Context
import android.text.Spannable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.SaleUpItemClickedEvent
import ru.cyvatix.repositories.saleup.SaleUpItem
import ru.cyvatix.ui.views.FlatTranslucentButton
import ru.cyvatix.utils.StringUtils

class SaleUpItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val eventBus = BusProvider.getInstance()

    /**
     * Each call overwrites both texts and replaces the click listener, which captures this
     * saleUpItem's proposalId.
     */
    fun setUp(saleUpItem: SaleUpItem) {
        findViewById<FlatTranslucentButton>(R.id.tvPriceDelta).text = saleUpItem.formattedPriceDelta
        findViewById<TextView>(R.id.tvText).text = getHighlightedDurationString(saleUpItem.durationDeltaInMin)

        setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                eventBus.post(SaleUpItemClickedEvent(saleUpItem.proposalId))
            }
        })
        setBackgroundResource(R.drawable.card_view_default_selector)
    }

    private fun getHighlightedDurationString(durationInMin: Int): Spannable {
        // Insertion order is prefix then duration, which matches the offsets used for the font
        // range below. Since keys are the texts themselves, an equal prefix and duration would
        // collapse into one entry.
        val textColors = LinkedHashMap<String?, Int?>()
        val textFonts = LinkedHashMap<Int, Array<Int>>()

        val greyTextColor = ResourcesCompat.getColor(
            resources,
            R.color.ticket_details_sale_up_item_text_primary,
            null
        )
        val greenTextColor = ResourcesCompat.getColor(
            resources,
            R.color.ticket_details_sale_up_item_text_positive,
            null
        )

        val prefix = resources.getString(R.string.sale_up_item_duration) + " "
        textColors[prefix] = greyTextColor
        val duration = getDurationString(durationInMin)
        textColors[duration] = greenTextColor

        // Start and end offsets of the duration within the combined text: a 9-character prefix
        // with a 7-character duration gives 9 and 16.
        textFonts[R.font.roboto_medium] = arrayOf(prefix.length, prefix.length + duration.length)

        return StringUtils.buildSpannableStringWithCustomTextColorAndFonts(
            context,
            textColors,
            textFonts
        )
    }

    /**
     * 125 gives 2 hours and 5 minutes, and 45 has no hour part, so only minutes appear. Minutes
     * are always present, so 60 ends in 0 minutes.
     */
    private fun getDurationString(durationInMinutes: Int): String {
        val hours = durationInMinutes / 60
        val minutes = durationInMinutes % 60
        val hoursString = if (hours == 0) {
            ""
        } else {
            "$hours ${resources.getString(R.string.label_hour_short)} "
        }
        val minutesString = "$minutes ${resources.getString(R.string.label_minute_short)}"
        return hoursString + minutesString
    }

    companion object Factory {
        /**
         * Inflated without attaching to parent; the cast throws ClassCastException if the layout
         * root is not a SaleUpItemView.
         */
        fun create(parent: ViewGroup): SaleUpItemView {
            return LayoutInflater
                .from(parent.context)
                .inflate(R.layout.ticket_sale_up_item_view, parent, false) as SaleUpItemView
        }
    }
}
