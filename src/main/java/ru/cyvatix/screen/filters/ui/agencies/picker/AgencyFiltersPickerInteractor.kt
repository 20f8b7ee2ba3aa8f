/*
 * Builds the agency picker rows from the agencies filter group in the ticket filters, and applies
 * select-all and revert actions to that group in place. The group is looked up once, at
 * construction, and a snapshot taken at that point lets revertChangedFilters undo edits.
 * observeViewModel rebuilds the full row list on every repository emission, reading the group's
 * current state each time.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker

import cyvatix.flights.booking.assisted.model.AssistedBookingType

import io.reactivex.Observable

import javax.inject.Inject

import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AgencyFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem

class AgencyFiltersPickerInteractor @Inject constructor(
    private val assistedBookingTypeProvider: AssistedBookingTypeProvider,
    devSettings: DevSettings,
    private val filtersRepository: FiltersRepository
) : AgencyFiltersPickerContract.Interactor {

    /**
     * Throws IllegalStateException at construction if the ticket filters have no agencies group.
     */
    private val filters: AgenciesFilterGroup = checkNotNull(
        filtersRepository.ticketFilters.findFilter(AgenciesFilterGroup::class.java)
    )
    /**
     * Read only once, so changing the setting later does not affect an existing instance.
     */
    private val highlightAssistedAgencies: Boolean = devSettings.highlightAssistedAgenciesInFilters.get()

    /**
     * Snapshot of the filters taken on creation, used to revert changes.
     */
    private var snapshot: Map<String, Any>? = if (filters.isEnabled) {
        // A snapshot is taken only for an enabled group; a null snapshot makes revert reset the
        // group instead.
        filters.takeSnapshot()
    } else {
        null
    }

    override fun revertChangedFilters() {
        // Example: if the picker opened with the group enabled, revert restores the snapshot; if
        // it opened disabled, revert calls reset().
        if (snapshot != null) {
            // If the snapshot can't be restored, the group is left as it is.
            if (filters.canBeRestoredFromSnapshot(snapshot!!)) {
                filters.restoreStateFromSnapshot(snapshot!!)
            }
        } else {
            filters.reset()
        }
    }

    override fun observeViewModel(): Observable<List<FiltersListItem>> =
        filtersRepository.observeFilters()
            .map { createViewModel() }

    override fun checkAllAgencies(checked: Boolean) {
        // Changes each agency in place; nothing is emitted from here.
        filters.items.forEach { it.isEnabled = checked }
    }

    private fun createViewModel(): List<FiltersListItem> = mutableListOf<FiltersListItem>().apply {
        // Row order is the select-all row, then a divider, then one row per agency in the group's
        // order.
        add(FiltersListItem.SelectAllFiltersItem(filters))
        add(FiltersListItem.FiltersSectionDivider)
        addAll(filters.items.map(::toAgencyFilterItem))
    }

    private fun toAgencyFilterItem(filter: AgencyFilter): FiltersListItem.AgencyFilterItem {
        return FiltersListItem.AgencyFilterItem(
            filter,
            if (highlightAssistedAgencies) {
                when (assistedBookingTypeProvider.typeOf(filter.agency)) {
                    is AssistedBookingType.NativeAssisted -> "⚡️\uD83D\uDCF1 ${filter.agency.label}"
                    AssistedBookingType.WebAssisted -> "⚡️\uD83D\uDD78 ${filter.agency.label}"
                    AssistedBookingType.NoAssisted -> filter.agency.label
                }
            } else {
                filter.agency.label
            }
        )
    }
}
