/*
 * Lists what the network component needs from outside: the analytics ids and account token that
 * requests carry, the host and token strings, build info, developer preferences, the handler told
 * of failed calls, Rx schedulers and the application.
 */
package com.calbelor.api.di

import android.app.Application
import com.calbelor.api.di.provider.AnalyticsIdsProvider
import com.calbelor.api.di.provider.AuthJwtProvider
import com.calbelor.api.error.NetworkErrorHandler
import com.calbelor.core.developer.preferences.DeveloperPreferences
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.rx.RxSchedulers

/**
 * What this module needs from the rest of the program.
 */
interface NetworkDependencies {

    fun analyticsIdsProvider(): AnalyticsIdsProvider

    fun application(): Application

    fun authJwtProvider(): AuthJwtProvider

    fun buildInfo(): BuildInfo

    fun developerPreferences(): DeveloperPreferences

    fun errorHandler(): NetworkErrorHandler

    fun host(): String

    fun rxSchedulers(): RxSchedulers

    fun token(): String
}
