/*
 * Holds one segment's airport filter group and turns it into the picker's flat list. The list is a
 * select-all row, then a header plus airport rows for departures, stopovers and arrivals, each
 * section only when it is non-empty. Setting segmentIndex looks the group up in the repository,
 * snapshots it when it is enabled and signals an update. observeViewModel rebuilds the list on
 * every repository emission or segment change. The lateinit filters means segmentIndex must be set
 * before the other members run.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import androidx.annotation.StringRes

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AirportFilter
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.AirportFilterItem
import ru.cyvatix.screen.filters.ui.FiltersListItem.FilterSectionHeader
import ru.cyvatix.screen.filters.ui.FiltersListItem.SelectAllFiltersItem
import ru.cyvatix.source.DeviceDataProvider

class AirportFiltersPickerInteractor @Inject constructor(
	private val filtersRepository: FiltersRepository,
	deviceDataProvider: DeviceDataProvider
) : AirportFiltersPickerContract.Interactor {

	private val res = deviceDataProvider.resources
	/**
	 * Lets a segment change regenerate the list even when the repository emits nothing.
	 */
	private val viewModelUpdateRelay = PublishRelay.create<Unit>()

	private lateinit var filters: AirportsFilterGroup
	/**
	 * Group state captured when the segment was selected; it stays null if that group was disabled
	 * at the time.
	 */
	private var snapshot: Map<String, Any>? = null

	override var segmentIndex: Int = -1
		set(value) {
			field = value

			viewModelUpdateRelay.accept(Unit)

			// error throws IllegalStateException when the repository has no airports group for
			// this index.
			filters = filtersRepository.ticketFilters
				.findFilter(AirportsFilterGroup::class.java, value)
				?: error("Cannot find segment for index $segmentIndex")

			// A disabled group gets no snapshot here, so a later revert falls back to reset.
			if (filters.isEnabled) {
				snapshot = filters.takeSnapshot()
			}
		}

	/**
	 * With a snapshot, state is restored only when canBeRestoredFromSnapshot accepts it and is
	 * otherwise left unchanged. Without a snapshot, the group is reset.
	 */
	override fun revertChangedFilters() {
		val snapshot = snapshot
		if (snapshot != null) {
			if (filters.canBeRestoredFromSnapshot(snapshot)) {
				filters.restoreStateFromSnapshot(snapshot)
			}
		} else {
			filters.reset()
		}
	}

	override fun checkAllAirports(checked: Boolean) {
		filters.items.forEach { it.isEnabled = checked }
	}

	/**
	 * The emitted values are ignored, and every emission rebuilds the whole list from the current
	 * filters. Example: 2 departures, no stopovers and 1 arrival give 6 items: select-all, header,
	 * 2 rows, header, 1 row.
	 */
	override fun observeViewModel(): Observable<List<FiltersListItem>> =
		Observable
			.merge(filtersRepository.observeFilters(), viewModelUpdateRelay)
			.map { generateViewModel() }

	private fun generateViewModel(): List<FiltersListItem> {
		val viewModel: MutableList<FiltersListItem> = ArrayList()

		viewModel.add(SelectAllFiltersItem(filters))

		with(filters.departures) {
			if (isNotEmpty()) {
				viewModel.addAirports(this, R.string.filters_title_section_departure_airports)
			}
		}

		with(filters.stopovers) {
			if (isNotEmpty()) {
				viewModel.addAirports(this, R.string.filters_title_section_stopovers)
			}
		}

		with(filters.arrivals) {
			if (isNotEmpty()) {
				viewModel.addAirports(this, R.string.filters_title_section_arrival_airports)
			}
		}
		return viewModel
	}

	private fun MutableList<FiltersListItem>.addAirports(
		airports: List<AirportFilter>,
		@StringRes header: Int
	) {
		add(FilterSectionHeader(res.getString(header)))
		// Adds one row per airport in the given order.
		addAll(airports.map(::AirportFilterItem))
	}
}
