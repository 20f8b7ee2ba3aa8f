/*
 * The Search tab, whose fragment setup depends on INDEPENDENT_SEARCH, read when the object is
 * first used. With the flag on, SearchRootFragment is the main root and SearchFormFragment joins
 * the additional roots. With the flag off, SearchFormFragment is the main root. The searching,
 * simple searching and results fragments are additional roots either way.
 */
package ru.cyvatix.navigation

import cyvatix.common.navigation.Tab

import com.ixdelia.core.featureflags.FeatureFlag

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.screen.searching.SimpleSearchingFragment
import ru.cyvatix.screen.searchroot.SearchRootFragment

private const val TAG = "Search"

object SearchTab : Tab(
    R.id.bb_search_tab,
    TAG,
    mainRootFragment = when {
        AppComponent.get().featureFlagsRepository().isEnabled(FeatureFlag.INDEPENDENT_SEARCH) -> {
            SearchRootFragment::class.java.name
        }
        else -> {
            SearchFormFragment::class.java.name
        }
    },
    additionalRootFragments = if (AppComponent.get().featureFlagsRepository().isEnabled(FeatureFlag.INDEPENDENT_SEARCH)) {
        arrayOf(
            SearchFormFragment::class.java.name,
            SearchingFragment::class.java.name,
            SimpleSearchingFragment::class.java.name,
            ResultsFragment::class.java.name
        )
    } else {
        arrayOf(
            SearchingFragment::class.java.name,
            SimpleSearchingFragment::class.java.name,
            ResultsFragment::class.java.name
        )
    }
) {
}
