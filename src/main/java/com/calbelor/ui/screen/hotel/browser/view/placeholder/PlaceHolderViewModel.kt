/*
 * Immutable data for browser placeholders: either an offer with price and nights, or a review with
 * a link, both keyed by gate id.
 */
package com.calbelor.ui.screen.hotel.browser.view.placeholder

sealed class PlaceHolderViewModel {

    data class Offer(
        val gateName: String,
        val offerPrice: String,
        val nights: Int,
        val gateId: Int
    ) : PlaceHolderViewModel()

    data class Review(
        val gateId: Int,
        val gateName: String,
        val link: String
    ) : PlaceHolderViewModel()

}
