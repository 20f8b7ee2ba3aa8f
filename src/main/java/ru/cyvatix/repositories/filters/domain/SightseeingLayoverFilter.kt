/*
 * Filters proposals by whether SightseeingLayoverChecker finds a sightseeing layover for the given
 * departure country, and match scores each one 1.0 or 0.0. The Creator checks recorded proposals
 * until one qualifies and passes that flag to the filter. The filter then reports NOT_AVAILABLE
 * when no recorded proposal qualified.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import ru.cyvatix.search.layover.SightseeingLayoverChecker

class SightseeingLayoverFilter(
    private val sightseeingLayoverChecker: SightseeingLayoverChecker,
    private val departureCountry: String,
    private val isAvailable: Boolean
) : SerializableFilterWithoutParams<Proposal>() {
    override val tag: String = "SightseeingLayoverFilter"
    override var state: Filter.State = Filter.State.NOT_INITIALIZED
        set(value) {
            // Turns a request for AVAILABLE into NOT_AVAILABLE when isAvailable is false, and
            // passes other states through unchanged. The init block goes through this setter, so
            // NOT_INITIALIZED is replaced during construction.
            field = when (value) {
                Filter.State.AVAILABLE -> if (isAvailable) Filter.State.AVAILABLE else Filter.State.NOT_AVAILABLE
                else -> value
            }
        }

    init {
        state = Filter.State.AVAILABLE
    }

    override fun match(item: Proposal): Double {
        return if (sightseeingLayoverChecker.hasSightseeingLayover(item, departureCountry)) 1.0 else 0.0
    }

    class Creator(
        private val sightseeingLayoverChecker: SightseeingLayoverChecker,
        private val departureCountry: String
    ) : FilterCreator<Proposal> {

        private var available = false

        override fun record(data: Proposal) {
            // Once one proposal qualifies, the flag stays true and later proposals skip the
            // checker call.
            if (available) {
                return
            }
            available = sightseeingLayoverChecker.hasSightseeingLayover(data, departureCountry)
        }

        override fun create(preset: Map<String, String>?): SightseeingLayoverFilter =
            SightseeingLayoverFilter(sightseeingLayoverChecker, departureCountry, available)
    }
}
