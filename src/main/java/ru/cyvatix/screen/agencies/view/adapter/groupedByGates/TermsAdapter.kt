/*
 * Shows a horizontal row of terms cards for one list entry, each TermsViewModel bound into an
 * inflated TermsHorizontalView whose inner TermsView takes the data and a buy callback. setData
 * swaps the list, list index and placeholder flag together, then redraws, so bind always reads a
 * consistent trio. A buy tap posts an AgencyItemClickedEvent on the shared bus carrying gate key,
 * terms key, list index and row position.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.ticket.AgencyItemClickedEvent
import ru.cyvatix.screen.agencies.model.AgencyListItem

class TermsAdapter(
    private var termsViewModels: List<AgencyListItem.TermsViewModel>,
    private var listIndex: Int,
    private var showEmptyDimensionsPlaceholders: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Ids come from getItemId, which returns the position, so a row's id changes whenever
        // items shift.
        setHasStableIds(true)
    }

    fun setData(
        termsViewModels: List<AgencyListItem.TermsViewModel>,
        listIndex: Int,
        showEmptyDimensionsPlaceholders: Boolean
    ) {
        this.termsViewModels = termsViewModels
        this.listIndex = listIndex
        this.showEmptyDimensionsPlaceholders = showEmptyDimensionsPlaceholders
        // All rows are rebound because the list index and placeholder flag apply to every row, not
        // only changed items.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        (holder as ViewHolder).bind(termsViewModels[position], listIndex, showEmptyDimensionsPlaceholders)

    /**
     * The inflated root is cast to TermsHorizontalView here, so a layout with any other root fails
     * at creation.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.item_agencies_terms_horizontal_info,
                parent,
                false
            ) as TermsHorizontalView
        )

    override fun getItemCount() = termsViewModels.size

    override fun getItemId(position: Int): Long = position.toLong()

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(
            termsViewModel: AgencyListItem.TermsViewModel,
            listIndex: Int,
            showEmptyDimensionsPlaceholders: Boolean
        ) {
            // bind reads the TermsView by id inside the row.
            if (itemView is TermsHorizontalView) {
                itemView.findViewById<TermsView>(R.id.termsInfo)
                    .setUpData(termsViewModel, showEmptyDimensionsPlaceholders)
                // adapterPosition is read when the tap happens, not at bind time; each bind
                // replaces the callback left by an earlier bind of this recycled view.
                itemView.findViewById<TermsView>(R.id.termsInfo).onBuyButtonClicked = {
                    BusProvider.getInstance().post(
                        AgencyItemClickedEvent(
                            termsViewModel.gateKey,
                            termsViewModel.termsKey,
                            listIndex,
                            adapterPosition
                        )
                    )
                }
            } else {
                // Anything other than a TermsHorizontalView row is rejected.
                throw RuntimeException("view must be instance of TermsHorizontalView")
            }
        }
    }
}
