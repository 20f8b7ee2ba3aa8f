/*
 * Gathers twelve shared services and two strings, a token and a host postfix, into one immutable
 * value. Navigation, tracking, permissions, feature flags, A/B tests, link shortening and feedback
 * email can then travel together as a single constructor argument.
 */
package com.calbelor.dependencies

import cyvatix.common.navigation.AppRouter
import cyvatix.common.performance.PerformanceTracker
import cyvatix.common.statistics.api.StatisticsTracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.core.amplitude.AmplitudeClient
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import com.ixdelia.core.shortener.UrlShortener
import com.ixdelia.memoryleaks.MemoryLeaksTracker
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionsActivityDelegate
import ru.cyvatix.abtests.AbTestRepository

/**
 * Because this is a data class, equals and hashCode compare all fourteen constructor properties.
 * Two instances match only when every value matches, and copy can swap one service while keeping
 * the rest.
 */
data class CommonDependencies(
    val appRouter: AppRouter,
    val memoryLeaksTracker: MemoryLeaksTracker,
    val mrButler: MrButler,
    val performanceTracker: PerformanceTracker,
    val permissionsDelegate: PermissionsActivityDelegate,
    val featureFlagsRepository: FeatureFlagsRepository,
    val token: String,
    val hostPostfix: String,
    val urlShortener: UrlShortener,
    val emailComposer: FeedbackEmailComposer,
    val amplitudeClient: AmplitudeClient,
    val firebaseAnalytics: FirebaseAnalytics,
    val statisticsTracker: StatisticsTracker,
    val abTestRepository: AbTestRepository
)
