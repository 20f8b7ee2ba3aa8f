/*
 * Rejects proposals with any stopover the checker flags as needing a visa. Creator.record is fed
 * proposals first and collects the country codes of flagged stopovers; create then builds the
 * filter with that list, which decides whether it may be AVAILABLE.
 */
package ru.cyvatix.repositories.filters.domain

import com.ixdelia.filters.base.Filter.State
import com.ixdelia.filters.base.Filter.State.AVAILABLE
import com.ixdelia.filters.base.Filter.State.NOT_AVAILABLE
import com.ixdelia.filters.serialization.base.SerializableFilterWithoutParams
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.repositories.filters.domain.base.FilterCreator
import ru.cyvatix.search.layover.VisaRequiredLayoverChecker

class VisaStopoverFilter(
    private val visaLayoverChecker: VisaRequiredLayoverChecker,
    val countriesWithStopoverVisa: List<String>
) : SerializableFilterWithoutParams<Proposal>() {

    override val tag: String = TAG

    /**
     * Both the initial value and every later assignment go through validateState, so AVAILABLE
     * cannot stick while the list is empty.
     */
    override var state: State = validateState(AVAILABLE)
        set(value) {
            field = validateState(value)
        }

    private fun validateState(value: State): State {
        return when (value) {
            AVAILABLE -> {
                // Only AVAILABLE is changed: with an empty list it becomes NOT_AVAILABLE, and
                // other states are kept.
                if (countriesWithStopoverVisa.isNotEmpty()) AVAILABLE else NOT_AVAILABLE
            }
            else -> value
        }
    }

    override fun match(item: Proposal): Double {
        // Any flagged stopover gives 0.0; a proposal without stopovers gives 1.0.
        return if (item.allStopovers.any { visaLayoverChecker.isVisaRequired(it) }) 0.0 else 1.0
    }

    class Creator(
        private val visaLayoverChecker: VisaRequiredLayoverChecker
    ) : FilterCreator<Proposal> {

        /**
         * A set, so a country seen in many proposals appears once in the created list.
         */
        private val visaCountries = mutableSetOf<String>()

        override fun record(data: Proposal) {
            data.segments
                .flatMap { it.stopovers }
                .forEach { stopover ->
                    if (visaLayoverChecker.isVisaRequired(stopover)) {
                        visaCountries.add(stopover.countryCode)
                    }
                }
        }

        override fun create(preset: Map<String, String>?): VisaStopoverFilter {
            return VisaStopoverFilter(visaLayoverChecker, visaCountries.toList())
        }
    }

    companion object {

        private const val TAG = "VisaStopoverFilter"
    }
}
