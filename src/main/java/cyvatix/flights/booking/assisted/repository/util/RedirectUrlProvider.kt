/*
 * Builds the assisted-booking redirect address by adding the search, proposal, assisted and click
 * values as query parameters, inserted as they are.
 */
package cyvatix.flights.booking.assisted.repository.util

object RedirectUrlProvider {

    const val REDIRECT_BASE_URL = "http://www.flights-booking.example/assisted_3ds.html"

    fun redirectUrl(
        searchId: String,
        proposalId: Long,
        assisted: String,
        clickId: Long
    ): String = "$REDIRECT_BASE_URL?search_id=$searchId&proposal_id=$proposalId&assisted=$assisted&click_id=$clickId"
}
