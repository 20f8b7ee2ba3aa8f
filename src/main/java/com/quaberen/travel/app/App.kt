/*
 * Configures the app with hotel, flight and app info tabs, kept in insertion order by setOf.
 */
package com.quaberen.travel.app

import com.quaberen.travel.sdk.Config
import com.quaberen.travel.sdk.TravelApp

class App : TravelApp() {

    override val config: Config = Config(
        tabs = setOf(
            Config.Tab.Hotels,
            Config.Tab.Flights,
            Config.Tab.AppInfo
        )
    )
}
