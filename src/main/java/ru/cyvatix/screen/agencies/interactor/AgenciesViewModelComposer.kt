/*
 * Builds the agency list's view models from search data. createTermsViewModels turns each terms
 * entry of a gate into a TermsViewModel whose baggage rows depend on a ticket type chosen from the
 * whole terms map and the proposal's segments. createGateViewModel wraps those rows with the
 * gate's badges and a dimensions-placeholder flag. filterByBaggage later rebuilds finished gates,
 * keeping only terms that certainly include baggage. Badges come from the assisted-booking
 * provider, the autofill repository and the app build info, and titles are read from resources.
 */
package ru.cyvatix.screen.agencies.interactor

import android.content.res.Resources
import cyvatix.flights.booking.assisted.model.AssistedBookingType
import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import ru.cyvatix.assistedBooking.AssistedBookingTypeProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalBaggageInfo
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.core.search.`object`.Terms
import ru.cyvatix.repositories.autofill.AutofillRepository
import ru.cyvatix.screen.agencies.model.AgencyListItem
import ru.cyvatix.screen.agencies.model.Badge
import ru.cyvatix.screen.agencies.model.BaggageItemViewModel
import ru.cyvatix.screen.ticketdetails.BaggageInfoComposer
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

class AgenciesViewModelComposer @Inject constructor(
    private val deviceDataProvider: DeviceDataProvider,
    private val autofillRepository: AutofillRepository,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val appBuildInfo: AppBuildInfo,
    private val assistedBookingTypeProvider: AssistedBookingTypeProvider
) {
    /**
     * Fetched from deviceDataProvider on every access rather than stored, so each title lookup
     * goes through the provider.
     */
    private val resources: Resources
        get() = deviceDataProvider.resources

    /**
     * A null gateData gives an empty gate name and no badges. The placeholder flag is computed
     * from the terms passed in.
     */
    fun createGateViewModel(
        gateData: GateData?,
        index: Int,
        termsViewModels: List<AgencyListItem.TermsViewModel>
    ) = AgencyListItem.GateViewModel(
        gateName = gateData?.label.orEmpty(),
        listIndex = index,
        badges = gateData.getBadges(),
        showEmptyDimensionsPlaceholders = showEmptyDimensionsPlaceholders(termsViewModels),
        termsViewModels = termsViewModels
    )

    /**
     * True when at least one baggage row of any terms has baggage or handbag dimensions. For
     * example, one terms entry with a single row that has only handbag dimensions gives true, and
     * an empty list gives false.
     */
    fun showEmptyDimensionsPlaceholders(termsModels: List<AgencyListItem.TermsViewModel>): Boolean {
        return if (termsModels.isNotEmpty()) {
            termsModels.any { termsModel ->
                termsModel.baggageList.any { baggageModel ->
                    baggageModel.baggageDescription.baggageDimensions != null
                            || baggageModel.baggageDescription.handbagsDimensions != null
                }
            }
        } else {
            false
        }
    }

    /**
     * Entries come out in the LinkedHashMap's insertion order. The ticket type is recomputed for
     * each entry but depends only on the whole map, the segments and complexSearch, so every entry
     * gets the same type.
     */
    fun createTermsViewModels(
        termsMap: LinkedHashMap<String, Terms>,
        gateKey: String,
        proposal: Proposal,
        complexSearch: Boolean,
        passengersCount: Int
    ): List<AgencyListItem.TermsViewModel> {
        return termsMap.map { (termsKey, terms) ->
            val ticketType = getBaggageTicketType(termsMap, proposal.segments, complexSearch)
            // Terms with no baggage info are treated as a default ProposalBaggageInfo, so the
            // fallback below still yields one row per segment.
            val baggageDescriptionList =
                composeBaggageDescriptionList(terms.baggageInfo ?: ProposalBaggageInfo(), proposal.segments, ticketType)

            AgencyListItem.TermsViewModel(
                gateKey = gateKey,
                termsKey = termsKey,
                price = terms.unifiedPrice,
                passengersCount = passengersCount,
                definitelyHasBaggage = baggageDescriptionList.hasBaggage(),
                baggageList = baggageDescriptionList,
                availableSeatsCount = proposal.availableSeatsMap[gateKey]
            )
        }
    }

    /**
     * Order and the original listIndex are kept, so indexes can have gaps. For example, gate A
     * with two terms (one with baggage) and gate B with none gives only A with its one terms, and
     * its placeholder flag is recomputed on that one.
     */
    fun filterByBaggage(allModels: List<AgencyListItem.GateViewModel>): List<AgencyListItem.GateViewModel> {
        return allModels.map { gate ->
            val baggageFiltered = gate.termsViewModels.filter {
                it.definitelyHasBaggage
            }
            AgencyListItem.GateViewModel(
                gateName = gate.gateName,
                listIndex = gate.listIndex,
                badges = gate.badges,
                showEmptyDimensionsPlaceholders = showEmptyDimensionsPlaceholders(baggageFiltered),
                termsViewModels = baggageFiltered
            )
        }.filter { it.termsViewModels.isNotEmpty() }
    }

    /**
     * Badge order is fixed: AIRLINE first, then INSTANT_BOOKING or MOBILE_VERSION, then AUTOFILL.
     * INSTANT_BOOKING and MOBILE_VERSION never appear together.
     */
    private fun GateData?.getBadges(): List<Badge> {
        return if (this != null) {
            mutableListOf<Badge>().apply {
                if (isAirline) {
                    add(Badge.AIRLINE)
                }
                val assistedBookingType = assistedBookingTypeProvider.typeOf(this@getBadges)
                if (assistedBookingType !is AssistedBookingType.NoAssisted) {
                    add(Badge.INSTANT_BOOKING)
                } else if (this@getBadges.hasMobileVersion() == true) {
                    add(Badge.MOBILE_VERSION)
                }
                val hasGate = autofillRepository.hasGate(id)
                // A gate known to the autofill repository still gets no AUTOFILL badge in the SDK
                // app type.
                if (hasGate && appBuildInfo.appType != BuildInfo.AppType.SDK) {
                    add(Badge.AUTOFILL)
                }
            }
        } else {
            listOf()
        }
    }

    private fun composeBaggageDescriptionList(
        baggageInfo: ProposalBaggageInfo,
        segments: List<ProposalSegment>,
        baggageTicketType: BaggageTicketType
    ): List<BaggageItemViewModel> {
        // Per-segment baggage is used when present. Otherwise the offer-level baggage is repeated
        // once per segment.
        val baggageDescriptionList = baggageInfo.proposalSegmentBaggageInfoList.map {
            BaggageInfoComposer.composeBaggageDescription(it.baggageInfo, false)
        }.ifEmpty { segments.map { BaggageInfoComposer.composeBaggageDescription(baggageInfo.baggageInfo, false) } }

        return when (baggageTicketType) {
            // Terms without per-segment baggage info have the offer's (unknown) baggage on each
            // segment above, so these branches always find a first row.
            BaggageTicketType.ONE_WAY -> listOf(
                BaggageItemViewModel(
                    baggageDescription = baggageDescriptionList.first(),
                    title = null
                )
            )
            BaggageTicketType.RETURN_THE_SAME -> listOf(
                BaggageItemViewModel(
                    baggageDescription = baggageDescriptionList.first(),
                    title = twoWayTitle
                )
            )
            // With two segments, first and last are the outbound and inbound rows.
            BaggageTicketType.RETURN_DIFFERENT -> listOf(
                BaggageItemViewModel(
                    baggageDescription = baggageDescriptionList.first(),
                    title = outboundTitle
                ),
                BaggageItemViewModel(
                    baggageDescription = baggageDescriptionList.last(),
                    title = inboundTitle
                )
            )
            BaggageTicketType.COMPLEX -> {
                // Each row's index is used to read segments, so there must be no more per-segment
                // entries than segments. The title joins the first flight's departure and the last
                // flight's arrival, for example "MOW – LED".
                baggageDescriptionList.mapIndexed { index, baggageDescription ->
                    val departure = segments[index].flights.first().departure
                    val arrival = segments[index].flights.last().arrival
                    val title = "$departure – $arrival"

                    BaggageItemViewModel(
                        baggageDescription = baggageDescription,
                        title = title
                    )
                }
            }
        }
    }

    /**
     * An empty list counts as having baggage because all() is true on empty. A single row with
     * null info, or a type other than BAGGAGE_INCLUDED, makes the result false.
     */
    private fun List<BaggageItemViewModel>.hasBaggage(): Boolean {
        return all {
            it.baggageDescription.baggageInfo != null &&
                    it.baggageDescription.baggageType == BaggageInfo.Type.BAGGAGE_INCLUDED
        }
    }

    /**
     * The checks run in order, so a complex search is COMPLEX even with one segment.
     */
    private fun getBaggageTicketType(
        termsMap: LinkedHashMap<String, Terms>,
        segments: List<ProposalSegment>,
        complexSearch: Boolean
    ): BaggageTicketType {
        return when {
            complexSearch -> BaggageTicketType.COMPLEX
            segments.size == 1 -> BaggageTicketType.ONE_WAY
            // A terms entry with no per-segment list has zero distinct elements, so it fails this
            // check and the ticket falls to RETURN_DIFFERENT. An empty map passes. For example,
            // two segments with equal baggage give one distinct element, and the type is
            // RETURN_THE_SAME.
            termsHaveSameElements(termsMap) -> BaggageTicketType.RETURN_THE_SAME
            else -> BaggageTicketType.RETURN_DIFFERENT
        }
    }

    // True when every terms entry has the same baggage info on all of its segments
    private fun termsHaveSameElements(termsMap: LinkedHashMap<String, Terms>) = termsMap.all { (_, terms) ->
        terms.baggageInfo?.proposalSegmentBaggageInfoList.orEmpty().distinct().size == 1
    }

    /**
     * Each title is read from resources on every access, so it follows the current resources.
     */
    private val outboundTitle: String
        get() = resources.getString(R.string.baggage_agencies_title_outbound)
    private val inboundTitle: String
        get() = resources.getString(R.string.baggage_agencies_title_inbound)
    private val twoWayTitle: String
        get() = resources.getString(R.string.baggage_agencies_title_out_and_inbound)

    enum class BaggageTicketType {
        ONE_WAY, RETURN_DIFFERENT, RETURN_THE_SAME, COMPLEX
    }
}
