/*
 * Persists a ticket subscription as an ORMLite row, keeping the proposal and search parameters as
 * Gson JSON strings alongside lazily parsed, cached objects. The secondary constructors and
 * updateData fill the row from subscription API models or from fresh search results, then derive
 * proposalHash and searchParamsHash from the stored objects. copyTicketAndSearchData and
 * updatePriceInfo move search and price state from an older row, but only when both rows share the
 * same proposalHash. Price changes go through setPriceAndDelta and setPriceDeltaIfNotZero, so a
 * zero delta never overwrites a stored one.
 */
package ru.cyvatix.db.objects.subscriptions

import com.google.gson.Gson
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.util.concurrent.TimeUnit
import ru.cyvatix.api.subscriptions.objects.ExtendedDirectionSubscriptionApiModel
import ru.cyvatix.api.subscriptions.objects.SubscriptionApiConverter
import ru.cyvatix.api.subscriptions.objects.TicketSubscriptionApiModel
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.SearchData
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.db.model.SearchParamsSubscriptionsModel
import ru.cyvatix.subscriptions.model.AddTicketSubscriptionModel
import ru.cyvatix.utils.DateUtils

// All parameters have defaults, so a no-arg constructor is generated for ORMLite
@DatabaseTable(tableName = "subscriptions_ticket_db_data")
class TicketSubscriptionDBData(

    @DatabaseField(generatedId = true)
    private val id: Long = 0,

    @DatabaseField(columnName = TICKET_DATA_COLUMN_ID, unique = true)
    var ticketId: String = "",

    @DatabaseField(columnName = "proposal")
    private var proposalDbString: String? = null,

    @DatabaseField(columnName = TICKET_PROPOSAL_HASH)
    var proposalHash: String = "",

    @DatabaseField(columnName = TICKET_SEARCH_PARAMS_HASH)
    var searchParamsHash: String = "",

    @DatabaseField
    var notifiedAt: String? = null,

    @DatabaseField
    var createdAt: String? = null,

    @DatabaseField
    var updatedAt: String? = null,

    @DatabaseField
    var searchTime: Long = 0,

    @DatabaseField
    var price: Long = 0,

    @DatabaseField
    var priceDelta: Long = 0,

    @DatabaseField
    var priceUpdatedAt: String? = null,

    @DatabaseField
    var searchId: String = "",

    @DatabaseField(columnName = "search_params")
    private var searchParamsDbString: String? = null,

    @DatabaseField(columnName = "disappearedFromResults")
    var isDisappearedFromResults: Boolean = false,

    @DatabaseField
    private var lastNotificationId: Int = 0,

    private var parsedProposal: Proposal? = null,

    private var parsedSearchParams: SearchParams? = null
) {

    /**
     * The getter parses proposalDbString on first read and caches the result. The setter updates
     * the cache and the JSON together, so the two never diverge and the column always reflects the
     * last assigned proposal.
     */
    var proposal: Proposal
        get() = parsedProposal ?: gson.fromJson(proposalDbString, Proposal::class.java).also {
            parsedProposal = it
        }
        set(value) {
            parsedProposal = value
            proposalDbString = gson.toJson(value)
        }

    /**
     * Stored through SearchParamsSubscriptionsModel rather than SearchParams directly, so reads
     * convert back with toSearchParams. The setter keeps the cache and the JSON column in step,
     * just as proposal does.
     */
    var searchParams: SearchParams
        get() = parsedSearchParams ?: gson.fromJson(
                searchParamsDbString, SearchParamsSubscriptionsModel::class.java).toSearchParams().also { parsedSearchParams = it }
        set(value) {
            parsedSearchParams = value
            searchParamsDbString = gson.toJson(SearchParamsSubscriptionsModel(value))
        }

    /**
     * Builds a row from an API ticket whose search parameters come from its own segments,
     * passengers and trip class. The price fields are filled only when the API reports a price;
     * otherwise they keep their defaults of 0 and null.
     */
    constructor(ticketResponseData: TicketSubscriptionApiModel,
                currency: String) : this() {
        ticketId = ticketResponseData.id
        createdAt = ticketResponseData.createdAt
        updatedAt = ticketResponseData.updatedAt
        notifiedAt = ticketResponseData.notifiedAt
        if (ticketResponseData.price != null) {
            price = ticketResponseData.price.value
            priceUpdatedAt = ticketResponseData.price.updatedAt
            // A delta of 0 leaves priceDelta at its current value, which is 0 on a freshly
            // constructed row.
            setPriceDeltaIfNotZero(ticketResponseData.price.delta)
        }
        proposal = ticketResponseData.generatedProposal
        searchParams = SubscriptionApiConverter.getSearchParams(ticketResponseData.directionSegments, ticketResponseData.passengers,
                ticketResponseData.tripClass, currency)
        // The hashes must be generated after proposal and searchParams are assigned, because
        // generateProposalHash reads both of them (it needs searchParams.passengers).
        generateProposalHash()
        generateSearchParamsHash()
    }

    /**
     * Same as the constructor above, except that the search parameters are derived from the
     * extended direction model instead of the ticket's segments.
     */
    constructor(ticketResponseData: TicketSubscriptionApiModel,
                directionApiModel: ExtendedDirectionSubscriptionApiModel,
                currency: String) : this() {
        ticketId = ticketResponseData.id
        createdAt = ticketResponseData.createdAt
        updatedAt = ticketResponseData.updatedAt
        notifiedAt = ticketResponseData.notifiedAt
        if (ticketResponseData.price != null) {
            price = ticketResponseData.price.value
            priceUpdatedAt = ticketResponseData.price.updatedAt
            setPriceDeltaIfNotZero(ticketResponseData.price.delta)
        }
        proposal = ticketResponseData.generatedProposal
        searchParams = SubscriptionApiConverter.getSearchParams(directionApiModel, currency)
        generateProposalHash()
        generateSearchParamsHash()
    }

    /**
     * Delegates everything to updateData, so this constructor and a later refresh fill the row in
     * exactly the same way.
     */
    constructor(ticketSubscriptionData: TicketSubscriptionApiModel,
                ticketModel: AddTicketSubscriptionModel) : this() {
        updateData(ticketSubscriptionData, ticketModel)
    }

    /**
     * Refreshes the row from the API ticket plus the locally held proposal, search id and search
     * time, then regenerates both hashes.
     */
    fun updateData(ticketSubscriptionData: TicketSubscriptionApiModel,
                   ticketModel: AddTicketSubscriptionModel) {
        ticketId = ticketSubscriptionData.id
        createdAt = ticketSubscriptionData.createdAt
        updatedAt = ticketSubscriptionData.updatedAt
        notifiedAt = ticketSubscriptionData.notifiedAt
        searchParams = ticketModel.searchParams
        if (ticketSubscriptionData.price != null) {
            // The delta is first computed from the previous price and is then replaced by the API
            // delta if that is nonzero. Example: a stored price of 1000 and an API value of 900
            // with delta 0 gives priceDelta -100; an API delta of 50 gives 50 instead.
            setPriceAndDelta(ticketSubscriptionData.price.value)
            setPriceDeltaIfNotZero(ticketSubscriptionData.price.delta)
        }
        searchTime = ticketModel.searchTime
        searchId = ticketModel.searchId
        proposal = ticketModel.proposal
        searchParams = ticketModel.searchParams
        generateProposalHash()
        generateSearchParamsHash()
    }

    /**
     * Applies a new search result to an existing subscription. searchParamsHash is not regenerated
     * here, and the price is taken from proposal.bestPrice, which may also change priceDelta.
     */
    fun updateData(searchData: SearchData, proposal: Proposal) {
        searchTime = searchData.searchCompletionTime
        searchId = searchData.searchId
        this.proposal = proposal
        setPriceAndDelta(proposal.bestPrice)

        generateProposalHash()
    }

    /**
     * Carries search state from another row only when both rows describe the same proposal. This
     * row's id, ticketId and price fields are left unchanged.
     */
    fun copyTicketAndSearchData(ticketSubscriptionDBData: TicketSubscriptionDBData) {
        if (proposalHash == ticketSubscriptionDBData.proposalHash) {
            proposal = ticketSubscriptionDBData.proposal
            searchParams = ticketSubscriptionDBData.searchParams
            searchTime = ticketSubscriptionDBData.searchTime
            searchId = ticketSubscriptionDBData.searchId
            isDisappearedFromResults = ticketSubscriptionDBData.isDisappearedFromResults
            lastNotificationId = ticketSubscriptionDBData.lastNotificationId
        }
    }


    /**
     * Adopts the old row's price fields only if the proposal is the same and either the old row is
     * still actual or this row has no price yet (price 0 and priceUpdatedAt null).
     */
    fun updatePriceInfo(oldTicketSubscriptionDBData: TicketSubscriptionDBData) {
        if (proposalHash == oldTicketSubscriptionDBData.proposalHash
                && (oldTicketSubscriptionDBData.isActual() || price == 0L && priceUpdatedAt == null)) {
            price = oldTicketSubscriptionDBData.price
            priceDelta = oldTicketSubscriptionDBData.priceDelta
            setPriceDeltaIfNotZero(oldTicketSubscriptionDBData.priceDelta)
            priceUpdatedAt = oldTicketSubscriptionDBData.priceUpdatedAt
        }
    }

    /**
     * With no segments the origin is treated as not passed. Otherwise only the first segment's
     * date is checked.
     */
    fun isOriginDateNotPassed(): Boolean {
        val segments = searchParams.segments
        return if (segments.isNotEmpty()) {
            !DateUtils.isDateBeforeDateShiftLine(segments[0].date)
        } else true
    }

    /**
     * searchTime is compared against System.currentTimeMillis, so it must be epoch milliseconds.
     * Example: at now = 1,000,000,000, the 15-minute window is 900,000 ms, so any searchTime of
     * 999,100,000 or later counts as actual, unless the ticket has disappeared from results.
     */
    fun isActual(): Boolean {
        return System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(ACTUAL_DURATION_IN_MINUTES) <= searchTime && !isDisappearedFromResults
    }

    fun setPriceDeltaIfNotZero(delta: Long) {
        if (delta != 0L) {
            priceDelta = delta
        }
    }

    private fun generateProposalHash() {
        proposalHash = proposal.generateId(searchParams.passengers)
    }

    private fun generateSearchParamsHash() {
        searchParamsHash = searchParams.hashString
    }

    /**
     * No delta is recorded when moving from a price of 0 (the first price) or when the price is
     * unchanged. Example: going from 1000 to 1200 sets priceDelta to 200, and price becomes 1200
     * either way.
     */
    fun setPriceAndDelta(newPrice: Long) {
        if (price != 0L && price != newPrice) {
            setPriceDeltaIfNotZero(newPrice - price)
        }
        price = newPrice
    }

    /**
     * Compares persisted columns through their JSON strings rather than the cached parsed objects.
     * lastNotificationId is not part of the comparison.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false


        if (id != (other as TicketSubscriptionDBData).id) return false
        if (ticketId != other.ticketId) return false
        if (proposalDbString != other.proposalDbString) return false
        if (proposalHash != other.proposalHash) return false
        if (searchParamsHash != other.searchParamsHash) return false
        if (notifiedAt != other.notifiedAt) return false
        if (createdAt != other.createdAt) return false
        if (updatedAt != other.updatedAt) return false
        if (searchTime != other.searchTime) return false
        if (price != other.price) return false
        if (priceDelta != other.priceDelta) return false
        if (priceUpdatedAt != other.priceUpdatedAt) return false
        if (searchId != other.searchId) return false
        if (searchParamsDbString != other.searchParamsDbString) return false
        return isDisappearedFromResults == other.isDisappearedFromResults
    }

    /**
     * Hashes exactly the fields that equals compares, so rows that are equal always produce the
     * same hash code.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + ticketId.hashCode()
        result = 31 * result + (proposalDbString?.hashCode() ?: 0)
        result = 31 * result + proposalHash.hashCode()
        result = 31 * result + searchParamsHash.hashCode()
        result = 31 * result + (notifiedAt?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (updatedAt?.hashCode() ?: 0)
        result = 31 * result + searchTime.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + priceDelta.hashCode()
        result = 31 * result + (priceUpdatedAt?.hashCode() ?: 0)
        result = 31 * result + searchId.hashCode()
        result = 31 * result + (searchParamsDbString?.hashCode() ?: 0)
        result = 31 * result + isDisappearedFromResults.hashCode()
        return result
    }

    companion object {

        /**
         * Length of the freshness window used by isActual.
         */
        private const val ACTUAL_DURATION_IN_MINUTES: Long = 15
        /**
         * Public so that code outside the class can refer to these column names when it queries
         * the table.
         */
        const val TICKET_DATA_COLUMN_ID = "ticket_data_id"
        const val TICKET_PROPOSAL_HASH = "ticketHash"
        const val TICKET_SEARCH_PARAMS_HASH = "search_params_hash"

        /**
         * One Gson instance is shared by every row for reading and writing the JSON columns.
         */
        private val gson = Gson()
    }

}
