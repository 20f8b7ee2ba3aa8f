/*
 * Provides the RecyclerView adapter delegate for the soft-filters result item, whose only content
 * is a subtitle with two tappable phrases. The view holder builds that subtitle once, when it is
 * created, from string and colour resources, so binding has nothing to do. A tap on either phrase
 * posts ChangeFiltersClickEvent or ChangeDatesClickEvent to the shared event bus rather than
 * calling a listener. Each phrase has its own DoubleClickPreventer set to a 300 ms window.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.color
import androidx.core.text.inSpans
import androidx.core.text.toSpanned
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.DoubleClickPreventer
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.getString

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.util.concurrent.TimeUnit

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_result_soft_filters.*

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ChangeDatesClickEvent
import ru.cyvatix.otto_events.ChangeFiltersClickEvent
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.SoftFiltersViewModel

class SoftFiltersDelegate : AbsListItemAdapterDelegate<SoftFiltersViewModel, ResultItem, SoftFiltersDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // Inflates with attachToRoot false because RecyclerView attaches the item view itself.
        val view = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_result_soft_filters, parent, false)
        return ViewHolder(view)
    }

    /**
     * Claims only SoftFiltersViewModel items, so other ResultItem types fall through to other
     * delegates.
     */
    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) =
        item is SoftFiltersViewModel

    /**
     * The item carries no data used by this view, and the subtitle is already fixed in the
     * holder's init, so a rebind changes nothing.
     */
    override fun onBindViewHolder(
        item: SoftFiltersViewModel,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {/*no-op*/
    }

    class ViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view),
        LayoutContainer {

        override val containerView: View = itemView

        /**
         * Fetched once per holder, and both spans post through this same instance.
         */
        private val eventBus: BusProvider = BusProvider.getInstance()

        init {
            // Without LinkMovementMethod the TextView does not route touches to ClickableSpan, so
            // neither onClick would run.
            subtitleView.movementMethod = LinkMovementMethod.getInstance()
            // Builds the text as start string, coloured clickable "change filters" phrase, the
            // "or" string padded with spaces, then the coloured clickable "change dates" phrase.
            // toSpanned turns the builder into a Spanned before it is assigned.
            subtitleView.text = SpannableStringBuilder()
                .append(itemView.getString(R.string.results_label_soft_filters_subtitle_start))
                .inSpans(
                    object : ClickableSpan() {
                        // Each span owns its own preventer, so a guarded tap on one phrase does
                        // not block the other.
                        private val doubleClickPreventer = DoubleClickPreventer(
                            300L,
                            TimeUnit.MILLISECONDS
                        )

                        // Only the underline is turned off here; the phrase colour comes from the
                        // nested color span instead.
                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = false // remove underline
                        }

                        override fun onClick(view: View) {
                            // Returns without posting when the preventer reports a repeated tap.
                            if (doubleClickPreventer.preventDoubleClick()) return
                            eventBus.post(ChangeFiltersClickEvent)
                        }
                    }
                ) {
                    // The color span sits inside the clickable span, so the same appended phrase
                    // is both coloured and tappable.
                    color(itemView.getColor(R.color.brand_primary_500)) {
                        append(itemView.getString(R.string.results_label_soft_filters_subtitle_change_filters))
                    }
                }
                .append(" ${itemView.getString(R.string.results_label_soft_filters_subtitle_or)} ")
                .inSpans(
                    object : ClickableSpan() {
                        private val doubleClickPreventer = DoubleClickPreventer(
                            300L,
                            TimeUnit.MILLISECONDS
                        )

                        override fun updateDrawState(textPaint: TextPaint) {
                            textPaint.isUnderlineText = false // remove underline
                        }

                        override fun onClick(view: View) {
                            if (doubleClickPreventer.preventDoubleClick()) return
                            eventBus.post(ChangeDatesClickEvent)
                        }
                    }
                ) {
                    color(itemView.getColor(R.color.brand_primary_500)) {
                        append(itemView.getString(R.string.results_label_soft_filters_subtitle_change_dates))
                    }
                }.toSpanned()
        }
    }
}
