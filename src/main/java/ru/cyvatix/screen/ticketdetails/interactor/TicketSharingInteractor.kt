/*
 * Produces the share model for a ticket. It builds the full buy URL and tries to shorten it. If
 * shortening fails or takes over two seconds, the full URL is used instead, and the shortUrlLoaded
 * flag records which of the two the model carries.
 */
package ru.cyvatix.screen.ticketdetails.interactor

import com.ixdelia.core.shortener.UrlShortener

import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.screen.ticketdetails.model.TicketShareModel
import ru.cyvatix.utils.url_generator.TicketUrlGenerator

class TicketSharingInteractor @Inject constructor(
    private val ticketUrlGenerator: TicketUrlGenerator,
    private val urlShortener: UrlShortener

) {
    fun loadShortUrlLink(info: TicketSharingInfo): Single<TicketShareModel> {

        // Built eagerly when the method is called, not on subscription, so the error fallback can
        // reuse it.
        val fullLink = ticketUrlGenerator.getBuyUrl(
            info.searchParams,
            info.proposal,
            info.searchTimestamp,
            info.source
        )

        // onErrorReturn catches every error, the timeout included, so shortening failures never
        // reach the subscriber.
        return urlShortener.shorten(fullLink)
            .timeout(2, TimeUnit.SECONDS)
            .map { buildShareModel(it, info, isShortUrl = true) }
            .onErrorReturn { buildShareModel(fullLink, info, isShortUrl = false) }
    }

    private fun buildShareModel(
        url: String,
        info: TicketSharingInfo,
        isShortUrl: Boolean
    ) = TicketShareModel(
        url = url,
        airlines = info.airlines,
        proposal = info.proposal,
        searchParams = info.searchParams,
        searchTime = info.searchTimestamp,
        shortUrlLoaded = isShortUrl
    )

    class TicketSharingInfo(
        val proposal: Proposal,
        val searchParams: SearchParams,
        val searchTimestamp: Long,
        val airlines: Map<String, AirlineData>,
        val source: String
    ) {

        // Values for the source field, which is passed on to the URL generator.
        companion object {
            const val SHARING_SOURCE_TICKET = "ticket"
            const val SHARING_SOURCE_BROWSER = "browser"
            const val SHARING_SOURCE_SUBSCRIPTION = "subscription"
        }
    }
}
