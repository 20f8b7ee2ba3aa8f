/*
 * Lists the shared helpers that a dependency-injection component exposes to other modules. Each
 * method returns one object, covering app foreground state, distance formatting, device info, Rx
 * schedulers and colour, string and value lookup.
 */
package com.calbelor.utils.di

import com.calbelor.utils.AppForegroundStateProvider
import com.calbelor.utils.DistanceFormatter
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What the component of this module hands out.
 */
interface CoreUtilsApi {

    fun appForegroundStateProvider(): AppForegroundStateProvider

    fun colorProvider(): ColorProvider

    fun deviceInfo(): DeviceInfo

    fun distanceFormatter(): DistanceFormatter

    fun rxSchedulers(): RxSchedulers

    fun stringProvider(): StringProvider

    fun valueProvider(): ValueProvider
}
