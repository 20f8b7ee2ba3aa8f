/*
 * Renders the contacts form row of the assisted booking first-step list through an adapter
 * delegate that claims only AssistedContactsViewModel items. On each bind the holder hands the
 * view model to AssistedContactsView, then subscribes to the view's emissions and copies data and
 * errors back into that same view model, so the item keeps the latest form state when rebound. The
 * subscription lives in the holder's CompositeDisposable, which is cleared on every rebind and on
 * recycle. Email focus changes go straight to the Listener.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.contacts.AssistedContactsView
import ru.cyvatix.screen.assistedbooking.firststep.contacts.AssistedContactsViewModel
import timber.log.Timber

class AssistedContactsDelegate(
    private val listener: Listener
) : AbsListItemAdapterDelegate<AssistedContactsViewModel, AssistedBookingFirstStepItem, AssistedContactsDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_assisted_contacts, parent, false)
        return ViewHolder(view, listener)
    }

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: List<AssistedBookingFirstStepItem>, position: Int): Boolean {
        return item is AssistedContactsViewModel
    }

    override fun onBindViewHolder(item: AssistedContactsViewModel, viewHolder: ViewHolder, payloads: List<Any?>) {
        viewHolder.bind(item)
    }

    /**
     * Clearing here stops a recycled holder's stream from writing into a view model it no longer
     * shows.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as ViewHolder).disposables.clear()
    }

    class ViewHolder(override val containerView: View, private val listener: Listener) :
        RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * Holds the single live subscription made in bind; it is cleared rather than disposed, so
         * the same container is reused on the next bind.
         */
        val disposables = CompositeDisposable()

        fun bind(viewModel: AssistedContactsViewModel) {
            // Drops the previous subscription first, so a holder rebound to another item does not
            // keep updating the old view model.
            disposables.clear()
            val assistedContactsView = containerView.findViewById<AssistedContactsView>(R.id.assistedContactsView)
            assistedContactsView.bind(viewModel)
            // Each emission overwrites both fields of the bound view model. onError only logs, and
            // the stream then ends, so later edits are not copied until the next bind.
            assistedContactsView.observe()
                .subscribeBy(
                    onNext = {
                        viewModel.data = it.data
                        viewModel.errors = it.errors
                    },
                    onError = {
                        Timber.w(it)
                    }
                )
                .addTo(disposables)

            assistedContactsView.onEmailFieldFocusChanged(listener::onEmailFieldFocusChanged)
        }
    }

    interface Listener {
        fun onEmailFieldFocusChanged(email: String, focused: Boolean)
    }
}
