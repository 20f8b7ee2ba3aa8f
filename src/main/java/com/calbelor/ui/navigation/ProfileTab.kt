/*
 * Defines the profile tab by passing Tab an id resource, a label and the root class name. It
 * builds the root ProfileFragment from profileFeatureDependencies().
 */
package com.calbelor.ui.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import cyvatix.common.navigation.Tab
import com.calbelor.core.R
import com.calbelor.dependencies.profileFeatureDependencies
import com.calbelor.feature.profile.main.ProfileFragment

object ProfileTab : Tab(
    R.id.bn_profile,
    "Profile",
    ProfileFragment::class.java.name
) {

    override fun createRootFragment(context: Context): Fragment {
        return ProfileFragment.create(profileFeatureDependencies())
    }
}
