/*
 * Shows a Sapsan train ticket row in the results and turns a tap into a bus event carrying that
 * ticket's hash. When a holder is created, the content_description text is filled once from a
 * string formatted with the application's label, since that text does not depend on the item.
 * Binding passes the view model to SapsanTrainItemView and installs a fresh click listener, so the
 * posted hash always belongs to the item currently bound.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import cyvatix.common.ui.util.getString
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.SapsanTrainTicketClickedEvent
import ru.cyvatix.screen.results.view.SapsanTrainItemView
import ru.cyvatix.screen.results.viewmodel.ResultItem

/**
 * The delegate handles display of single Sapsan train item on the Search Results Screen.
 */
class SapsanTrainDelegate : AbsListItemAdapterDelegate<ResultItem.SapsanViewModel, ResultItem, SapsanTrainDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The cast requires the layout root to be a SapsanTrainItemView; any other root type
        // throws a ClassCastException.
        val sapsanTrainItemView = inflater.inflate(R.layout.item_result_sapsan_train, parent, false) as SapsanTrainItemView
        val contentDescriptionView = sapsanTrainItemView.findViewById<TextView>(R.id.content_description)
        // The label comes from the package manager for this application and is inserted into
        // sapsan_train_content.
        val applicationName = sapsanTrainItemView.context.packageManager.getApplicationLabel(sapsanTrainItemView.context.applicationInfo).toString()
        contentDescriptionView.text = sapsanTrainItemView.getString(R.string.sapsan_train_content, applicationName)
        return ViewHolder(sapsanTrainItemView)
    }

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int): Boolean {
        return item is ResultItem.SapsanViewModel
    }

    override fun onBindViewHolder(viewModel: ResultItem.SapsanViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(viewModel)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        fun bind(viewModel: ResultItem.SapsanViewModel) {
            with(itemView as SapsanTrainItemView) {
                setData(viewModel)
                // The listener is replaced on each bind because it captures this viewModel.
                // Setting it once at creation would post the first item's hash after the holder is
                // recycled.
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        BusProvider.getInstance().post(SapsanTrainTicketClickedEvent(viewModel.ticketHash))
                    }
                })
            }
        }
    }
}
