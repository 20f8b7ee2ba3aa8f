/*
 * Renders a list row in the assisted booking first step that says a transit visa is needed for a
 * country, and reports taps on its button to a listener. The delegate claims only
 * AssistedTransitVisaRequiredViewModel items and inflates the row. The holder wires the click once
 * when it is created, and bind fills in the message for each item. Country codes are upper-cased;
 * four of them map to app string resources, and any other code falls back to the platform's region
 * name.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getString

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import java.util.Locale

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_assisted_transit_visa_required.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedTransitVisaRequiredViewModel

class AssistedTransitVisaRequiredDelegate(
    private val listener: Listener
) : AbsListItemAdapterDelegate<AssistedTransitVisaRequiredViewModel, AssistedBookingFirstStepItem, AssistedTransitVisaRequiredDelegate.ViewHolder>() {

    /**
     * The same listener goes into every holder, so each click handler is set up once per view and
     * not once per bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.view_assisted_transit_visa_required, parent, false),
            listener
        )

    override fun isForViewType(
        item: AssistedBookingFirstStepItem,
        items: MutableList<AssistedBookingFirstStepItem>,
        position: Int
    ): Boolean = item is AssistedTransitVisaRequiredViewModel

    override fun onBindViewHolder(
        item: AssistedTransitVisaRequiredViewModel,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) = viewHolder.bind(item)

    class ViewHolder(
        override val containerView: View,
        listener: Listener
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        init {
            // Set up in init, so recycled holders keep this single handler while bind changes only
            // the text.
            moreButton.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    listener.onTransitVisaRequiredClicked()
                }
            })
        }

        fun bind(viewModel: AssistedTransitVisaRequiredViewModel) {
            // The resolved country name is the only format argument of the message string.
            messageView.text = itemView.getString(R.string.assisted_transit_visa_required_message, countryNameOf(viewModel.countryCode))
        }

        private fun countryNameOf(countryCode: String): String {
            // Upper-casing lets lower-case input match the branches below; for example, "gb"
            // becomes "GB" and picks the app's own string.
            val code = countryCode.toUpperCase(Locale.getDefault())
            return when (code) {
                "AU" -> itemView.getString(R.string.visa_stop_filter_country_au)
                "CA" -> itemView.getString(R.string.visa_stop_filter_country_ca)
                "GB" -> itemView.getString(R.string.visa_stop_filter_country_gb)
                "US" -> itemView.getString(R.string.visa_stop_filter_country_us)
                else -> Locale("", code).displayCountry
            }
        }
    }

    /**
     * The callback carries no item data, so the receiver has to know on its own which visa case
     * was tapped.
     */
    interface Listener {

        fun onTransitVisaRequiredClicked()
    }
}
