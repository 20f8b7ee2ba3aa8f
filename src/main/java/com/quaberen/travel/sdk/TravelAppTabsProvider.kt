package com.quaberen.travel.sdk

import cyvatix.common.navigation.Tab
import com.calbelor.ui.navigation.HotelsTab
import ru.cyvatix.navigation.AppInfoTab
import ru.cyvatix.navigation.BrowserTab
import ru.cyvatix.navigation.MainTabsProvider
import ru.cyvatix.navigation.SearchTab

/**
 * Maps the tabs of [Config] to the main screen's tabs, keeping their order. Built on first read:
 * SearchTab reads feature flags from AppComponent, which is not set up yet when this is created.
 */
class TravelAppTabsProvider(private val configTabs: Set<Config.Tab>) : MainTabsProvider {

    /**
     * The lazy delegate builds the list once, under a lock by default, and every later read
     * returns that same list.
     */
    override val tabs: List<Tab> by lazy {
        // The when has no else, so a new Config.Tab kind fails to compile until it is mapped here.
        // Tab order is the iteration order of configTabs.
        configTabs.map { tab ->
            when (tab) {
                Config.Tab.Flights -> SearchTab
                Config.Tab.Hotels -> HotelsTab
                Config.Tab.AppInfo -> AppInfoTab
                is Config.Tab.Browser -> object : BrowserTab(tab.url, tab.url, tab.iconRes, tab.labelRes) {}
            }
        }
    }
}
