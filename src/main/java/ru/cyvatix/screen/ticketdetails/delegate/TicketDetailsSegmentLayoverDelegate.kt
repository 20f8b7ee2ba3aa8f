/*
 * Draws the layover row between flight segments: it claims TicketDetailsSegmentLayoverItem
 * entries, inflates ticket_details_transfer_layout and lets its ViewHolder fill it. Each bind
 * writes the layover duration, empties the hint container and adds one styled TextView per hint,
 * either plain or with a rounded highlighted background. A lone highlight hint with a description
 * also extends the duration text, so the duration has to be set before the hint loop runs.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.text.RoundedBackgroundColorSpan
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getString
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_details_transfer_layout.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItem.Hint.HighlightHint
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsSegmentLayoverItem.Hint.SimpleHint
import ru.cyvatix.utils.StringUtils

class TicketDetailsSegmentLayoverDelegate : AbsListItemAdapterDelegate<TicketDetailsSegmentLayoverItem, TicketDetailsItem, TicketDetailsSegmentLayoverDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.ticket_details_transfer_layout, parent, false)
        return ViewHolder(view)
    }

    override fun isForViewType(item: TicketDetailsItem, items: List<TicketDetailsItem>, position: Int): Boolean =
        item is TicketDetailsSegmentLayoverItem

    override fun onBindViewHolder(item: TicketDetailsSegmentLayoverItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The constructor parameter and itemView are the same view; containerView lets synthetic
         * lookups such as transferDurationText and hintContainer resolve within this row.
         */
        override val containerView = itemView
        /**
         * Resolved once per holder and reused for every highlight view it builds; the radius is
         * kept as a float because both the span and the shadow layer take one.
         */
        private val hintPadding = itemView.resources.getDimensionPixelSize(R.dimen.ticket_highlight_padding)
        private val hintRadius = itemView.resources.getDimensionPixelSize(R.dimen.ticket_highlight_radius).toFloat()

        fun bind(item: TicketDetailsSegmentLayoverItem) {
            transferDurationText.text = StringUtils.getDurationString(itemView.context, item.transferDuration)
            // Cleared first because hint views are added rather than reused, so a recycled holder
            // would otherwise also show the previous item's hints.
            hintContainer.removeAllViews()
            val hintsCount = item.hints.size

            // Computed before the loop: the duration suffix in the highlight branch applies only
            // when the whole list has one hint, not merely at the first index.
            val isSingleHint = hintsCount == 1
            item.hints.forEachIndexed { idx, hint ->
                val text = if (idx == 0) {
                    // Only the first hint names the city. With hints [A, B], A's view gets the
                    // layover city pattern filled with A's text and cityName, and B's view gets
                    // just B's text.
                    itemView.getString(R.string.ticket_layover_city_pattern, itemView.getString(hint.textRes), item.cityName)
                } else {
                    itemView.getString(hint.textRes)
                }
                val hintView = when (hint) {
                    is SimpleHint -> buildSimpleHintView(text)
                    is HighlightHint -> {
                        // This runs only when the item has exactly one hint, and that hint is a
                        // highlight with a descriptionRes. The duration becomes "duration —
                        // description", with the hint's description first letter lowercased.
                        if (isSingleHint && hint.descriptionRes != null)
                            transferDurationText.text = itemView.getString(
                                R.string.range_template_em_dash,
                                transferDurationText.text.toString(),
                                itemView.getString(hint.descriptionRes!!).decapitalize()
                            )
                        buildHighlightHintView(text, itemView.getColor(hint.highlightColorRes), itemView.getColor(hint.textColorRes))
                    }
                }
                hintContainer.addView(hintView)
            }
        }

        private fun buildSimpleHintView(text: String): View =
            TextView(ContextThemeWrapper(itemView.context, R.style.TextAppearance_Body2)).apply {
                setText(text)
            }

        private fun buildHighlightHintView(
            text: String,
            @ColorInt backgroundColor: Int,
            @ColorInt textColor: Int
        ): View =
            TextView(ContextThemeWrapper(itemView.context, R.style.TextAppearance_Body2_Medium)).apply {
                setTextColor(textColor)
                // Horizontal padding is the shared hintPadding, bottom padding comes from
                // ticket_highlight_margin, and top padding is zero.
                val paddingVertical = context.resources.getDimensionPixelSize(R.dimen.ticket_highlight_margin)
                setPadding(hintPadding, 0, hintPadding, paddingVertical)
                val spanPadding = hintPadding.toFloat()
                setShadowLayer(hintRadius, 0f, 0f, 0)
                this.text = buildSpannedString {
                    // The whole text is wrapped in one RoundedBackgroundColorSpan built from the
                    // hint's background color, the horizontal padding as a float and hintRadius;
                    // the text color comes separately from the hint's textColorRes.
                    inSpans(RoundedBackgroundColorSpan(backgroundColor, spanPadding, hintRadius)) {
                        append(text)
                    }
                }
            }
    }
}
