/*
 * RecyclerView adapter for the first step of assisted booking that hands view creation, view-type
 * lookup and binding for a mixed list of row models to an adapter-delegates manager. One listener
 * object, combining every delegate's callback interface, is passed to all but one of the
 * delegates. The caller sets the item list and must then notify the adapter itself. A targeted
 * refresh method rebinds only the passengers footer row.
 */
package ru.cyvatix.screen.assistedbooking.firststep

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedBaggageDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedBookingSpecialAbilitiesDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedBuyButtonDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedContactsDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedHeaderDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedKiwiGuaranteeDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedPassengerDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedPassengersFooterDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedPassengersHeaderDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedTariffDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedTicketInfoDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedTransitVisaRequiredDelegate
import ru.cyvatix.screen.assistedbooking.firststep.delegates.AssistedVisaRequirementsDelegate
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersFooterViewModel

class AssistedBookingFirstStepAdapter(
    listener: Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Aggregates every delegate's callback interface, so a single implementer (for example the
     * screen) receives all row events.
     */
    interface Listener :
        AssistedTicketInfoDelegate.AssistedTicketInfoListener,
        AssistedHeaderDelegate.AssistedHeaderListener,
        AssistedTariffDelegate.AssistedTariffListener,
        AssistedPassengersHeaderDelegate.Listener,
        AssistedPassengersFooterDelegate.AssistedPassengersFooterListener,
        AssistedBuyButtonDelegate.AssistedBuyButtonListener,
        AssistedBookingSpecialAbilitiesDelegate.AssistedBookingSpecialAbilitiesListener,
        AssistedPassengerDelegate.AssistedPassengersListener,
        AssistedContactsDelegate.Listener,
        AssistedTransitVisaRequiredDelegate.Listener,
        AssistedKiwiGuaranteeDelegate.Listener,
        AssistedBaggageDelegate.Listener

    /**
     * Assigning a new list does not notify the adapter, so the caller must call a notify method
     * after replacing it or the RecyclerView keeps showing stale rows.
     */
    var items: List<AssistedBookingFirstStepItem> = emptyList()

    /**
     * The manager gives each delegate a view type in the order it is added here. For a position it
     * uses the delegate that accepts that item's model. The visa requirements delegate is built
     * without the listener, so its rows send no callbacks.
     */
    private val delegatesManager =
        AdapterDelegatesManager<List<AssistedBookingFirstStepItem>>().also {
            it.addDelegate(AssistedHeaderDelegate(listener))
                .addDelegate(AssistedTicketInfoDelegate(listener))
                .addDelegate(AssistedTariffDelegate(listener))
                .addDelegate(AssistedBaggageDelegate(listener))
                .addDelegate(AssistedPassengersHeaderDelegate(listener))
                .addDelegate(AssistedPassengersFooterDelegate(listener))
                .addDelegate(AssistedContactsDelegate(listener))
                .addDelegate(AssistedBuyButtonDelegate(listener))
                .addDelegate(AssistedBookingSpecialAbilitiesDelegate(listener))
                .addDelegate(AssistedTransitVisaRequiredDelegate(listener))
                .addDelegate(AssistedKiwiGuaranteeDelegate(listener))
                .addDelegate(AssistedVisaRequirementsDelegate())
                .addDelegate(AssistedPassengerDelegate(listener))
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    /**
     * Asks the delegates which one handles the model at this position in the current list. The
     * result is the view type later passed to onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return delegatesManager.getItemViewType(items, position)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Binding also reads the current list, so it must match what the adapter was last notified
     * about.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        return delegatesManager.onBindViewHolder(items, position, holder)
    }

    /**
     * Locates the first footer model in the current list and rebinds only that row, avoiding a
     * full refresh. It expects the list to contain a footer item.
     */
    fun notifyPassengersFooterChanged() {
        val position = items.indexOfFirst { it is AssistedPassengersFooterViewModel }
        notifyItemChanged(position)
    }
}
