/*
 * Adapter delegate that shows each AssistedPassengerViewModel in the first-step list as a
 * DocumentDetailsView. On bind it sets up the view from the model's flags, loads the model's data
 * and error states, then subscribes to the view's two streams. Edits are written back into the
 * same model object. Only passenger data changes call the listener. Subscriptions are kept in the
 * holder and cleared on each rebind, so a recycled holder stops writing into the model it was
 * bound to before.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengerViewModel
import ru.cyvatix.screen.assistedbooking.firststep.models.DocumentTypesConfigProvider
import ru.cyvatix.screen.documents.view.DocumentDetailsView
import timber.log.Timber

class AssistedPassengerDelegate(
    private val listener: AssistedPassengersListener
) : AbsListItemAdapterDelegate<AssistedPassengerViewModel, AssistedBookingFirstStepItem, AssistedPassengerDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(
            inflater.inflate(
                R.layout.view_assisted_first_step_passenger,
                parent,
                false
            )
        )
    }

    /**
     * Sends only AssistedPassengerViewModel items to this delegate; the list's other item types go
     * to other delegates.
     */
    override fun isForViewType(
        item: AssistedBookingFirstStepItem,
        items: MutableList<AssistedBookingFirstStepItem>,
        position: Int
    ) = item is AssistedPassengerViewModel

    /**
     * Payloads are ignored, so every bind, including a partial update, does a full rebind.
     */
    override fun onBindViewHolder(item: AssistedPassengerViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var disposables = CompositeDisposable()

        fun bind(model: AssistedPassengerViewModel) {
            with(itemView.findViewById<DocumentDetailsView>(R.id.vDocumentDetails)) {
                // Only non-Latin input is allowed when isPobedaAssisted is true; otherwise the
                // field accepts Latin only.
                onlyLatin = !model.isPobedaAssisted
                type = DocumentDetailsView.Type.ASSISTED_BOOKING
                passengerType = model.passengerType
                // The allowed document types depend on the passenger type and on the two route
                // flags together, so a change to any of them needs a rebind to take effect.
                setDocumentTypesConfigProvider(DocumentTypesConfigProvider.create(
                    model.passengerType,
                    model.isPobedaAssisted,
                    model.isFlightInsideRussia,
                    model.isFlightBetweenRussiaAndKazakhstan
                ))
                setData(model.passengerData)
                setErrorStates(model.errorStates)
                // Drops the subscriptions from the previous bind before new ones are added.
                disposables.clear()
                observe().subscribe(
                    {
                        // Changes the list item in place, so the adapter's list always holds the
                        // latest edits without being replaced.
                        model.passengerData = it
                        listener.onPassengerChanged()
                    },
                    {
                        // After an error, Rx ends the subscription, so later edits in this view
                        // are not saved until the next bind.
                        Timber.e(it)
                    }
                ).addTo(disposables)
                observeErrorStates().subscribe(
                    {
                        // Error states are saved without calling the listener.
                        model.errorStates = it
                    },
                    {
                        Timber.e(it)
                    }
                ).addTo(disposables)
            }
        }
    }

    interface AssistedPassengersListener {
        fun onPassengerChanged()
    }
}
