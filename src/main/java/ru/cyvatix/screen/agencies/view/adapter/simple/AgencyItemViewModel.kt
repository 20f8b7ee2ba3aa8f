package ru.cyvatix.screen.agencies.view.adapter.simple

/**
 * One agency of the plain agencies list: its cheapest offer (term) and that offer's price for all
 * passengers.
 */
data class AgencyItemViewModel(
    val gateName: String,
    val gateKey: String,
    val term: String,
    val isMobileMirror: Boolean,
    val unifiedPrice: Long,
    val passengerCount: Int
)
