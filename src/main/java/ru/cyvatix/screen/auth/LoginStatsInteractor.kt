/*
 * Turns moments in the login flow into AsStatisticsEvent objects and sends them through
 * AsAppStatistics. Most methods wrap their arguments directly, while the success and session
 * methods read ProfileStorage for first-login, user-id and login-state data. onSessionStarted sets
 * user properties instead of sending an event.
 */
package ru.cyvatix.screen.auth

import javax.inject.Inject

import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent

class LoginStatsInteractor @Inject constructor(
    private val asAppStatistics: AsAppStatistics,
    private val profileStorage: ProfileStorage
) {

    fun sendLoginOpenEvent(refScreen: String) {
        asAppStatistics.sendEvent(AsStatisticsEvent.LoginOpen(refScreen))
    }

    fun sendLoginStartEvent(service: String, refScreen: String) {
        asAppStatistics.sendEvent(AsStatisticsEvent.LoginStart(refScreen, service))
    }

    fun sendLoginSuccessEvent(service: String, refScreen: String) {
        val isFirstLogin = profileStorage.profile.isFirstLogin
        // An empty user id is sent as null rather than as an empty string.
        val userId = profileStorage.getUserId().takeIf { it.isNotEmpty() }
        asAppStatistics.sendEvent(AsStatisticsEvent.LoginSuccess(isFirstLogin, refScreen, service, userId))
    }

    fun sendLoginErrorEvent(
        service: String?,
        refScreen: String,
        errorType: String,
        errorCode: Int?,
        errorDomain: String,
        errorMessage: String
    ) {
        asAppStatistics.sendEvent(
            AsStatisticsEvent.LoginError(
                errorCode = errorCode,
                errorMessage = errorMessage,
                errorDomain = errorDomain,
                errorType = errorType,
                refScreen = refScreen,
                service = service ?: "lost"
            )
        )
    }

    fun sendNoConnectionEvent() {
        asAppStatistics.sendEvent(AsStatisticsEvent.NoConnection)
    }

    fun onLogout() {
        asAppStatistics.sendEvent(AsStatisticsEvent.Logout)
    }

    fun onSessionStarted() {
        val isLoggedIn = profileStorage.isLoggedIn
        val network = profileStorage.socialNetwork
        // The stored network is reported only for a logged-in user; otherwise null is sent
        // alongside isLoggedIn = false.
        asAppStatistics.setLoginUserProperties(isLoggedIn, if (isLoggedIn) network else null)
    }
}
