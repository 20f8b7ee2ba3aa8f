/*
 * Defines the favorites tab by passing Tab an id resource, a label and the root fragment's class
 * name. It builds the root FavoritesFragment from favoritesFeatureDependencies().
 */
package com.calbelor.ui.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import cyvatix.common.navigation.Tab
import com.calbelor.core.R
import com.calbelor.dependencies.favoritesFeatureDependencies
import com.calbelor.feature.favorites.FavoritesFragment

object FavoritesTab : Tab(
    R.id.bn_favorites,
    "Favorites",
    FavoritesFragment::class.java.name
) {

    override fun createRootFragment(context: Context): Fragment {
        return FavoritesFragment.create(favoritesFeatureDependencies())
    }
}
