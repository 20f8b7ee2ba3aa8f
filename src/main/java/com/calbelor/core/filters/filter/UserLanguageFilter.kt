/*
 * Filters hotels by the share of their reviews written in the user's language, compared with a
 * median percentage held in Params. Params must be set before matching, and its state picks
 * whether hotels at or above, at or below, or at any share pass. Params also serves as the
 * snapshot type.
 */
package com.calbelor.core.filters.filter

import com.calbelor.api.model.TrustYou
import com.calbelor.sdk.model.GodHotel
import com.ixdelia.filters.serialization.base.SerializableFilterWithParams
import java.io.Serializable

class UserLanguageFilter : SerializableFilterWithParams<GodHotel, UserLanguageFilter.Params>() {

    override val tag = "USER_LANGUAGE_FILTER"
    override val snapshotType = Params::class.java

    override fun match(item: GodHotel): Double {
        // Matching without params throws IllegalStateException.
        val params = params ?: error("Required value was null.")
        // Hotels with no language data score 0.0 in every state, NEUTRAL included.
        val percentOfReviewsInLanguage = item.percentOfReviewsInLanguage(params.userLanguage) ?: return 0.0
        return when (params.state) {
            // Both bounds are inclusive: with a median of 40, a hotel at 40 passes under MORE and
            // under LESS.
            Params.State.MORE -> if (
                percentOfReviewsInLanguage >= params.medianPercentage
            ) {
                1.0
            } else {
                0.0
            }
            Params.State.LESS -> {
                if (percentOfReviewsInLanguage <= params.medianPercentage) {
                    1.0
                } else {
                    0.0
                }
            }
            Params.State.NEUTRAL -> 1.0
        }
    }

    /**
     * Restores only when the language, median and threshold are all equal and the state differs;
     * it returns false when no params are set.
     */
    override fun canBeRestoredFromSnapshot(snapshot: Params): Boolean {
        val params = params ?: return false
        return snapshot.userLanguage == params.userLanguage &&
            snapshot.medianPercentage == params.medianPercentage &&
            snapshot.medianPercentageThreshold == params.medianPercentageThreshold &&
            snapshot.state != params.state
    }

    /**
     * Null when trustYou or its split is null or when no entry has that exact name; only the first
     * entry with that name counts.
     */
    private fun GodHotel.percentOfReviewsInLanguage(language: String): Int? {
        return hotel.trustYou?.languageSplit?.find {
            it.name == language
        }?.percentage
    }

    data class Params(
        val state: State,
        val userLanguage: String,
        val medianPercentage: Int,
        val medianPercentageThreshold: Int
    ) : Serializable {

        enum class State {
            LESS,
            NEUTRAL,
            MORE
        }
    }
}
