/*
 * Drives an airline-and-alliance picker on top of the shared ticket filters. It pulls the airline
 * and alliance groups out of the repository's filters and joins their items into one combined
 * group. It records that group's state at construction so edits can be rolled back later. Checkbox
 * actions set isEnabled on matching items in place, and each emission of the repository's filter
 * stream rebuilds the flat row list.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker

import android.content.res.Resources

import com.ixdelia.filters.NoOpFilterGroup
import com.ixdelia.filters.base.FilterGroup
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams

import io.reactivex.Observable

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.filters.domain.AirlineFilter
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AllianceFilter
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.base.TicketFilters
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.source.DeviceDataProvider

class AirlineFiltersPickerInteractor @Inject constructor(
    private val filtersRepository: FiltersRepository,
    deviceDataProvider: DeviceDataProvider
) : AirlineFiltersPickerContract.Interactor {

    private val res = deviceDataProvider.resources
    private val ticketFilters = filtersRepository.ticketFilters
    /**
     * checkNotNull makes construction throw IllegalStateException when the repository's filters
     * contain no airlines group; the alliances lookup below behaves the same way.
     */
    private val airlineFilters: AirlinesFilterGroup =
        checkNotNull(ticketFilters.findFilter(AirlinesFilterGroup::class.java))
    private val alliancesFilters: AlliancesFilterGroup = checkNotNull(ticketFilters.findFilter(AlliancesFilterGroup::class.java))
    /**
     * The combined group holds both groups' items, so select-all and the snapshot cover airlines
     * and alliances together.
     */
    private val allFilters = NoOpFilterGroup<Proposal, SerializableFilterWithoutParams<Proposal>>(
        tag = "filters",
        filters = airlineFilters.items + alliancesFilters.items
    )

    /**
     * Stays null when the combined group was disabled at construction.
     */
    private var snapshot: Map<String, *>? = null

    init {
        // Initial state, restored by revertChangedFilters()
        if (allFilters.isEnabled) snapshot = allFilters.takeSnapshot()
    }

    /**
     * With a saved snapshot the earlier state comes back; with none, every combined filter is
     * reset.
     */
    override fun revertChangedFilters() {
        @Suppress("UNCHECKED_CAST")
        (snapshot as Map<String, Any>?)?.let { allFilters.restoreStateFromSnapshot(it) } ?: allFilters.reset()
    }

    /**
     * The emitted value is ignored; rows are rebuilt from the current filter objects each time.
     */
    override fun observeViewModel(): Observable<List<FiltersListItem>> =
        filtersRepository.observeFilters()
            .map { convertToViewModel() }

    /**
     * Row order is the select-all row, the lowcosters row, the alliance header with one row per
     * alliance, then the airline header with one row per airline; for example, 2 alliances and 5
     * airlines give 11 rows.
     */
    private fun convertToViewModel(): List<FiltersListItem> = mutableListOf<FiltersListItem>().apply {
        add(FiltersListItem.SelectAllFiltersItem(allFilters))
        add(FiltersListItem.SelectLowcostersItem(airlineFilters))

        val alliancesHeaderTitle = res.getString(R.string.filters_title_section_alliances)
        add(FiltersListItem.FilterSectionHeader(alliancesHeaderTitle))
        alliancesFilters.items.forEach { add(FiltersListItem.AllianceFilterItem(it)) }

        val airlineHeaderTitle = res.getString(R.string.filters_title_section_airlines)
        add(FiltersListItem.FilterSectionHeader(airlineHeaderTitle))
        airlineFilters.items.forEach { add(FiltersListItem.AirlineFilterItem(it)) }
    }

    /**
     * Only airline items change, not the alliance items; orEmpty lets airlines with a null
     * alliance name be compared without a null check.
     */
    override fun setAllianceChecked(name: String, checked: Boolean) {
        airlineFilters.items.asSequence()
            .filter { it.airline.allianceName.orEmpty() == name }
            .forEach { it.isEnabled = checked }
    }

    override fun checkAllItems(checked: Boolean) {
        allFilters.items.forEach { it.isEnabled = checked }
    }

    /**
     * Only lowcost airlines are touched, so the other airlines keep their current state.
     */
    override fun checkLowcosters(checked: Boolean) {
        airlineFilters.items.asSequence()
            .filter { it.airline.isLowcost }
            .forEach { it.isEnabled = checked }
    }
}
