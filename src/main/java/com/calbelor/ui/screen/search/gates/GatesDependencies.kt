/*
 * Lists the five objects the gates graph can inject. GatesComponent.Factory takes an
 * implementation, and GatesDependenciesComponent is one.
 */
package com.calbelor.ui.screen.search.gates

import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

/** What the search progress (gates) screen needs. */
interface GatesDependencies {

    fun rxSchedulers(): RxSchedulers

    fun searchRepository(): SearchRepository

    fun developerPreferences(): DeveloperPreferences

    fun deviceInfo(): DeviceInfo

    fun stringProvider(): StringProvider
}
