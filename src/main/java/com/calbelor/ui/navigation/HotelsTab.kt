/*
 * Defines the hotels tab, whose root is RootSearchFormFragment built from
 * rootSearchFormFeatureDependencies().
 */
package com.calbelor.ui.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import cyvatix.common.navigation.Tab
import com.calbelor.core.R
import com.calbelor.dependencies.rootSearchFormFeatureDependencies
import com.calbelor.ui.screen.search.SearchFragment
import com.calbelor.ui.screen.searchform.root.RootSearchFormFragment

object HotelsTab : Tab(
    R.id.bn_hotels,
    "Hotels",
    RootSearchFormFragment::class.java.name,
    arrayOf(SearchFragment::class.java.name)
) {

    override fun createRootFragment(context: Context): Fragment {
        return RootSearchFormFragment.create(rootSearchFormFeatureDependencies())
    }
}
