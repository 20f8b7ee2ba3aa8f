/*
 * The contract the host implements for the sign-in feature. It has eleven provision methods, and a
 * Dagger component that lists it as a dependency can inject each returned type. Every method must
 * return a usable object, because the feature has no fallback for any of them.
 */
package com.calbelor.feature.auth.di

import android.app.Application
import com.calbelor.analytics.network.FirebaseTracker
import com.calbelor.core.auth.processor.AuthProcessor
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.resources.ColorProvider
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker
import okhttp3.OkHttpClient

/**
 * What the sign-in feature needs from the host; com.calbelor.dependencies builds it with the
 * processor that receives the signed-in account.
 */
interface AuthFeatureDependencies {

    fun application(): Application

    fun appRouter(): AppRouter

    /**
     * AuthProcessor is the one type here that belongs to the core auth API rather than to shared
     * utilities.
     */
    fun authProcessor(): AuthProcessor

    fun buildInfo(): BuildInfo

    fun okHttpClient(): OkHttpClient

    fun rxSchedulers(): RxSchedulers

    fun stringProvider(): StringProvider

    fun colorProvider(): ColorProvider

    fun firebaseTracker(): FirebaseTracker

    fun statisticsTracker(): StatisticsTracker

    fun featureFlagsRepository(): FeatureFlagsRepository
}
