/*
 * Singleton bottom-navigation tab for assisted booking. It starts at the loading fragment and also
 * registers the first-step fragment as an additional root screen, both referenced by class name.
 */
package ru.cyvatix.navigation

import cyvatix.common.navigation.Tab
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepFragment
import ru.cyvatix.screen.assistedbooking.loading.AssistedBookingLoadingFragment

object AssistedTab : Tab(
    id = R.id.bb_assisted_tab,
    tag = "Assisted booking",
    mainRootFragment = AssistedBookingLoadingFragment::class.java.name,
    additionalRootFragments = arrayOf(AssistedBookingFirstStepFragment::class.java.name)
)
