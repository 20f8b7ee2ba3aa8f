/*
 * Builds and runs an airport filter over a list of proposal segments, grouping airport filters
 * into departure, arrival and stopover lists that together form the group's items. Creator first
 * collects airports from each recorded segment and then builds the group with each list sorted by
 * city. The group rejects a segment once a switched-off airport matches it. Snapshots store only
 * the switched-off filters per list, keyed by tag, and restoring applies them list by list.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilter
import com.ixdelia.filters.serialization.base.SerializableFilterGroup
import ru.cyvatix.core.search.`object`.AirportData
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import java.util.LinkedHashSet

class AirportsFilterGroup(
  val departures: List<AirportFilter>,
  val arrivals: List<AirportFilter>,
  val stopovers: List<AirportFilter>
) : SerializableFilterGroup<List<ProposalSegment>, AirportFilter>() {

  init {
    // The init block must stay above the state initializer: Kotlin runs them in declaration order,
    // so state reads the filled items.
    this.items = departures + arrivals + stopovers
  }

  override val tag = "AirportsFilterGroup"

  override val state = if (items.isNotEmpty()) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE

  /**
   * The group counts as active once any item is missing from enabledFilters().
   */
  override val isEnabled: Boolean get() = enabledFilters().size != items.size

  // A segment is rejected as soon as it matches any airport that has been switched off
  override fun match(item: List<ProposalSegment>): Double {
    val canMatch = items.none { filter -> !filter.isEnabled && filter.match(item) != 0.0 }
    return if (canMatch) 1.0 else 0.0
  }

  /**
   * Only disabled filters are written, so an untouched group produces three empty maps.
   */
  override fun takeSnapshot(): Map<String, Any> {
    return mapOf(
      tag to mapOf(
        ARRIVALS_KEY to arrivals.snapshotFrom(),
        DEPARTURES_KEY to departures.snapshotFrom(),
        STOPOVERS_KEY to stopovers.snapshotFrom()
      )
    )
  }

  override fun restoreStateFromSnapshot(snapshot: Map<String, Any>) {
    // A snapshot without this group's tag leaves every filter unchanged.
    val subSnapshot = snapshot[tag] as? Map<*, *> ?: return

    subSnapshot.restoreListFromSnapshot(ARRIVALS_KEY, arrivals)
    subSnapshot.restoreListFromSnapshot(DEPARTURES_KEY, departures)
    subSnapshot.restoreListFromSnapshot(STOPOVERS_KEY, stopovers)
  }

  override fun canBeRestoredFromSnapshot(snapshot: Map<String, Any>): Boolean {
    val subSnapshot = snapshot[tag] as? Map<*, *> ?: return false

    val filtersByTag = serializableFilters().associateBy { it.tag }

    // Empty lists are dropped first, so a snapshot of three empty maps yields null and then false;
    // one non-empty list with a single restorable tag is enough for true.
    val canRestore =
      subSnapshot
        .filterValues { (it as Map<*, *>).isNotEmpty() }
        .takeIf { it.isNotEmpty() }
        ?.entries
        ?.any { (_, value) -> canBeRestoredFromSubSnapshot(filtersByTag, value as Map<String, Boolean>) }

    return canRestore ?: false
  }

  private fun canBeRestoredFromSubSnapshot(
    filtersByTag: Map<String, SerializableFilter<List<ProposalSegment>, Any>>,
    snapshot: Map<String, Boolean>
  ): Boolean {
    if (snapshot.isEmpty()) {
      return false
    }

    return snapshot.any { (tag, snapshot) -> filtersByTag[tag]?.canBeRestoredFromSnapshot(snapshot) == true }
  }

  private fun List<AirportFilter>.snapshotFrom() = filterNot { it.isEnabled }.associate { it.tag to it.takeSnapshot() }

  private fun Map<*, *>.restoreListFromSnapshot(key: String, list: List<AirportFilter>) {
    // Tags that no filter in this list has are ignored, and so is any value the matching filter
    // refuses.
    val subSnapshot = this[key] as? Map<*, *> ?: return
    val filtersByTag = list.associateBy { it.tag }

    subSnapshot.forEach { (key, value) ->
      value as Boolean

      filtersByTag[key]?.takeIf { it.canBeRestoredFromSnapshot(value) }?.restoreStateFromSnapshot(value)
    }
  }

  class Creator(private val allAirportsMap: Map<String, AirportData>) :
    FilterCreator<List<ProposalSegment>> {

    /**
     * LinkedHashSet keeps the first-seen order and drops repeats, as far as AirportFilter equality
     * treats them as equal.
     */
    private val departures = LinkedHashSet<AirportFilter>()
    private val arrivals = LinkedHashSet<AirportFilter>()
    private val stopovers = LinkedHashSet<AirportFilter>()

    override fun record(data: List<ProposalSegment>) {
      data.forEach { segment ->
        val arrival = segment.flights.last().arrival
        allAirportsMap[arrival]?.let { airport ->
          arrivals.add(AirportFilter(arrival, airport, AirportFilter.Type.ARRIVAL))
        }

        val departure = segment.flights.first().departure
        allAirportsMap[departure]?.let { airport ->
          departures.add(AirportFilter(departure, airport, AirportFilter.Type.DEPARTURE))
        }

        segment.flights.forEach { flight ->
          allAirportsMap[flight.departure]?.let { airport ->
            val filter = AirportFilter(flight.departure, airport, AirportFilter.Type.STOPOVER)
            // The check sees only the departures and arrivals recorded so far, including those
            // from this segment added just above.
            if (filter !in departures && filter !in arrivals) {
              stopovers.add(filter)
            }
          }
        }
      }
    }

    override fun create(preset: Map<String, String>?): AirportsFilterGroup {
      // sortedBy is stable, so airports in the same city keep their recording order.
      val departuresList = departures.asSequence().sortedBy { it.airport.city }.toList()
      val arrivalsList = arrivals.asSequence().sortedBy { it.airport.city }.toList()
      val stopoversList = stopovers.asSequence().sortedBy { it.airport.city }.toList()

      return AirportsFilterGroup(departuresList, arrivalsList, stopoversList)
    }
  }

  companion object {
    const val ARRIVALS_KEY = "AirportsFilterGroup_ARRIVALS"
    const val DEPARTURES_KEY = "AirportsFilterGroup_DEPARTURES"
    const val STOPOVERS_KEY = "AirportsFilterGroup_STOPOVERS"
  }
}
