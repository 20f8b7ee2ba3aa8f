/*
 * Scores flight proposals against a set of per-airline filters and builds that set from a map of
 * airlines keyed by IATA code. A proposal matched by any switched-off airline filter is excluded;
 * otherwise its score is the best score among switched-on filters. The nested Creator can apply a
 * saved preset that lists the switched-on airlines.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.InvertedFilterGroup
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator

public class AirlinesFilterGroup(items: List<AirlineFilter>) :
    InvertedFilterGroup<Proposal, AirlineFilter>() {

    override val tag: String = "AirlinesFilterGroup"

    override val state: Filter.State = when {
        items.isNotEmpty() -> Filter.State.AVAILABLE
        else -> Filter.State.NOT_AVAILABLE
    }

    init {
        this.items = items
    }

    /**
     * True only when enabledFilters() differs in size from items.
     */
    override val isEnabled: Boolean get() = enabledFilters().size != items.size

    override fun match(item: Proposal): Double {
        var result = 0.0
        for (filter in items) {
            val match = filter.match(item)
            // A non-zero match from a switched-off filter rejects the proposal even if a
            // switched-on filter also matches: switched-on A scoring 1.0 and switched-off B
            // scoring 1.0 give 0.0.
            if (!filter.isEnabled && match != 0.0) {
                return 0.0
            }

            if (filter.isEnabled) {
                // With no switched-on filter matching, the result stays 0.0.
                result = maxOf(match, result)
            }
        }
        return result
    }

    public class Creator(
        private val airlines: Map<String, AirlineData>
    ) : FilterCreator<Proposal> {

        override fun create(preset: Map<String, String>?): AirlinesFilterGroup {
            // The preset value is split on commas into a set of IATA codes. Without a preset or
            // its key, each filter keeps its default isEnabled.
            val enabledIatas = preset?.get(PRESET_TAG)?.let { LinkedHashSet(it.split(",")) }
            return airlines.map { (airlineIata, airline) ->
                AirlineFilter(airlineIata, airline).apply {
                    if (enabledIatas != null) {
                        isEnabled = enabledIatas.contains(airlineIata)
                    }
                }
            }.sortedBy { it.airline.name }.let { filters -> AirlinesFilterGroup(filters) }
        }

        override fun record(data: Proposal) {
            // nothing
        }

        companion object {
            private const val PRESET_TAG = "filter_airlines"
        }
    }
}
