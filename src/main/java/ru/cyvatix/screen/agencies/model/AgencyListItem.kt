package ru.cyvatix.screen.agencies.model

/**
 * The rows of the agencies list grouped by gate.
 */
sealed class AgencyListItem {

    /**
     * A new subclass makes every exhaustive when over AgencyListItem fail to compile until it
     * handles that row. Being data classes, rows compare by their fields.
     */
    data class AgencyHeader(val headerText: String) : AgencyListItem()

    /** The switch that shows only the offers with baggage. */
    data class BaggageFilterModel(val isChecked: Boolean) : AgencyListItem()

    /** One agency (gate) with its offers; listIndex is its position among the agencies. */
    data class GateViewModel(
        val gateName: String,
        val listIndex: Int,
        val badges: List<Badge>,
        val showEmptyDimensionsPlaceholders: Boolean,
        val termsViewModels: List<TermsViewModel>
    ) : AgencyListItem()

    /** One offer of an agency: its price for all passengers and its baggage per segment. */
    data class TermsViewModel(
        val gateKey: String,
        val termsKey: String,
        val price: Long,
        val passengersCount: Int,
        val definitelyHasBaggage: Boolean,
        val baggageList: List<BaggageItemViewModel>,
        val availableSeatsCount: Int?
    ) : AgencyListItem()
}
