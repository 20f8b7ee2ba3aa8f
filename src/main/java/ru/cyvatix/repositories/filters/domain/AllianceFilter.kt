/*
 * Matches a proposal when any of its flights is operated by an airline in this alliance, looked up
 * by operating carrier in the airlines map.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal

open class AllianceFilter(
  val name: String,
  val airlines: Map<String, AirlineData>
) : SerializableFilterWithoutParams<Proposal>() {

  override var state = Filter.State.AVAILABLE
  override val tag: String = "AllianceFilter_$name"

  override fun match(item: Proposal): Double {
    val result = item.allFlights.any { flight ->
      val allianceName = airlines[flight.operatingCarrier]?.allianceName
      // With a blank name the filter matches flights whose carrier has no alliance name or is not
      // in the map.
      if (name.isNotBlank()) name == allianceName else allianceName.isNullOrBlank()
    }

    return if (result) 1.0 else 0.0
  }

  override fun reset() {
    params = true
  }
}
