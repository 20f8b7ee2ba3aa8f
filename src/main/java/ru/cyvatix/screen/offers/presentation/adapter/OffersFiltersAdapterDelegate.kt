/*
 * Renders the weekday filter row of the offers list and turns taps on its day picker into actions
 * on the shared relay. The adapter picks this delegate only for OffersFiltersListItem.
 * onCreateViewHolder inflates the row and hands the relay to the holder, which wires its listener
 * once in init. bind then only pushes the model's disabled and selected days into the picker.
 */
package ru.cyvatix.screen.offers.presentation.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.view_all_offers_filters.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.offers.presentation.OffersView
import ru.cyvatix.screen.offers.presentation.model.OffersListItem

class OffersFiltersAdapterDelegate(
    private val viewActions: PublishRelay<OffersView.Action>
) : AbsListItemAdapterDelegate<OffersListItem.OffersFiltersListItem, OffersListItem, OffersFiltersAdapterDelegate.ViewHolder>() {

    override fun isForViewType(
        item: OffersListItem,
        items: MutableList<OffersListItem>,
        position: Int
    ): Boolean {
        return item is OffersListItem.OffersFiltersListItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.view_all_offers_filters, parent, false), viewActions)
    }

    override fun onBindViewHolder(
        item: OffersListItem.OffersFiltersListItem,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored, so every bind, partial or full, resets both day sets from the
        // model.
        holder.bind(item)
    }

    class ViewHolder(
        view: View,
        private val viewActions: PublishRelay<OffersView.Action>
    ) : RecyclerView.ViewHolder(view), LayoutContainer {

        /**
         * The synthetic view accessors look views up inside containerView, so weekDaysPickerView
         * resolves within this row.
         */
        override val containerView = itemView

        init {
            // The listener is set once per holder, not on every bind, so a recycled holder keeps a
            // single listener. It only reports each toggled day with its new selected state; the
            // model is changed elsewhere, and the next bind shows the result.
            weekDaysPickerView.onDaySelected = { dayOfWeek, selected ->
                viewActions.accept(
                    OffersView.Action.OnWeekdaysSelectedChanged(
                        dayOfWeek,
                        selected
                    )
                )
            }
        }

        fun bind(model: OffersListItem.OffersFiltersListItem) {
            weekDaysPickerView.disabledDays = model.disabledWeekDays
            // The model's selected days are copied into a List, which is the form assigned to the
            // picker's selectedDays.
            weekDaysPickerView.selectedDays = model.selectedWeekDays.toList()
        }
    }
}
