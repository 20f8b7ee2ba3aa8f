/*
 * Defines the Explore tab, whose root fragment name is chosen once when the object is first used.
 * It is the price map on tablets, otherwise the search form when EXPLORE_SEARCH_FORM is on, and
 * otherwise the default. ExploreTabConfig must be filled before that first use.
 */
package ru.cyvatix.navigation

import cyvatix.common.navigation.Tab

import com.ixdelia.core.featureflags.FeatureFlag

import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.utils.AndroidUtils

private const val TAG = "Explore"

object ExploreTab : Tab(
    R.id.bb_explore_tab,
    TAG,
    mainRootFragment = run {
        val dependencies = CyvatixDependencies.get()
        val isExploreSearchEnabled =
            CyvatixDependencies.get().featureFlagsRepository().isEnabled(FeatureFlag.EXPLORE_SEARCH_FORM)

        /**
         * A tablet with no price map class set yields an empty name.
         */
        when {
            AndroidUtils.isTablet(dependencies.application()) -> ExploreTabConfig.explorePriceMapFragmentClass?.name
            isExploreSearchEnabled -> ExploreTabConfig.exploreSearchFragmentName
            else -> ExploreTabConfig.exploreFragmentName
        } ?: ""
    }
) {
}
