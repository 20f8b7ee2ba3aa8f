/*
 * The Subscriptions tab, with a fixed resource id, the tag "Subscriptions" and
 * AllSubscriptionsFragment as its root fragment.
 */
package ru.cyvatix.navigation

import cyvatix.common.navigation.Tab

import ru.cyvatix.base.R
import ru.cyvatix.screen.subscriptionsall.view.AllSubscriptionsFragment

private const val TAG = "Subscriptions"

object SubscriptionsTab : Tab(
    R.id.bb_subscriptions_tab,
    TAG,
    AllSubscriptionsFragment::class.java.name
) {
}
