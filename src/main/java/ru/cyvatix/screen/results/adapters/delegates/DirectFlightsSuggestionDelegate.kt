/*
 * Renders a results-list row holding a nested vertical list of direct-flight suggestions, an
 * expand button and a divider. The delegate claims only DirectFlightsSuggestionViewModel items and
 * gives every holder the same listener and one lazily created view pool. Nested recyclers in
 * different rows can therefore reuse each other's item views. On each bind the holder rebuilds the
 * nested adapter and layout manager. It derives the button text, the button visibility and the
 * divider visibility from expandButtonState. Expand clicks only notify the listener, which must
 * supply a model with the new state.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cyvatix.common.ui.util.MonkeySafeClickListener

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.ui.recycler.decoration.DividerItemDecoration

import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_result_direct_flights_suggestion.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.results.adapters.DirectFlightsSuggestionItemsAdapter
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.DirectFlightsSuggestionViewModel

class DirectFlightsSuggestionDelegate(
    private val listener: Listener
) : AbsListItemAdapterDelegate<DirectFlightsSuggestionViewModel, ResultItem, DirectFlightsSuggestionDelegate.ViewHolder>() {

    // One pool shared by the nested item recyclers of all view holders.
    private val recycledViewPool by lazy { RecyclerView.RecycledViewPool() }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        containerView = (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.item_result_direct_flights_suggestion, parent, false),
        listener = listener,
        recycledViewPool = recycledViewPool
    )

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) =
        item is DirectFlightsSuggestionViewModel

    override fun onBindViewHolder(
        item: DirectFlightsSuggestionViewModel,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        holder.bind(item)
    }

    /**
     * Extends the nested adapter's click listener, so one object handles both suggestion item taps
     * and expand button taps.
     */
    interface Listener : DirectFlightsSuggestionItemsAdapter.OnSuggestionItemClickListener {
        fun onDirectFlightsSuggestionExpandButtonClick()
    }

    class ViewHolder(
        override val containerView: View,
        private val listener: Listener,
        private val recycledViewPool: RecyclerView.RecycledViewPool
    ) : RecyclerView.ViewHolder(containerView), LayoutContainer {

        /**
         * The decoration is added once per holder here rather than in bind, because adding it on
         * every bind would stack dividers on reused holders. requireNotNull throws if the drawable
         * cannot be resolved.
         */
        init {
            with(suggestionItemsRecycler) {
                addItemDecoration(
                    DividerItemDecoration(
                        RecyclerView.VERTICAL,
                        requireNotNull(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.divider_direct_flights_suggestion_items
                            )
                        )
                    )
                )
            }
        }

        fun bind(model: DirectFlightsSuggestionViewModel) {
            // A fresh adapter is built on every bind; its boolean argument is true only when
            // expandButtonState is HIDDEN.
            suggestionItemsRecycler.adapter =
                DirectFlightsSuggestionItemsAdapter(
                    listener,
                    model.items,
                    model.expandButtonState == DirectFlightsSuggestionViewModel.ExpandButtonState.HIDDEN,
                    recycledViewPool
                )
            suggestionItemsRecycler.layoutManager =
                LinearLayoutManager(containerView.context).apply {
                    // Lets the nested list prefetch all its rows, e.g. a model with 4 items
                    // prefetches 4.
                    this.initialPrefetchItemCount = model.items.count()
                }
            // Points this nested list at the delegate-wide pool shared by all rows.
            suggestionItemsRecycler.setRecycledViewPool(recycledViewPool)

            with(expandButton) {
                // HIDDEN sets no text and keeps whatever text was there, but in that state the
                // button is GONE below.
                if (model.expandButtonState == DirectFlightsSuggestionViewModel.ExpandButtonState.EXPANDED) {
                    setText(R.string.results_direct_flights_hide)
                } else if (model.expandButtonState == DirectFlightsSuggestionViewModel.ExpandButtonState.COLLAPSED) {
                    setText(R.string.results_direct_flights_show_all)
                }
                visibility =
                    if (model.expandButtonState == DirectFlightsSuggestionViewModel.ExpandButtonState.HIDDEN) View.GONE else View.VISIBLE
                // Replaces the previous click listener on every bind; the callback carries no
                // model, so the receiver must track the current state itself.
                setOnClickListener(object : MonkeySafeClickListener() {
                    override fun onSafeClick(v: View) {
                        listener.onDirectFlightsSuggestionExpandButtonClick()
                    }
                })
            }

            // Uses the same rule as the button: both are hidden together only in the HIDDEN state.
            divider.visibility =
                if (model.expandButtonState == DirectFlightsSuggestionViewModel.ExpandButtonState.HIDDEN) View.GONE else View.VISIBLE
        }
    }
}
