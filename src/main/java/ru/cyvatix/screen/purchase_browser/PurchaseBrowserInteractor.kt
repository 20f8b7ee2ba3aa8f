/*
 * Prepares the JavaScript that the purchase browser runs on a gate page, and gathers the data for
 * sharing the ticket being bought. Gate scripts come from GateScriptsRepository, with click,
 * search, price and currency placeholders substituted. The passenger-count script and the fill
 * script both put a gate script first, so the CyvatixAutoFiller calls come after it. A
 * fixed-interval schedule bounds how often and how long the passenger count can be checked.
 * arePassengersLoaded then reads the count from the script's text result.
 */
package ru.cyvatix.screen.purchase_browser

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import io.reactivex.Observable
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.buy.BuyRepository
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.scripts.GateScriptsRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.screen.ticketdetails.interactor.TicketSharingInteractor
import ru.cyvatix.subscriptions.SubscriptionsDBHandler
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import javax.inject.Inject

class PurchaseBrowserInteractor @Inject constructor(
    private val ticketBuyRepository: BuyRepository,
    private val profileStorage: ProfileStorage,
    private val selectedPassengersRepository: SelectedPassengersRepository,
    private val gateScriptsRepository: GateScriptsRepository,
    private val searchParamsRepository: SearchParamsRepository,
    private val searchDataRepository: SearchDataRepository,
    private val subscriptionsHandler: SubscriptionsDBHandler
) {

    private val gson = GsonBuilder()
        .excludeFieldsWithoutExposeAnnotation()
        .create()

    companion object {
        private const val FILL_INFO_SCRIPT =
            "CyvatixAutoFiller.allUsers = {passengers_info};\nCyvatixAutoFiller.fill();"

        private const val GET_PASSENGERS_COUNT_SCRIPT =
            "CyvatixAutoFiller.getNumberOfPassengers();"

        // Script results arrive as text, so a JavaScript null is compared as this literal string.
        private const val NULL = "null"
        private const val INTERVAL: Long = 2000
        // With the 2000 ms interval, 90 ticks bound the passenger check to roughly three minutes.
        private const val MAX_SCRIPT_RETRY_COUNT = 90

        private const val CLICK_ID_TAG = "{click_id}"
        private const val SEARCH_ID_TAG = "{search_id}"
        private const val PROPOSAL_PRICE_TAG = "{proposal_price}"
        private const val PROPOSAL_CURRENCY_TAG = "{proposal_currency}"
        private const val PASSENGERS_INFO_TAG = "{passengers_info}"
        private const val GATE_TAG = "{gate}"
    }

    /**
     * Read from profileStorage on every access, not cached.
     */
    val isAuthorized: Boolean
        get() = profileStorage.isLoggedIn

    val isOldUser: Boolean
        get() = profileStorage.isOldUser

    /**
     * The gate's filling script runs first so CyvatixAutoFiller exists before allUsers is
     * assigned and fill() is called. A null fillingScript is interpolated as the text "null".
     */
    fun buildFillPassengersInfoScript(
        passengers: List<PersonalInfo>,
        fillingScript: String?
    ): Observable<String> {
        // Serialization is deferred until subscription, so it runs on whichever scheduler the
        // subscriber uses.
        return Observable.fromCallable {
            val array = JsonArray()
            for (personalInfo in passengers) {
                val jsonObject = gson.toJsonTree(personalInfo)
                // Adds "age" from ageType to each passenger object, replacing any "age" already
                // serialized.
                jsonObject.asJsonObject.addProperty("age", personalInfo.ageType)
                array.add(jsonObject)
            }
            // With two passengers the script becomes "CyvatixAutoFiller.allUsers = [{...},{...}];"
            // followed by the fill() call; an empty list yields "[]".
            val infoScript = FILL_INFO_SCRIPT.replace(
                PASSENGERS_INFO_TAG,
                array.toString()
            )
            "$fillingScript\n$infoScript"
        }
    }

    fun observeSelectedPassengers(): Observable<List<PersonalInfo>> {
        return selectedPassengersRepository.selectedPassengersObservable()
    }

    fun getFillingScript(
        gateKey: String,
        clickId: String,
        searchId: String,
        proposalPrice: String,
        proposalCurrency: String
    ): String? {
        // Only the first filling script of the gate is used. The result is null when the gate has
        // none.
        return gateScriptsRepository.getFillingScripts(gateKey).firstOrNull()?.let {
            replaceScriptPlaceholders(it, clickId, searchId, proposalPrice, proposalCurrency)
        }
    }

    fun getTrackingScripts(
        gateKey: String,
        clickId: String,
        searchId: String,
        proposalPrice: String,
        proposalCurrency: String
    ): List<String> {
        // Every tracking script of the gate is returned with placeholders filled; a gate without
        // scripts gives an empty list.
        return gateScriptsRepository.getTrackingScripts(gateKey).map {
            replaceScriptPlaceholders(it, clickId, searchId, proposalPrice, proposalCurrency)
        }
    }

    /**
     * Ticks 0 through 89 are emitted, the first immediately, then one every 2 s. The stream
     * completes when the 90th tick (count 90) fails the predicate.
     */
    fun createPassengerFieldsCheckScheduleObservable(): Observable<Long> =
        Observable.interval(0, INTERVAL, TimeUnit.MILLISECONDS)
            .takeWhile { count: Long -> count < MAX_SCRIPT_RETRY_COUNT }

    /**
     * Without an agency script there is nothing to define CyvatixAutoFiller, so an empty string is
     * returned instead of a query.
     */
    fun getPassengerCountScript(agencyScript: String?): String {
        if (agencyScript != null) {
            return agencyScript + "\n " + GET_PASSENGERS_COUNT_SCRIPT
        }
        return ""
    }

    /**
     * For example, "null" → false, "0" → false, "3" → true.
     */
    fun arePassengersLoaded(result: String): Boolean {
        return result != NULL && hasPassengers(result)
    }

    /**
     * Returns null when there is no buy info, when the subscribed ticket is missing, or when no
     * proposal matches the buy's proposal sign.
     */
    fun getSharingInfo(): TicketSharingInteractor.TicketSharingInfo? {
        val buyInfo = ticketBuyRepository.getBuyInfo()
        if (buyInfo != null) {
            val subscriptionTicketId = buyInfo.subscriptionTicketId
            // A purchase started from a subscription takes its proposal, params and time from the
            // stored ticket. Otherwise they come from the current search state.
            return if (subscriptionTicketId != null) {
                subscriptionsHandler.getTicket(subscriptionTicketId)?.let {
                    TicketSharingInteractor.TicketSharingInfo(
                        it.proposal,
                        it.searchParams,
                        it.searchTime,
                        subscriptionsHandler.airlines ?: emptyMap(),
                        "browser"
                    )
                }
            } else {
                // Params, time and airlines are read from the repositories at call time, so they
                // reflect the latest search.
                searchDataRepository.getProposalByHash(buyInfo.proposalSign)?.let {
                    val params = searchParamsRepository.searchParams
                    val time = searchParamsRepository.searchTimeOfLastSearch
                    val data = searchDataRepository.searchData
                    TicketSharingInteractor.TicketSharingInfo(
                        it, params, time, data?.airlines ?: emptyMap(), "browser"
                    )
                }
            }
        }
        return null
    }

    // Takes the first number found in the script result as the passengers count
    private fun hasPassengers(result: String): Boolean {
        // Result "\"2 adults\"" finds "2" first; digits later in the text are ignored.
        val matcher = Pattern.compile("\\d+").matcher(result)
        var passengersNumber: Int? = null
        if (matcher.find()) {
            // A digit run beyond Int range, such as "99999999999", throws here and counts as no
            // passengers.
            passengersNumber = try {
                matcher.group().toInt()
            } catch (e: NumberFormatException) {
                null
            }
        }
        return passengersNumber != null && passengersNumber > 0
    }

    private fun replaceScriptPlaceholders(
        script: String,
        clickId: String,
        searchId: String,
        proposalPrice: String,
        proposalCurrency: String
    ): String {
        // All occurrences of each tag are replaced; the passenger info and gate tags are left
        // untouched here.
        return script.replace(CLICK_ID_TAG, clickId)
            .replace(SEARCH_ID_TAG, searchId)
            .replace(PROPOSAL_PRICE_TAG, proposalPrice)
            .replace(PROPOSAL_CURRENCY_TAG, proposalCurrency)
    }
}
