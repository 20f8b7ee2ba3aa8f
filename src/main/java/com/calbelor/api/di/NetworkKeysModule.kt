/*
 * Provides the @Token and @Host strings, preferring the values given to the constructor and
 * otherwise deriving them from the app, device and build info.
 */
package com.calbelor.api.di

import android.app.Application
import com.calbelor.api.utils.HostManager
import com.calbelor.api.utils.TokenManager
import com.calbelor.di.qualifier.Host
import com.calbelor.di.qualifier.Token
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.DeviceInfo
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class NetworkKeysModule(
    private val token: String?,
    private val hostPostfix: String?
) {

    @Token
    @Provides
    @Singleton
    fun provideToken(app: Application): String {
        // An explicit token wins, and because of @Singleton, TokenManager is consulted at most
        // once per component.
        return token ?: TokenManager(app).getToken()
    }

    @Host
    @Provides
    @Singleton
    fun provideHost(deviceInfo: DeviceInfo, buildInfo: BuildInfo): String {
        // A null postfix reaches HostManager as an empty string.
        return HostManager(
            deviceInfo,
            buildInfo,
            hostPostfix ?: ""
        ).host
    }
}
