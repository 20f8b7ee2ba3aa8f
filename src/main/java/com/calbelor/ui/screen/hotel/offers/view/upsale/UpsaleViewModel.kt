package com.calbelor.ui.screen.hotel.offers.view.upsale

/**
 * The upsale chips to show under the best offer; empty when upsales are hidden.
 */
data class UpsaleViewModel(
    val items: List<UpsaleModel>
)
