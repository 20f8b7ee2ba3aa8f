/*
 * Shows guest choices as a list: the first row edits the adult count, the second the number of
 * kids, and each further row one kid's age, read as kids[position - 2]. Every edit in a row builds
 * a new GuestsData, publishes it through the relay from observeData and feeds it back into
 * setData. setData compares the old and new data by position and updates only the rows that
 * changed. setData must run before the list is laid out, because data is lateinit and getItemCount
 * reads it.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import android.content.res.Resources
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.calbelor.core.R
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.screen.searchform.nested.guests.item.GuestCountItemView
import com.calbelor.ui.screen.searchform.nested.guests.item.GuestViewModel
import com.calbelor.ui.screen.searchform.nested.guests.item.KidAgePickerItemView
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

internal class GuestsDataAdapter(
	private val resources: Resources
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Emits only edits made in the rows; calling setData from outside emits nothing.
	 */
	private val dataRelay = PublishRelay.create<GuestsData>()
	fun observeData(): Observable<GuestsData> = dataRelay

	/**
	 * Makes the first setData do a full refresh, since there is no old data to diff against yet.
	 */
	private var firstUpdate = true

	private lateinit var data: GuestsData

	/**
	 * Row type depends only on position, so the diff callback can use it for both the old and the
	 * new list.
	 */
	override fun getItemViewType(position: Int) = when (position) {
		0 -> TYPE_ADULTS
		1 -> TYPE_KIDS
		else -> TYPE_KIDS_AGE
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when (viewType) {
			TYPE_ADULTS -> object : RecyclerView.ViewHolder(createAdultsView(parent)) {}
			TYPE_KIDS -> object : RecyclerView.ViewHolder(createKidsView(parent)) {}
			TYPE_KIDS_AGE -> object : RecyclerView.ViewHolder(createKidAgeView(parent)) {}
			else -> throw IllegalArgumentException("invalid view type: $viewType")
		}
	}

	/**
	 * Two fixed rows plus one row per kid, so 2 kids give 4 rows.
	 */
	override fun getItemCount(): Int = data.kids.size + 2

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (getItemViewType(position)) {
			TYPE_ADULTS -> (holder.itemView as GuestCountItemView).bindTo(
				createAdultCountModel(
					data.adults
				)
			)
			TYPE_KIDS -> (holder.itemView as GuestCountItemView).bindTo(
				createKidsCountModel(
					data.kids.size
				)
			)
			// Position 3 maps to kid index 1 and that kid's age.
			TYPE_KIDS_AGE -> (holder.itemView as KidAgePickerItemView).bindTo(
				createKidsAgeModel(
					position - 2,
					data.kids[position - 2]
				)
			)
			else -> throw IllegalArgumentException("invalid view type: ${getItemViewType(position)}")
		}
	}

	fun setData(data: GuestsData) {
		if (firstUpdate) {
			this.data = data
			notifyDataSetChanged()
			firstUpdate = false
		} else {
			// Runs while this.data still holds the old value; inside the callback, plain data is
			// the new parameter.
			val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

				override fun getOldListSize(): Int = this@GuestsDataAdapter.data.kids.size + 2

				override fun getNewListSize(): Int = data.kids.size + 2

				override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
					// Rows are matched by position, so removing the last kid appears as removal of
					// the final row.
					return oldItemPosition == newItemPosition
				}

				override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
					if (oldItemPosition != newItemPosition) return false

					return when (getItemViewType(newItemPosition)) {
						TYPE_ADULTS -> this@GuestsDataAdapter.data.adults == data.adults
						TYPE_KIDS -> this@GuestsDataAdapter.data.kids.size == data.kids.size
						TYPE_KIDS_AGE -> this@GuestsDataAdapter.data.kids[oldItemPosition - 2] == data.kids[newItemPosition - 2]
						else -> throw IllegalArgumentException("invalid view type: ${getItemViewType(newItemPosition)}")
					}
				}
			})
			// Assigned before dispatching, so rows rebound by the updates read the new data.
			this.data = data
			result.dispatchUpdatesTo(this)
		}
	}

	private fun createAdultsView(parent: ViewGroup): GuestCountItemView {
		val title = resources.getString(R.string.hl_guests_adults_title)
		val subTitle = resources.getString(R.string.hl_guests_adults_sub_title)
		// The lambda reads the adapter's data at click time, not when the view was created.
		return GuestCountItemView.create(parent, title, subTitle) { adults ->
			val data = GuestsData(adults, data.kids)
			dataRelay.accept(data)
			setData(data)
		}
	}

	private fun createKidsView(parent: ViewGroup): GuestCountItemView {
		val title = resources.getString(R.string.hl_guests_kid_title)
		val subTitle = resources.getString(R.string.hl_guests_kid_sub_title)
		return GuestCountItemView.create(parent, title, subTitle) { count ->
			val data = GuestsData(
				data.adults,
				when {
					// Any count not below the current size appends exactly one kid: kids [5, 9]
					// with count 3 gives [5, 9, 7], and with count 1 gives [5].
					data.kids.size > count -> data.kids.dropLast(1)
					// a newly added kid starts with age 7
					else -> data.kids + 7
				}
			)
			dataRelay.accept(data)
			setData(data)
		}
	}

	private fun createKidAgeView(parent: ViewGroup): KidAgePickerItemView {
		// id is the kid's index in kids, and only the age at that index is replaced.
		return KidAgePickerItemView.create(parent) { id, age ->
			val data = GuestsData(
				data.adults,
				data.kids.toMutableList().apply { set(id, age) }
			)
			dataRelay.accept(data)
			setData(data)
		}
	}

	/**
	 * With 4 adults the second argument is false; with 1 adult the third is false.
	 */
	private fun createAdultCountModel(count: Int): GuestViewModel.GuestCount {
		return GuestViewModel.GuestCount(
			count,
			count < 4,
			count > 1
		)
	}

	private fun createKidsCountModel(count: Int): GuestViewModel.GuestCount {
		return GuestViewModel.GuestCount(
			count,
			count < 4,
			count > 0
		)
	}

	/**
	 * The two flags become false at age 17 and at age 0 respectively.
	 */
	private fun createKidsAgeModel(id: Int, count: Int): GuestViewModel.KidAge {
		return GuestViewModel.KidAge(
			id,
			count,
			count < 17,
			count > 0
		)
	}

	private companion object {
		const val TYPE_ADULTS = 1
		const val TYPE_KIDS = 2
		const val TYPE_KIDS_AGE = 3
	}
}
