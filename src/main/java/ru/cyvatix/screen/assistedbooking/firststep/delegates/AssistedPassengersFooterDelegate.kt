/*
 * Adapter delegate for the footer item at the end of the first-step list. Each bind hands the
 * footer view three lambdas that forward terms-of-use taps, privacy taps and changes to the
 * save-documents toggle to the listener, then loads the model into the view. The lambdas are set
 * again on every bind, so a recycled footer reports only to this delegate's listener.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepPassengersFooterView
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengersFooterViewModel

class AssistedPassengersFooterDelegate(private val listener: AssistedPassengersFooterListener) :
    AbsListItemAdapterDelegate<AssistedPassengersFooterViewModel, AssistedBookingFirstStepItem, AssistedPassengersFooterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(
            inflater.inflate(
                R.layout.view_assisted_first_step_passengers_footer,
                parent,
                false
            )
        )
    }

    /**
     * Chooses this delegate only for AssistedPassengersFooterViewModel items.
     */
    override fun isForViewType(
        item: AssistedBookingFirstStepItem,
        items: MutableList<AssistedBookingFirstStepItem>,
        position: Int
    ) = item is AssistedPassengersFooterViewModel

    /**
     * Payloads are ignored, so every update sets the listeners again and reloads the footer data.
     */
    override fun onBindViewHolder(item: AssistedPassengersFooterViewModel, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(model: AssistedPassengersFooterViewModel) {
            with(itemView) {
                // Listeners are set before setData.
                findViewById<AssistedBookingFirstStepPassengersFooterView>(R.id.footerView)
                    .setListeners(
                        termsOfUseClicked = {
                            listener.termsOfUseClicked()
                        },
                        privacyClicked = {
                            listener.privacyClicked()
                        },
                        savedStateChanged = {
                            listener.saveDocumentsStateChanged(it)
                        }
                    )
            }
            // Looks up the footer view a second time instead of reusing the one above; both
            // lookups return the same child of itemView.
            itemView.findViewById<AssistedBookingFirstStepPassengersFooterView>(R.id.footerView).setData(model)
        }
    }

    /**
     * Receives the footer events; the delegate only forwards them and keeps no state of its own.
     */
    interface AssistedPassengersFooterListener {
        fun termsOfUseClicked()
        fun privacyClicked()
        /**
         * isSaved is the toggle value passed in by the footer view's savedStateChanged callback.
         */
        fun saveDocumentsStateChanged(isSaved: Boolean)
    }
}
