/*
 * Shows the schedule entries of one direct-flight suggestion as rows of a horizontal list. Each
 * row shows a formatted departure time and, when there is one, a formatted return time. Views are
 * inflated once per holder and filled again in bind for each position.
 */
package ru.cyvatix.screen.results.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixdelia.utils.kotlin.format
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_result_direct_flights_schedule.view.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.viewmodel.ResultItem

class DirectFlightsSuggestionItemScheduleAdapter(
    private val items: List<ResultItem.DirectFlightsSuggestionViewModel.SuggestionItemViewModel.ScheduleViewModel>
) : RecyclerView.Adapter<DirectFlightsSuggestionItemScheduleAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        return ViewHolder(inflater.inflate(R.layout.item_result_direct_flights_schedule, parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * Every row shares one view type, and it differs from the 10001 used by
     * DirectFlightsSuggestionItemsAdapter. A RecycledViewPool keys holders by view type, so a
     * shared pool never hands a schedule holder to the suggestion list or the reverse.
     */
    override fun getItemViewType(position: Int): Int = 10002

    class ViewHolder(
        override val containerView: View
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        fun bind(schedule: ResultItem.DirectFlightsSuggestionViewModel.SuggestionItemViewModel.ScheduleViewModel) {
            // INVISIBLE keeps the departure slot's space in the layout, while a missing return
            // time uses GONE and gives up its space.
            containerView.departureTime.visibility = if (schedule.departureTime == null) View.INVISIBLE else View.VISIBLE
            containerView.departureTime.text = schedule.departureTime?.format()
            containerView.returnTime.visibility = if (schedule.returnTime == null) View.GONE else View.VISIBLE
            containerView.returnTime.text = schedule.returnTime?.format()
        }
    }
}
