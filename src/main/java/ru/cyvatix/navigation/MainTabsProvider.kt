package ru.cyvatix.navigation

import cyvatix.common.navigation.Tab

/**
 * The tabs of the main screen's bottom bar, in display order; the host app's config chooses them.
 */
interface MainTabsProvider {
    /**
     * Read as given: the bar shows these tabs in this list's order.
     */
    val tabs: List<Tab>
}
