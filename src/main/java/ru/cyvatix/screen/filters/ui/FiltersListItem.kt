/*
 * A closed set of row models for the filters screen and its pickers, so a when over
 * FiltersListItem must cover every row kind. Rows that show a filter hold a reference to that
 * filter object, not a copy. Rows without data are objects, and all other rows are data classes
 * whose equals and hashCode come from their constructor fields.
 */
package ru.cyvatix.screen.filters.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.ixdelia.filters.base.FilterGroup
import com.ixdelia.filters.base.FilterWithoutParams
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AgencyFilter
import ru.cyvatix.repositories.filters.domain.AircraftFilter
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlineFilter
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AirportFilter
import ru.cyvatix.repositories.filters.domain.AirportsFilterGroup
import ru.cyvatix.repositories.filters.domain.AllianceFilter
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.ArrivalTimeFilter
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.DepartureTimeFilter
import ru.cyvatix.repositories.filters.domain.DurationFilter
import ru.cyvatix.repositories.filters.domain.OvernightFilter
import ru.cyvatix.repositories.filters.domain.PaymentTypeFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.SightseeingLayoverFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.repositories.filters.domain.StopOversDelayFilter
import ru.cyvatix.repositories.filters.domain.VisaStopoverFilter
import ru.cyvatix.repositories.filters.domain.openjaw.SegmentFilters
import ru.cyvatix.repositories.filters.domain.simple.SameAirportsFilter

/**
 * The rows of the filters screen and of its pickers; each row's delegate binds the filter it holds.
 */
sealed class FiltersListItem {

    /** Re-applies the filters of the previous search. */
    object ApplyPrevFiltersItem : FiltersListItem()

    /**
     * A stateless separator row with one shared instance.
     */
    object FiltersSectionDivider : FiltersListItem()

    /**
     * A section title row. Two headers with the same text are equal.
     */
    data class FilterSectionHeader(val title: String) : FiltersListItem()

    /**
     * An information row with a title and a body text and no filter.
     */
    data class FilterNote(val title: String, val body: String) : FiltersListItem()

    /**
     * Each of the three filters is nullable, so the row can exist while any of them is absent from
     * the current search.
     */
    data class PopularFiltersItem(
        val baggageFilter: BaggageFilter?,
        val stopOversFilter: StopOversCountFilter?,
        val uzcardPaymentFilter: PaymentTypeFilter?
    ) : FiltersListItem()

    /**
     * This row and the following single-filter rows each wrap exactly one filter. Their equality
     * depends only on that filter's own equals.
     */
    data class StopOversCountFilterItem(val filter: StopOversCountFilter) : FiltersListItem()

    data class StopOversDelayFilterItem(val filter: StopOversDelayFilter) : FiltersListItem()

    data class OvernightFilterItem(val filter: OvernightFilter) : FiltersListItem()

    data class SameAirportsFilterItem(val filter: SameAirportsFilter) : FiltersListItem()

    data class SightseeingLayoverFilterItem(val filter: SightseeingLayoverFilter) : FiltersListItem()

    data class VisaStopoverFilterItem(val filter: VisaStopoverFilter) : FiltersListItem()

    /** segmentIndex 0 is the outbound segment, 1 the return one. */
    data class DepartureTimeFilterItem(val filter: DepartureTimeFilter, val segment: Int) : FiltersListItem()

    /**
     * Unlike the departure row, this row carries no segment number.
     */
    data class ArrivalTimeFilterItem(val filter: ArrivalTimeFilter) : FiltersListItem()

    data class DurationFilterItem(val filter: DurationFilter) : FiltersListItem()

    /**
     * passengersCount is part of equality, so a changed count makes the row unequal even when the
     * filter is the same.
     */
    data class PriceFilterItem(val filter: PriceFilter, val passengersCount: Int) : FiltersListItem()

    /**
     * A generic checkbox row for any parameterless filter. Its text and icon are resource ids, not
     * resolved strings.
     */
    data class CheckedFilterItem(
        val filter: FilterWithoutParams<*>,
        @StringRes val titleRes: Int,
        @DrawableRes val iconRes: Int
    ) : FiltersListItem()

    /** Opens the filters of one segment of a complex (open jaw) search. */
    data class SegmentFiltersItem(val index: Int, val title: String, val filters: SegmentFilters) : FiltersListItem()

    /**
     * Holds the text to display for the sorting picker, already resolved.
     */
    data class SortingPickerItem(val text: String) : FiltersListItem()

    /**
     * This row and the next three hold a whole filter group rather than a single filter.
     */
    data class AirportFiltersGroupItem(val filter: AirportsFilterGroup) : FiltersListItem()

    data class AirlineFiltersGroupItem(val filters: AirlinesFilterGroup) : FiltersListItem()

    data class AgencyFiltersGroupItem(val filter: AgenciesFilterGroup) : FiltersListItem()

    data class AircraftFiltersGroupItem(val filter: AircraftsFilterGroup) : FiltersListItem()

    /**
     * This row and the following rows hold one member filter each, as listed inside a picker.
     */
    data class AirportFilterItem(val filter: AirportFilter) : FiltersListItem()

    data class AirlineFilterItem(val filter: AirlineFilter) : FiltersListItem()

    data class AllianceFilterItem(val filter: AllianceFilter) : FiltersListItem()

    /**
     * Its title is non-null, whereas the aircraft row below accepts a null title.
     */
    data class AgencyFilterItem(val filter: AgencyFilter, val title: String) : FiltersListItem()

    data class AircraftFilterItem(val filter: AircraftFilter, val title: String?) : FiltersListItem()

    /** Checks or clears every filter of the group at once. */
    data class SelectAllFiltersItem(val filters: FilterGroup<*, *>) : FiltersListItem()

    /**
     * Holds both the airline group and the alliance group, unlike SelectAllFiltersItem, which
     * holds only one group.
     */
    data class SelectAllAirlinesItem(
        val airlines: AirlinesFilterGroup,
        val alliances: AlliancesFilterGroup
    ) : FiltersListItem()

    /** Checks or clears the filters of the low-cost airlines. */
    data class SelectLowcostersItem(val filters: AirlinesFilterGroup) : FiltersListItem()
}
