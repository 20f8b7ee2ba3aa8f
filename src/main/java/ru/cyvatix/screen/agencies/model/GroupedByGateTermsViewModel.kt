package ru.cyvatix.screen.agencies.model

/**
 * The agencies of a ticket, grouped by agency. showBaggageFilter tells whether the "only with
 * baggage" switch is worth showing (some, but not all, offers have baggage).
 */
data class GroupedByGateTermsViewModel(
    val isMulticity: Boolean,
    val showBaggageFilter: Boolean,
    val filterOnlyWithBaggage: Boolean,
    val segmentsCount: Int,
    val gateViewModels: List<AgencyListItem.GateViewModel>
)
