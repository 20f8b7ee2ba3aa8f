/*
 * Wraps MediaBannerParams as a ticket-details entry; equality follows the params' equals.
 */
package ru.cyvatix.screen.ticketdetails.model.adapteritem

import cyvatix.flights.ads.core.format.mediabanner.MediaBannerParams

data class TicketDetailsMediaBannerItem(
    val params: MediaBannerParams
) : TicketDetailsItem
