/*
 * Shows the airports filter group as one row in the filters list: a fixed section title plus a
 * chip that tells whether the airport filter is active and how many airports are enabled. Binding
 * a row subscribes to the item's filter change stream and refreshes the chip on the main thread on
 * each emission. Rebinding or recycling disposes that subscription first. A tap on the row goes to
 * Callback.
 */
package ru.cyvatix.screen.filters.ui.airports

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import cyvatix.common.ui.util.MonkeySafeClickListener

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.AirportFiltersGroupItem

import timber.log.Timber

class AirportsFilterDelegate(
	private val callback: Callback
) : AbsListItemAdapterDelegate<AirportFiltersGroupItem, FiltersListItem, AirportsFilterDelegate.ViewHolder>() {

	override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int) =
		item is AirportFiltersGroupItem

	override fun onBindViewHolder(item: AirportFiltersGroupItem, viewHolder: ViewHolder, payloads: List<Any>) {
		viewHolder.bind(item)
	}

	override fun onCreateViewHolder(parent: ViewGroup) =
		ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_picker, parent, false))

	/**
	 * Recycled rows drop their subscription, so an off-screen holder stops reacting to its old
	 * item's filter.
	 */
	override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
		super.onViewRecycled(viewHolder)
		(viewHolder as? ViewHolder)?.dispose()
	}

	inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

		private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
		private val tvChip: TextView = itemView.findViewById(R.id.tvChip)
		private var data: AirportFiltersGroupItem? = null
		/**
		 * Starts empty so the first bind can dispose it without a null check.
		 */
		private var disposable: Disposable = Disposables.empty()

		init {
			// The click handler does not depend on the bound item, so it is set once per holder
			// and survives rebinding.
			itemView.setOnClickListener(object : MonkeySafeClickListener() {
				override fun onSafeClick(v: View) {
					callback.airportsFiltersClicked()
				}
			})
		}

		fun dispose() {
			disposable.dispose()
			data = null
		}

		fun bind(item: AirportFiltersGroupItem) {
			// Cancels the previous item's stream before replacing data; otherwise the old filter
			// could keep calling setState.
			dispose()
			data = item

			tvTitle.setText(R.string.filters_title_section_airports)
			// The chip is refreshed only by this subscription's emissions, and an error is logged
			// and ends the subscription.
			disposable = item.filter.observe()
				.subscribeOn(Schedulers.computation())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ setState() }, { Timber.e(it) })
		}

		fun setState() {
			// Returns without touching the chip when nothing is bound. Example: an enabled filter
			// with 3 enabled airports shows the "selected" string formatted with 3, while a
			// disabled filter shows the "all" string.
			val isEnabled = data?.filter?.isEnabled ?: return
			val count = data?.filter?.enabledFilters()?.size ?: return

			with(tvChip) {
				if (isEnabled) {
					text = itemView.resources.getString(R.string.filters_label_picker_selected, count)
				} else {
					setText(R.string.all)
				}
				// The explicit receiver is needed because the bare name refers to the local val.
				this.isEnabled = isEnabled
			}
		}
	}

	interface Callback {
		fun airportsFiltersClicked()
	}
}
