/*
 * Supplies the aircraft picker's list and edits the shared aircraft filter group held by the
 * repository. On construction it looks that group up, failing if it is absent, and records a
 * snapshot if the group is enabled. revertChangedFilters later restores from that snapshot, or
 * resets the group when none was taken. observeViewModel rebuilds the whole item list on every
 * repository filters emission.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker

import android.content.res.Resources

import io.reactivex.Observable

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AircraftFilter
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.source.DeviceDataProvider

class AircraftFiltersPickerInteractor @Inject constructor(
    private val filtersRepository: FiltersRepository,
    deviceDataProvider: DeviceDataProvider
) : AircraftFiltersPickerContract.Interactor {

    private val res: Resources = deviceDataProvider.resources
    /**
     * checkNotNull throws IllegalStateException if the repository has no aircraft group.
     */
    private val filters: AircraftsFilterGroup = checkNotNull(
        filtersRepository.ticketFilters.findFilter(AircraftsFilterGroup::class.java)
    )

    /**
     * Stays null when the group was disabled on entry.
     */
    private var snapshot: Map<String, *>? = null

    init {
        if (filters.isEnabled) {
            snapshot = filters.takeSnapshot()
        }
    }

    override fun revertChangedFilters() {
        @Suppress("UNCHECKED_CAST")
        (snapshot as Map<String, Any>?)?.let {
            if (filters.canBeRestoredFromSnapshot(it)) {
                filters.restoreStateFromSnapshot(it)
            }
        } ?: filters.reset()
    }

    override fun observeViewModel(): Observable<List<FiltersListItem>> = filtersRepository
        .observeFilters()
        .map { createViewModel() }

    override fun checkAllAircrafts(checked: Boolean) = filters.items.forEach {
        it.isEnabled = checked
    }

    private fun createViewModel(): List<FiltersListItem> {
        val res = mutableListOf<FiltersListItem>()

        res.add(
            FiltersListItem.FilterNote(
                title = this.res.getString(R.string.filters_note_title_aircrafts),
                body = this.res.getString(R.string.filters_note_body_aircrafts)
            )
        )
        res.add(FiltersListItem.SelectAllFiltersItem(filters))
        res.add(FiltersListItem.FiltersSectionDivider)

        // Each Unknown aircraft gets a divider before it. Example: items A, B, Unknown give note,
        // select-all, divider, A, B, divider, Unknown.
        filters.items.forEach { aircraft ->
            if (aircraft is AircraftFilter.Unknown) res.add(FiltersListItem.FiltersSectionDivider)

            res.add(FiltersListItem.AircraftFilterItem(aircraft, aircraft.title))
        }

        return res
    }
}
