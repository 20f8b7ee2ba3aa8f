/*
 * Renders airport filter rows in the filters list. Each row shows the IATA code with the city, the
 * airport name with the country, an optional station icon, and a checkbox that mirrors the
 * filter's enabled state. Tapping a row toggles the filter, and the checkbox then changes through
 * the filter's observable, not directly. Each holder keeps one subscription, which is dropped on
 * rebind or recycle.
 */
package ru.cyvatix.screen.filters.ui.airports.picker.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cyvatix.common.ui.util.MonkeySafeClickListener
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.ticketdetails.placeType
import timber.log.Timber

class AirportFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.AirportFilterItem, FiltersListItem, AirportFilterDelegate.ViewHolder>() {

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>,
                               position: Int): Boolean {
        return item is FiltersListItem.AirportFilterItem
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.view_filter_airport, parent, false)
        return ViewHolder(view)
    }


    override fun onBindViewHolder(item: FiltersListItem.AirportFilterItem,
                                  viewHolder: ViewHolder,
                                  payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val tvAirportCity: TextView = itemView.findViewById(R.id.tvAirportCity)
        private val tvAirportName: TextView = itemView.findViewById(R.id.tvAirportName)
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

        /**
         * This is the currently bound item. It is null after dispose, so a click on a recycled,
         * unbound row does nothing.
         */
        private var item: FiltersListItem.AirportFilterItem? = null

        /**
         * Starts as an empty disposable so the first bind can call dispose without a null check.
         */
        private var disposable: Disposable = Disposables.empty()

        init {
            // The listener is set once per holder and reads the bound item at click time, so it
            // stays valid across rebinds.
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    item?.filter?.toggle()
                }
            })
        }

        @SuppressLint("SetTextI18n")
        fun bind(item: FiltersListItem.AirportFilterItem) {
            // Clears the previous row's subscription before taking the new item; otherwise the old
            // filter could still set this checkbox.
            dispose()

            this.item = item

            val airport = item.filter.airport
            tvAirportCity.text = "${item.filter.iata} ${airport.city}"
            tvAirportName.text = "${airport.name}, ${airport.country}"

            val placeType = airport.placeType()
            setPlaceType(placeType)

            disposable = item.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The checkbox is written only here, from the filter's stream on the main
                    // thread, so a toggle shows once the observable emits.
                    checkBox.isChecked = it.isEnabled
                }, Timber::e)
        }

        // Shows a station icon next to the name for non-airport places
        private fun setPlaceType(placeType: String) {
            // For example, "bus_station" gives the bus icon plus padding, while any other unknown
            // type gives 0. Passing 0 clears both the start drawable and the padding, which resets
            // a recycled row.
            val drawableRes = when (placeType) {
                "railway_station" -> R.drawable.ic_railway_station
                "bus_station" -> R.drawable.ic_bus_station
                else -> 0
            }

            val drawablePadding = if (drawableRes != 0) {
                itemView.resources.getDimensionPixelSize(R.dimen.filters_place_icon_padding)
            } else {
                0
            }

            tvAirportName.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0)
            tvAirportName.compoundDrawablePadding = drawablePadding
        }

        /**
         * Called both at the start of bind and when the row is recycled.
         */
        fun dispose() {
            disposable.dispose()
            item = null
        }
    }

}
