/*
 * Builds the filters for open-jaw search results from a list of proposals, then scores proposals
 * against them. Construction makes one pass over the proposals. Each proposal is fed to the
 * proposal-level creators and to a per-segment creator keyed by segment index, and the gates named
 * in its terms are collected. The filters are then built from what was recorded. Proposal-level
 * filters are grouped into one ProposalFilterGroup, which together with every SegmentFilters forms
 * items. Applying scores each proposal by the proposal group and by its segments' filters.
 */
package ru.cyvatix.repositories.filters.domain.openjaw

import cyvatix.common.util.LocaleConstants

import com.ixdelia.filters.base.Filter

import ru.cyvatix.api.planes.model.Aircraft
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.FlightInfo
import ru.cyvatix.core.search.`object`.GateData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.AgenciesFilterGroup
import ru.cyvatix.repositories.filters.domain.AircraftsFilterGroup
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AlliancesFilterGroup
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.PaymentTypeFilter
import ru.cyvatix.repositories.filters.domain.PriceFilter
import ru.cyvatix.repositories.filters.domain.SightseeingLayoverFilter
import ru.cyvatix.repositories.filters.domain.VisaStopoverFilter
import ru.cyvatix.repositories.filters.domain.ancillary.OneProposalByAirlineFilter
import ru.cyvatix.repositories.filters.domain.base.ProposalFilterGroup
import ru.cyvatix.repositories.filters.domain.base.TicketFilters
import ru.cyvatix.repositories.filters.domain.filtering.FiltersResult
import ru.cyvatix.repositories.filters.domain.filtering.filter
import ru.cyvatix.repositories.filters.domain.filtering.smallestMatch
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.search.layover.SightseeingLayoverChecker
import ru.cyvatix.search.layover.VisaRequiredLayoverChecker

class OpenJawTicketFilters(
  proposals: List<Proposal>,
  gates: Map<String, GateData>,
  airports: Map<String, AirportData>,
  flightInfos: Map<String, FlightInfo>,
  presets: Map<String, String>?,
  airlines: Map<String, AirlineData>,
  aircrafts: Map<String, Aircraft>,
  isBaggageInfoAvailable: Boolean,
  visaLayoverChecker: VisaRequiredLayoverChecker,
  sightseeingLayoverChecker: SightseeingLayoverChecker,
  departureCountry: String,
  localeRepository: LocaleRepository
) : TicketFilters() {

  override val tag: String = "OpenJawTicketFilters"
  private val proposals: List<Proposal> = proposals
  private val gates: Map<String, GateData> = gates
  private val airports: Map<String, AirportData> = airports
  private val flightInfos: Map<String, FlightInfo> = flightInfos
  private val isBaggageInfoAvailable: Boolean = isBaggageInfoAvailable
  /**
   * The Uzcard filter is available only when the region equals "UZ". Otherwise init marks it
   * NOT_AVAILABLE, but it still stays in the group.
   */
  private val isUzcardFilterAvailable: Boolean = localeRepository.isRegionEquals("UZ")
  /**
   * The visa stopover filter is enabled only when the current region is in the CIS zone. When
   * disabled, its creator records nothing and the filter is left out of proposalFilters.
   */
  private val visaStopoverFilterEnabled: Boolean = LocaleConstants.Zone.CIS.contains(localeRepository.getCurrentRegion())
  private val visaStopoverFilterCreator: VisaStopoverFilter.Creator = VisaStopoverFilter.Creator(visaLayoverChecker)
  private val sightseeingFilterCreator: SightseeingLayoverFilter.Creator =
    SightseeingLayoverFilter.Creator(sightseeingLayoverChecker, departureCountry)
  private val baggageFilterCreator: BaggageFilter.Creator = BaggageFilter.Creator()
  /**
   * Creators are created lazily, the first time any proposal has a segment at that index.
   */
  private val segmentFiltersCreators: MutableMap<Int, SegmentFilters.Creator> = mutableMapOf()
  /**
   * Keyed by gate key, so an agency seen in several proposals is stored once and later hits
   * overwrite the same entry.
   */
  private var activeAgencies: MutableMap<String, GateData> = mutableMapOf()
  /**
   * The union of the active agencies' payment methods in first-seen order; the set drops
   * duplicates.
   */
  private val paymentMethods: LinkedHashSet<String> = LinkedHashSet()
  private val priceFilterCreator: PriceFilter.Creator = PriceFilter.Creator()
  private val aircraftsFilterCreator: AircraftsFilterGroup.Creator = AircraftsFilterGroup.Creator(aircrafts)

  val segmentFilters: MutableMap<Int, SegmentFilters> = mutableMapOf()
  val priceFilter: PriceFilter
  val baggageFilter: BaggageFilter
  val visaStopoverFilter: VisaStopoverFilter
  val agenciesFilterGroup: AgenciesFilterGroup
  val alliancesFilterGroup: AlliancesFilterGroup
  val airlinesFilterGroup: AirlinesFilterGroup
  val aircraftsFilterGroup: AircraftsFilterGroup
  val uzcardPaymentTypeFilter: PaymentTypeFilter
  val sightseeingLayoverFilter: SightseeingLayoverFilter

  private val proposalFilters: ProposalFilterGroup
  private val oneProposalByAirlineFilter = OneProposalByAirlineFilter()

  init {
    // Must run before the create calls below, because the creators, activeAgencies and
    // segmentFilters are only filled by this pass.
    calculateFiltersData()

    agenciesFilterGroup = AgenciesFilterGroup.Creator(activeAgencies.values.toList()).create(presets)
    priceFilter = priceFilterCreator.create()
    alliancesFilterGroup = AlliancesFilterGroup.Factory.create(airlines)
    airlinesFilterGroup = AirlinesFilterGroup.Creator(airlines).create(presets)
    baggageFilter = baggageFilterCreator.create()
    aircraftsFilterGroup = aircraftsFilterCreator.create()
    uzcardPaymentTypeFilter = PaymentTypeFilter("uzcard", activeAgencies.values.toList())
    sightseeingLayoverFilter = sightseeingFilterCreator.create()
    visaStopoverFilter = visaStopoverFilterCreator.create()

    // The baggage filter is still created and grouped, but marked unavailable when there is no
    // baggage info.
    if (!this.isBaggageInfoAvailable) {
      baggageFilter.state = Filter.State.NOT_AVAILABLE
    }

    if (!isUzcardFilterAvailable) {
      uzcardPaymentTypeFilter.state = Filter.State.NOT_AVAILABLE
    }

    // listOfNotNull drops the visa filter when takeIf yields null because the filter is disabled.
    proposalFilters = ProposalFilterGroup(
      listOfNotNull(
        agenciesFilterGroup,
        baggageFilter,
        priceFilter,
        alliancesFilterGroup,
        airlinesFilterGroup,
        aircraftsFilterGroup,
        oneProposalByAirlineFilter,
        uzcardPaymentTypeFilter,
        sightseeingLayoverFilter,
        visaStopoverFilter.takeIf { visaStopoverFilterEnabled }
      )
    )

    // The proposal group comes first, then the segment filters in insertion order. Because
    // segments are indexed in order, that order is ascending by index: 0, 1, 2.
    this.items = (listOf(proposalFilters) + segmentFilters.values) as List<Filter<Any>>
  }

  /**
   * Segment filters are not covered by the base reset alone, so each one is reset after it.
   */
  override fun reset() {
    super.reset()
    segmentFilters.values.forEach(SegmentFilters::reset)
  }

  override fun <T : Filter<*>> findFilter(
    type: Class<T>,
    segment: Int
  ): T? {
    // Segment filters are searched before proposal filters, so a type found in both resolves to
    // the segment one. An unknown segment index searches only the proposal filters.
    val segmentByGroupFilters = segmentFilters[segment]?.items ?: emptyList()
    val proposalFilters = proposalFilters.items
    return (segmentByGroupFilters + proposalFilters).firstOrNull { type.isInstance(it) } as? T
  }

  override fun apply(proposals: List<Proposal>): FiltersResult {
    // Both scoring functions go to the shared filter helper, which combines them into the
    // FiltersResult.
    return proposals.filter(listOf(::matchProposal, ::matchSegments))
  }

  private fun matchProposal(proposal: Proposal): Double {
    return proposalFilters.match(proposal)
  }

  private fun matchSegments(proposal: Proposal): Double {
    // Each function ignores its argument and matches its captured segment as a one-element list.
    // For a proposal with 3 segments where only indices 0 and 1 have filters, two functions are
    // built and segment 2 is not checked.
    val functions = proposal.segments.mapIndexedNotNull { segmentIndex, segment ->
      val segmentFilter = segmentFilters[segmentIndex]
      if (segmentFilter != null) {
        fun(_: Proposal) = segmentFilter.match(listOf(segment))
      } else {
        null
      }
    }

    // The per-segment scores are combined by smallestMatch.
    return functions.smallestMatch(proposal)
  }

  private fun calculateFiltersData() {
    proposals.forEach { proposal ->
      if (visaStopoverFilterEnabled) {
        visaStopoverFilterCreator.record(proposal)
      }
      sightseeingFilterCreator.record(proposal)
      if (isBaggageInfoAvailable) {
        baggageFilterCreator.record(proposal)
      }
      priceFilterCreator.record(proposal)
      aircraftsFilterCreator.record(proposal)

      fillSegmentFilters(proposal)
      extractAgencies(proposal)
    }

    // Runs after every proposal is recorded, so each segment filter is built from all segments at
    // its index.
    segmentFiltersCreators.forEach { (segmentIndex, segmentFilterCreator) ->
      segmentFilters[segmentIndex] = segmentFilterCreator.create()
    }

    activeAgencies.values.forEach { agency ->
      agency.paymentMethods?.forEach { paymentMethods.add(it) }
    }
  }

  /**
   * Each segment is recorded alone under its index, so segment 1 of every proposal feeds the same
   * creator.
   */
  private fun fillSegmentFilters(proposal: Proposal) {
    proposal.segments.forEachIndexed { segmentIndex, segment ->
      val segmentFilterCreator = segmentFiltersCreators[segmentIndex] ?: SegmentFilters.Creator(segmentIndex, airports, flightInfos).also {
        segmentFiltersCreators[segmentIndex] = it
      }
      segmentFilterCreator.record(listOf(segment))
    }
  }

  private fun extractAgencies(proposal: Proposal) {
    // Term keys are looked up as gate keys; keys with no matching gate are ignored.
    for (paymentTerm in proposal.terms.keys) {
      gates[paymentTerm]?.let { activeAgencies[paymentTerm] = it }
    }
  }
}
