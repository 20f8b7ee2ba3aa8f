package com.calbelor.api.di

import android.app.Application
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo

/**
 * What this module needs from the rest of the program.
 */
interface NetworkKeysDependencies {

    fun application(): Application

    fun buildInfo(): BuildInfo

    /**
     * These three are all the keys component takes from the rest of the program.
     */
    fun deviceInfo(): DeviceInfo
}
