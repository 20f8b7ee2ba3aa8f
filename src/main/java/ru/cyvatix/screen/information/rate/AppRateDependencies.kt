/*
 * Lists, as provision methods, what the app-rate screen takes from outside its own graph. These
 * cover navigation, statistics tracking and the referring screen, support contacts, device data,
 * preferences, the feedback email composer, strings, stats preferences and the app name. Any
 * object implementing this interface can feed that screen's graph.
 */
package ru.cyvatix.screen.information.rate

import cyvatix.common.navigation.AppRouter
import cyvatix.common.statistics.api.StatisticsTracker

import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.utils.resources.StringProvider

import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.statistics.StatsPrefsRepository
import ru.cyvatix.repositories.support_contacts.SupportSocialNetworksRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface

/**
 * What the app-rate screen needs from the app; InformationRouter hands it in from AppComponent.
 */
interface AppRateDependencies {
    fun appRouter(): AppRouter
    fun statisticsTracker(): StatisticsTracker
    fun referringScreenRepository(): ReferringScreenRepositoryInterface
    fun supportRepository(): SupportSocialNetworksRepository
    fun deviceDataProvider(): DeviceDataProvider
    fun appPreferences(): AppPreferences
    fun feedbackEmailComposer(): FeedbackEmailComposer
    fun stringProvider(): StringProvider
    fun statsPrefRepository(): StatsPrefsRepository
    fun appName(): String
}
