/*
 * Adds app-level parameters to every statistics event before handing the events to the next link
 * of the chain. The app type and build channel are worked out once, at construction. The
 * connection type is read again on each intercept call. All three are written into each event's
 * parameter map in place, and then the same map goes to chain.proceed.
 */
package com.calbelor.analytics

import android.app.Application
import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsInterceptor
import cyvatix.common.statistics.api.StatisticsInterceptor.Chain
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsParam.AndroidBuild
import cyvatix.common.statistics.api.StatisticsParam.App
import cyvatix.common.statistics.api.StatisticsParam.ConnectionType
import com.google.android.gms.common.wrappers.InstantApps
import com.ixdelia.utils.BuildInfo.AppType
import java.util.Locale

class ApplicationParamsInterceptor(
    private val application: Application,
    appType: AppType,
    store: String = ""
) : StatisticsInterceptor {

    /**
     * One map is reused for every call. Its App and AndroidBuild entries stay fixed, and its
     * ConnectionType entry is overwritten on each intercept.
     */
    private val additionalParams: MutableMap<StatisticsParam, Any> = mutableMapOf()

    init {
        additionalParams[App] = appType.toStatisticsParam()
        // Instant-app launches report "instantapp". Otherwise the store argument is sent, and it
        // is empty when no store is given.
        additionalParams[AndroidBuild] = if (InstantApps.isInstantApp(application)) "instantapp" else store
    }

    override fun intercept(chain: Chain): Map<StatisticsEvent, Map<StatisticsParam, Any?>> {

        val events = chain.events
        // Because this runs on every call, each batch records the network at the time it is
        // intercepted, not at construction.
        additionalParams[ConnectionType] = Connectivity.getNetwork(application)
        events.values.forEach {
            // putAll replaces any value an event already had for App, AndroidBuild or
            // ConnectionType.
            it.putAll(additionalParams)
        }

        return chain.proceed(events)
    }

    /**
     * The lowercase is applied after the when, so CALBELOR is sent as "calbelor" and SDK as
     * "sdk".
     */
    private fun AppType.toStatisticsParam(): String = when (this) {
        AppType.CALBELOR -> "Calbelor"
        AppType.CYVATIX -> "Cyvatix"
        AppType.IXDELIA -> "Ixdelia"
        AppType.SDK -> "SDK"
    }.toLowerCase(Locale.getDefault())
}
