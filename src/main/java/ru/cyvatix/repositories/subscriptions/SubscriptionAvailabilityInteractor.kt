/*
 * Decides whether subscriptions may be offered for a search. A build-level switch is checked
 * first, and a remote feature flag can then hide subscriptions for searches that are not simple.
 */
package ru.cyvatix.repositories.subscriptions

import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.AppBuildInfo
import javax.inject.Inject

class SubscriptionAvailabilityInteractor @Inject constructor(
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val buildInfo: AppBuildInfo
) {

    /**
     * @param searchParams Search params
     * @return true if subscription is available for the search params
     */
    fun isSubscriptionAvailable(
        searchParams: SearchParams
    ): Boolean =
        when (buildInfo.subscriptionsFeatureEnabled) {
            false -> false
            true ->
                isSimpleSearch(searchParams) || !isDontShowForComplexSearchesFeatureEnabled()
        }

    // Search type 0 is a simple search
    private fun isSimpleSearch(
        searchParams: SearchParams
    ): Boolean =
        searchParams.type == SearchParams.TYPE_SIMPLE

    /**
     * Because of short-circuiting, this is read only for searches that are not simple.
     */
    private fun isDontShowForComplexSearchesFeatureEnabled(): Boolean =
        featureFlagsRepository.isEnabled(FeatureFlag.NO_SUBSCRIPTION_FOR_COMPLEX_SEARCHES)
}
