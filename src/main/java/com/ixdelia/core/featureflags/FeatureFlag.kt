/*
 * Declares the features that can be switched on or off, each with the key used to look up its
 * state. FeatureFlagsRepository.isEnabled reads only a flag's id. It checks the preferences-backed
 * overrides first, then the id lines loaded from the enabled_features.txt asset, so the id is what
 * ties an entry to stored and shipped values. The description and apps properties play no part in
 * that lookup.
 */
package com.ixdelia.core.featureflags

import com.ixdelia.utils.BuildInfo

/**
 * The id, not the constant name, is the storage key. Renaming a constant keeps its override and
 * default. Changing an id orphans any saved override and needs the matching line in
 * enabled_features.txt changed too. Nothing checks that ids are unique, so two entries sharing an
 * id would always report the same state.
 */
enum class FeatureFlag(val id: String, val description: String, val apps: List<BuildInfo.AppType>) {
    /**
     * A new entry with a fresh id stays off until that id appears as a line in the asset or an
     * override is stored. Every entry except APP_RESTRICTION_FLOW names the same two app types
     * explicitly.
     */
    DIRECT_FLIGHTS_SCHEDULE(
        id = "AA-3462",
        description = "Direct flights schedule on results and ticket details",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    NO_SUBSCRIPTION_FOR_COMPLEX_SEARCHES(
        id = "AA-3389",
        description = "Don't show subscription for complex searches",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    NO_SUBSCRIPTION_SUGGESTION_FOR_BUSINESS_SEARCHES(
        id = "AA-3422",
        description = "Don't show subscription suggestion for business class",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    APP_RATE(
        id = "AA-3348",
        description = "App rate modals in profile and waiting",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    SERVER_BADGES(
        id = "AA-3371",
        description = "Server Badges",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    REDESIGN_CALENDAR(
        id = "EXP-473",
        description = "Redesign calendar",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    EXPLORE_MONTH_PICKER(
        id = "EXP-448",
        description = "Months picker",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    PRICE_ALERTS_CHANNELS(
        id = "EXP-304",
        description = "Price alerts channels settings",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    REDESIGN_TOOLBAR_INPUT(
        id = "AA-2839",
        description = "Redesign Toolbar input (city picker, currency picker, etc.)",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    NO_UK_FILTER(
        id = "EXP-193",
        description = "No UK filter",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    VSEPOKA_CITES(
        id = "EXP-27",
        description = "Support more cities for VsePoka",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    EXPLORE_SEARCH_FORM(
        id = "EXPAND-4",
        description = "Explore with search form",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    EXPLORE_MAIN(
        id = "EXP-443",
        description = "Explore first tab",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    FLEXIBLE_SUBSCRIPTION(
        id = "MET-226",
        description = "Flexible subscription button on direction screen",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    GOOGLE_AD_MANAGER(
        id = "MPA-259",
        description = "Google Ad Manager migration",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    RENTAL_CARS_TAB(
        id = "MPA-254",
        description = "Cars tab",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    SUBSCRIPTION_OPTIONS_PANEL(
        id = "MET-466",
        description = "Subscription options dialog: +- 3 days",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    /**
     * values().toList() builds the list from whatever AppType constants exist. This entry
     * therefore covers every app type, including ones added later, without being edited.
     */
    APP_RESTRICTION_FLOW(
        id = "AA-2573",
        description = "451 Error. Restrict app access in case",
        apps = BuildInfo.AppType.values().toList()
    ),

    DARK_THEME(
        id = "MPA-377",
        description = "Dark theme",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    INDEPENDENT_SEARCH(
        id = "MPA-448",
        description = "Search tab refactoring",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    EXPLORE_EVENTS(
        id = "EXP-212",
        description = "Events",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    EXPLORE_EVENTS_DIRECTION(
        id = "EXP-359",
        description = "Events on direction",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    ),

    SINGLE_PAGE_ASSISTED(
        id = "ASB-812",
        description = "Single page ui for assisted booking",
        apps = listOf(BuildInfo.AppType.CYVATIX, BuildInfo.AppType.IXDELIA)
    )
}
