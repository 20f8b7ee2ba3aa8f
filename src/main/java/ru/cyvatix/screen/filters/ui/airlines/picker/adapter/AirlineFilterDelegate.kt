/*
 * Shows one airline filter row in a delegated RecyclerView list, with a logo, the airline name and
 * a checkbox that follows the filter's enabled state. Clicking the row toggles the filter. The
 * checkbox is set from a subscription to the filter's stream, which bind opens and which is
 * dropped on rebind or recycle. Each holder keeps one subscription and the item it shows, so every
 * bind clears the previous ones before it starts.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker.adapter

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.drawee.view.SimpleDraweeView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

import timber.log.Timber

class AirlineFilterDelegate : AbsListItemAdapterDelegate<FiltersListItem.AirlineFilterItem, FiltersListItem, AirlineFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        return ViewHolder(inflater.inflate(R.layout.view_filters_airline, parent, false))
    }

    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int) =
            item is FiltersListItem.AirlineFilterItem

    override fun onBindViewHolder(
        item: FiltersListItem.AirlineFilterItem,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    /**
     * Disposes the holder's subscription so a recycled row stops getting updates from its old
     * filter; the safe cast is needed because the base method accepts any holder type.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * Cleared by dispose, so a click on a recycled row that has not been bound again toggles
         * nothing.
         */
        internal var item: FiltersListItem.AirlineFilterItem? = null

        private val ivIcon: SimpleDraweeView = itemView.findViewById(R.id.ivIcon)
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        internal val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

        /**
         * Starts empty, so the dispose call at the start of the first bind does nothing.
         */
        private var disposable: Disposable = Disposables.empty()

        init {
            itemView.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // The click only toggles the filter; the checkbox changes later, when the
                    // subscription set up in bind emits the new state.
                    item?.filter?.toggle()
                }
            })
        }

        fun dispose() {
            disposable.dispose()
            item = null
        }

        fun bind(item: FiltersListItem.AirlineFilterItem) {
            // Without this, emissions from the filter bound before would keep writing to this
            // checkbox.
            dispose()

            this@ViewHolder.item = item
            val iconSize = itemView.resources.getDimensionPixelSize(R.dimen.airline_logo_height)
            ivIcon.visibility = View.VISIBLE
            ivIcon.setImageURI(imageUri(item.filter.iata, iconSize))
            tvTitle.text = item.filter.airline.name

            // Work runs on the computation scheduler, but results come back on the main thread
            // because views may only be changed there; an error is logged and ends the
            // subscription.
            disposable = item.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ checkBox.isChecked = it.isEnabled }, { Timber.e(it) })
        }

        /**
         * Night mode is true only when the masked uiMode equals UI_MODE_NIGHT_YES, so the logo
         * request follows the current dark theme.
         */
        private fun imageUri(iata: String, imageSize: Int): String = itemView.context.resources.run {
            ImageUrlProvider.airlineLogoSquareImage(
                    iata,
                    null,
                    imageSize,
                    configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            )
        }
    }
}
