/*
 * Adapter delegate for gate rows that do not have exactly one terms entry. It shows the gate name,
 * its badges and a horizontal, snapping list of terms backed by a TermsAdapter. The adapter is
 * created on the holder's first bind, and later binds of the recycled holder reuse it and pass the
 * new terms, list index and placeholder flag through setData. SingleItemDelegate handles the
 * exactly-one case.
 */
package ru.cyvatix.screen.agencies.view.adapter.groupedByGates

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import ru.cyvatix.base.R
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.view.adapter.badges.BadgesAgenciesView

class GateItemDelegate :
        AbsListItemAdapterDelegate<AgencyListItem.GateViewModel, AgencyListItem, GateItemDelegate.ViewHolder>() {

    override fun onBindViewHolder(
            item: AgencyListItem.GateViewModel,
            viewHolder: ViewHolder,
            payloads: MutableList<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            ViewHolder(
                    parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE).let {
                        it as LayoutInflater
                    }.inflate(R.layout.item_agencies_gate, parent, false)
            )

    /**
     * A gate with 0 or 2 or more terms matches here. Together with SingleItemDelegate's check for
     * exactly 1, each gate item goes to exactly one of the two delegates.
     */
    override fun isForViewType(
            item: AgencyListItem,
            items: MutableList<AgencyListItem>,
            position: Int
    ): Boolean = (item as AgencyListItem.GateViewModel).termsViewModels.size != 1

    class ViewHolder(
            view: View
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The not-null assertions make holder creation fail at once if the layout lacks one of
         * these ids.
         */
        private val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)!!
        private val recyclerView = itemView.findViewById<RecyclerView>(R.id.variantsRecyclerView)!!
        private val agenciesBadges = itemView.findViewById<BadgesAgenciesView>(R.id.agenciesBadges)!!

        fun bind(gateInfoViewModel: AgencyListItem.GateViewModel) {
            // Opacity is set back to full on every bind, so a recycled holder always shows its
            // title fully opaque.
            tvTitle.alpha = 1.0f
            tvTitle.run {
                text = gateInfoViewModel.gateName
            }

            agenciesBadges.bindView(gateInfoViewModel.badges)

            // A holder without an adapter is being bound for the first time. A holder that already
            // has one is recycled, and its TermsAdapter receives the new gate's data instead of
            // being replaced.
            if (recyclerView.adapter == null) {
                recyclerView.adapter = createTermsAdapter(gateInfoViewModel)
            } else {
                (recyclerView.adapter as TermsAdapter).let {
                    it.setData(gateInfoViewModel.termsViewModels,
                            gateInfoViewModel.listIndex,
                            gateInfoViewModel.showEmptyDimensionsPlaceholders)
                }
            }
        }

        /**
         * Kotlin runs property initializers and init blocks in the order they are declared, so the
         * views looked up above are already set here.
         */
        init {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = LinearLayoutManager(
                    itemView.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
            )
            // Snapping to START makes a fling settle with a term card aligned to the list's start
            // edge.
            GravitySnapHelper(Gravity.START).attachToRecyclerView(recyclerView)
        }

        private fun createTermsAdapter(gateInfoViewModel: AgencyListItem.GateViewModel): TermsAdapter =
                TermsAdapter(gateInfoViewModel.termsViewModels,
                        gateInfoViewModel.listIndex,
                        gateInfoViewModel.showEmptyDimensionsPlaceholders)
    }
}
