/*
 * Describes what a browser screen opens, either a booking offer or a review link. Both variants
 * expose a gate id and a title.
 */
package com.calbelor.ui.screen.hotel.browser

sealed class BrowserData {

    abstract val gateId: Int
    abstract val title: String

    data class Offer(
        val gateName: String,
        override val gateId: Int,
        val roomId: Int,
        val offerPrice: String,
        val nights: Int,
        val searchTimestamp: Long,
        val expirationTimeOut: Int,
        val source: BrowserSource
    ) : BrowserData() {
        /**
         * The title is derived from gateName. Because it is declared in the class body, the data
         * class leaves it out of equals, hashCode and toString.
         */
        override val title = gateName
    }

    data class Review(
        override val gateId: Int,
        val gateName: String,
        val link: String
    ) : BrowserData() {
        override val title = gateName
    }
}
