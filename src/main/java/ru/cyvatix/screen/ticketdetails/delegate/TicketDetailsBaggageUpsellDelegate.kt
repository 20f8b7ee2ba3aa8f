/*
 * Renders the baggage upsell row of the ticket details list as an adapter delegate: it claims
 * TicketDetailsBaggageUpsellItem entries, inflates one layout for them, and binds each through its
 * ViewHolder. Binding runs in two passes over the same views, first the baggage state (icon, value
 * text, color, font, whole-row click) and then the upsell state (visibility of the add group,
 * switch checked state and price label). Clicks leave through the Listener. The add-baggage
 * container reports switcher clicks, and the whole row reports info clicks only while no offer is
 * available.
 */
package ru.cyvatix.screen.ticketdetails.delegate

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.inSpans
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getColor
import cyvatix.common.ui.util.setTintedImageResource
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.ticket_details_experimental_baggage_sale_up_state_c.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsBaggageUpsellItem
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem
import ru.cyvatix.utils.PriceUtil

/**
 * Routes all user actions to the injected listener. The delegate itself keeps no selection state,
 * so the switch reflects only what the next bound item says.
 */
class TicketDetailsBaggageUpsellDelegate(private val listener: Listener) :
    AbsListItemAdapterDelegate<TicketDetailsBaggageUpsellItem, TicketDetailsItem, TicketDetailsBaggageUpsellDelegate.ViewHolder>() {

    override fun isForViewType(
        item: TicketDetailsItem,
        items: MutableList<TicketDetailsItem>,
        position: Int
    ): Boolean {
        // Only upsell items match, so the adapter's other delegates handle every other
        // TicketDetailsItem.
        return item is TicketDetailsBaggageUpsellItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because RecyclerView attaches the returned view itself. Attaching
        // it here would add it to the parent twice.
        return ViewHolder(inflater.inflate(R.layout.ticket_details_experimental_baggage_sale_up_state_c, parent, false))
    }

    override fun onBindViewHolder(
        item: TicketDetailsBaggageUpsellItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(override val containerView: View) :
        RecyclerView.ViewHolder(containerView),
        LayoutContainer {
        /**
         * Cached once per holder, since the holder's view and its context stay the same across
         * rebinds.
         */
        private val context = itemView.context

        init {
            // Set once at creation rather than on every bind. The container never flips the switch
            // itself; it only notifies the listener, which is expected to supply a new item with
            // the changed upsell state.
            with(containerView.addBaggageContainer) {
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        listener.onBaggageUpsellSwitcherClicked()
                    }
                })
            }
        }

        fun bind(item: TicketDetailsBaggageUpsellItem) {
            // The first pass depends on the upsell state as well. A NotIncluded baggage state
            // needs to know whether an offer exists to choose its text, info icon and row click.
            when (item.baggageState) {
                is TicketDetailsBaggageUpsellItem.BaggageState.Included -> {
                    bindBaggageStateIncluded(item.baggageState)
                }
                is TicketDetailsBaggageUpsellItem.BaggageState.NotIncluded -> {
                    // Available covers both Added and NotAdded, so only NotAvailable counts as no
                    // offer here.
                    val isOfferedTogglerAvailable =
                        item.upsellState is TicketDetailsBaggageUpsellItem.UpsellState.Available
                    bindBaggageStateNotIncluded(isOfferedTogglerAvailable)
                }
            }

            // The second pass runs after the baggage pass and controls only the add group. A
            // NotAvailable state hides the whole group, whatever the baggage state is.
            when (item.upsellState) {
                is TicketDetailsBaggageUpsellItem.UpsellState.Available.Added -> bindUpsellStateAdded()
                is TicketDetailsBaggageUpsellItem.UpsellState.Available.NotAdded -> bindUpsellStateNotAdded(item.upsellState)
                is TicketDetailsBaggageUpsellItem.UpsellState.NotAvailable -> bindUpsellStateNotAvailable()
            }
        }

        private fun bindBaggageStateIncluded(baggageState: TicketDetailsBaggageUpsellItem.BaggageState.Included) {
            val iconColor = itemView.getColor(R.color.ticket_details_baggage_sale_up_text_positive)

            containerView.baggageIcon.setTintedImageResource(R.drawable.ic_luggage_included, iconColor)
            containerView.baggageIcon.isVisible = true
            containerView.baggageInfoIcon.isVisible = false

            containerView.baggageValue.setTextColor(iconColor)
            // Included baggage uses the medium font and the positive color for both icon and text,
            // while NotIncluded switches to the regular font.
            containerView.baggageValue.setTypeface(
                ResourcesCompat.getFont(
                    context,
                    R.font.roboto_medium
                ),
                Typeface.NORMAL
            )
            containerView.baggageValue.text = baggageState.description
        }

        private fun bindBaggageStateNotIncluded(isOfferedTogglerAvailable: Boolean) {
            val valueColor = itemView.getColor(R.color.ticket_details_baggage_sale_up_text_negative)
            val iconColor = itemView.getColor(R.color.ticket_details_baggage_sale_up_icon)

            // With an offer the text invites adding baggage. Without one, a different string is
            // used and the info icon plus row click take over.
            val baggageState =
                if (isOfferedTogglerAvailable) R.string.ticket_details_baggage_upsell_not_included
                else R.string.ticket_details_baggage_upsell_not_included_not_available

            containerView.baggageIcon.setTintedImageResource(R.drawable.ic_luggage_not_included, iconColor)
            containerView.baggageIcon.isVisible = true
            containerView.baggageInfoIcon.isVisible = !isOfferedTogglerAvailable

            containerView.baggageValue.apply {
                setTextColor(valueColor)
                setTypeface(ResourcesCompat.getFont(this@ViewHolder.context, R.font.roboto_regular), Typeface.NORMAL)
                text = this@ViewHolder.context.getString(baggageState)
            }

            // The row click is cleared when an offer exists, so tapping the row does not open info
            // while the add container handles taps.
            if (isOfferedTogglerAvailable) {
                itemView.setOnClickListener(null)
            } else {
                itemView.setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        listener.onBaggageUpsellInfoClicked()
                    }
                })
            }
        }

        private fun bindUpsellStateAdded() {
            containerView.addBaggageGroup.isVisible = true
            containerView.addBaggageSwitch.isChecked = true
        }

        private fun bindUpsellStateNotAdded(upsellState: TicketDetailsBaggageUpsellItem.UpsellState.Available.NotAdded) {
            containerView.addBaggageGroup.isVisible = true
            with<SwitchCompat, Unit>(containerView.addBaggageSwitch) {
                // The label is built from two spans: the add text in the primary color, then " +"
                // and the formatted extra price in the bold accent color. The builder is copied
                // into a SpannedString before it is assigned.
                text = SpannedString(SpannableStringBuilder().apply {
                    val primaryColor = ContextCompat.getColor(this@ViewHolder.context, R.color.ticket_details_baggage_sale_up_text_primary)
                    inSpans(ForegroundColorSpan(primaryColor)) {
                        append(this@ViewHolder.context.resources.getString(R.string.ticket_details_baggage_upsell_add))
                    }

                    val accentColor = ContextCompat.getColor(this@ViewHolder.context, R.color.ticket_details_baggage_sale_up_text_accent)
                    inSpans(ForegroundColorSpan(accentColor)) {
                        inSpans(StyleSpan(Typeface.BOLD)) {
                            append(" +${PriceUtil.formatPriceWithCurrency(upsellState.extraPrice, 1)}")
                        }
                    }
                })
                // Unchecked on every bind of NotAdded, so a recycled holder that last showed Added
                // does not keep a checked switch.
                isChecked = false
            }
        }

        private fun bindUpsellStateNotAvailable() {
            // Hiding the group also hides the switch and its price label, so they need no reset
            // here.
            containerView.addBaggageGroup.isVisible = false
        }
    }

    /**
     * Implemented by the screen that owns the adapter. Switcher clicks come from the add-baggage
     * container, and info clicks come from the whole row when the upsell is not available.
     */
    interface Listener {
        fun onBaggageUpsellSwitcherClicked()
        fun onBaggageUpsellInfoClicked()
    }
}
