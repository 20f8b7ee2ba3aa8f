/*
 * The Profile tab, with a fixed resource id, the tag "Profile" and ProfileFragment as its root.
 */
package ru.cyvatix.navigation

import cyvatix.common.navigation.Tab

import ru.cyvatix.base.R
import ru.cyvatix.screen.profile.view.ProfileFragment

private const val TAG = "Profile"

object ProfileTab : Tab(
    R.id.bb_profile_tab,
    TAG,
    ProfileFragment::class.java.name
) {
}
