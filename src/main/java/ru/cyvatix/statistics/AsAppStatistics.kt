/*
 * Translates app statistics events into calls on two trackers: a general event tracker and an
 * Amplitude tracker that holds user properties. sendEvent picks a private sender for each event
 * subtype. Each sender builds a parameter map whose string keys are wrapped as
 * StatisticsParam.CustomParam, and many add the current referring screen. Network errors first
 * pass a filter: an MD5 of the error's exception name, message, URL and code keys a history of
 * last-send times, and a repeat within the filtering period is dropped. Login, logout, currency
 * and region events also update user properties, and some keys are prefixed with the app name.
 */
package ru.cyvatix.statistics

import cyvatix.common.statistics.api.StatisticsEvent
import cyvatix.common.statistics.api.StatisticsParam
import cyvatix.common.statistics.api.StatisticsTracker

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import ru.cyvatix.collections.MaxSizeLinkedHashMap
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.statistics.base.Statistics
import ru.cyvatix.statistics.converter.NetworkTypeConverter
import ru.cyvatix.statistics.converter.PassengerBirthdateConverter
import ru.cyvatix.statistics.converter.PassengerDocumentTypeConverter
import ru.cyvatix.statistics.converter.PassengerGenderConverter
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.statistics.event.AssistedStatisticsEvent
import ru.cyvatix.statistics.model.PassengersStatsModel
import ru.cyvatix.statistics.network.AmplitudeTracker
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.MD5
import ru.cyvatix.statistics.base.StatisticsEvent as BaseStatisticsEvent

/**
 * A singleton, so every caller in the injection graph shares one network error history and one
 * filtering window.
 */
@Singleton
class AsAppStatistics @Inject constructor(
    private val appBuildInfo: AppBuildInfo,
    private val statisticsTracker: StatisticsTracker,
    private val amplitudeTracker: AmplitudeTracker,
    private val referringScreenRepository: ReferringScreenRepositoryInterface,
    private val deviceDataProvider: DeviceDataProvider
) : Statistics {
    /**
     * Maps an error's MD5 id to the epoch-millisecond time it was last sent. Only sendNetworkError
     * writes to it, and only when an event actually goes out. It is built with
     * NETWORK_ERRORS_HISTORY_SIZE.
     */
    private val networkErrorEventsHistory = MaxSizeLinkedHashMap<String, Long>(NETWORK_ERRORS_HISTORY_SIZE)

    /**
     * The when is a statement, so any event subtype without a branch is ignored with no error.
     * Three subtypes share the filtered network path but report different tracker events: Assisted
     * Error as ErrorAssisted, NetworkConnectionError as ErrorConnection and NetworkError as
     * ErrorServerFlights. NoConnection also reports ErrorConnection, but without parameters and
     * without the filter.
     */
    override fun <S : BaseStatisticsEvent> sendEvent(event: S) {
        when (event) {
            is AssistedStatisticsEvent.Error -> sendNetworkError(
                event = StatisticsEvent.ErrorAssisted,
                networkErrorData = event.networkErrorData
            )
            is AsStatisticsEvent.Autofill -> sendPassengersAutofillEvent(
                searchId = event.searchId,
                offerId = event.offerId,
                clickId = event.clickId,
                gateId = event.gateId,
                isAssisted = event.isAssisted,
                hasDocuments = event.hasDocuments,
                isAuthorized = event.isAuthorized
            )
            is AsStatisticsEvent.AutofillSuccess -> sendPassengersAutofillSuccessEvent()
            is AsStatisticsEvent.CurrencyChange -> sendCurrencyChangeEvent(
                fromCurrency = event.fromCurrency,
                toCurrency = event.toCurrency
            )
            is AsStatisticsEvent.MeasuresChange -> sendMeasuresChangeEvent()
            is AsStatisticsEvent.FlightsPriceDisplayChange -> sendFlightsPriceDisplayChange()
            is AsStatisticsEvent.CarsSession -> sendCarsSessionEvent()
            is AsStatisticsEvent.ExploreSession -> sendExploreSessionEvent()
            is AsStatisticsEvent.FlightsDeeplink -> sendFlightsDeeplinkEvent(event)
            is AsStatisticsEvent.FlightsSession -> sendFlightsSessionEvent()
            is AsStatisticsEvent.GeneralError -> sendGeneralErrorEvent(event.errorType)
            is AsStatisticsEvent.LoginOpen -> sendLoginOpen(event.refScreen)
            is AsStatisticsEvent.LoginStart -> sendLoginStart(
                referringScreen = event.refScreen,
                service = event.service
            )
            is AsStatisticsEvent.LoginSuccess -> sendLoginSuccessEvent(event)
            is AsStatisticsEvent.LoginError -> sendLoginErrorEvent(event)
            is AsStatisticsEvent.Logout -> sendLogoutEvent()
            is AsStatisticsEvent.NetworkConnectionError -> sendNetworkError(
                event = StatisticsEvent.ErrorConnection,
                networkErrorData = event.networkErrorData
            )
            is AsStatisticsEvent.NetworkError -> sendNetworkError(
                event = StatisticsEvent.ErrorServerFlights,
                networkErrorData = event.networkErrorData
            )
            is AsStatisticsEvent.NoConnection -> sendNoConnectionError()
            is AsStatisticsEvent.NotificationSend -> sendNotificationSentEvent(
                referrer = event.referrer,
                type = event.type,
                tab = event.tab,
                searchId = event.searchId
            )
            is AsStatisticsEvent.Passengers -> sendPassengersEvent(event.passengersModel)
            is AsStatisticsEvent.ProfileDelete -> sendProfileDeleteEvent()
            is AsStatisticsEvent.RateApp -> sendRateAppEvent(event.rate)
            is AsStatisticsEvent.RegionChange -> sendRegionChangedEvent(
                originalRegion = event.originalRegion,
                selectedRegion = event.selectedRegion
            )
            is AsStatisticsEvent.RequestGdpr -> sendGdprRequestEvent()
            is AsStatisticsEvent.SearchError -> sendSearchErrorEvent(event)
        }
    }

    /**
     * All four values may be null. mapOf keeps null values, so each key still appears in the map.
     */
    private fun sendNotificationSentEvent(referrer: String?, type: String?, tab: String?, searchId: String?) {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.NotificationSend,
            params = mapOfCustomParams(
                "Notification Referrer" to referrer,
                "Notification Type" to type,
                "Referrer Tab" to tab,
                "Search ID" to searchId,
                referringScreen()
            )
        )
    }

    /**
     * Any action other than exactly "add" or "edit" is reported as PassengersDelete. Birthdate,
     * document type and gender go through their converters first. The photo flag is passed
     * unchanged.
     */
    private fun sendPassengersEvent(passengersModel: PassengersStatsModel) {
        statisticsTracker.trackEvent(
            event = when (passengersModel.action) {
                "add" -> StatisticsEvent.PassengersAdd
                "edit" -> StatisticsEvent.PassengersEdit
                else -> StatisticsEvent.PassengersDelete
            },
            params = mapOfCustomParams(
                "Birth date" to PassengerBirthdateConverter.convert(passengersModel.birthdate),
                "Document type" to PassengerDocumentTypeConverter.convert(passengersModel.documentType),
                "Photo" to passengersModel.recognizedFromPhoto,
                "Male/Female" to PassengerGenderConverter.convert(passengersModel.gender),
                referringScreen()
            )
        )
    }

    private fun sendCarsSessionEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.CarsSession)
    }

    /**
     * Unlike the cars and flights session events, this one carries the referring screen.
     */
    private fun sendExploreSessionEvent() {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.ExploreSession,
            params = mapOfCustomParams(referringScreen())
        )
    }

    private fun sendFlightsSessionEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.FlightsSession)
    }

    /**
     * "Login Source" comes from the event's own screen value, not from the repository's current
     * referring screen.
     */
    private fun sendLoginOpen(referringScreen: String?) {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.AccountLoginOpen,
            params = mapOfCustomParams("Login Source" to referringScreen)
        )
    }

    private fun sendLoginStart(referringScreen: String?, service: String?) {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.AccountLoginStart,
            params = mapOfCustomParams(
                "Login Source" to referringScreen,
                "Login Service" to service
            )
        )
    }

    /**
     * User properties are set before the event is sent. The user ID key gets the app name as a
     * prefix: app name "X" gives the key "X User ID".
     */
    private fun sendLoginSuccessEvent(model: AsStatisticsEvent.LoginSuccess) {
        amplitudeTracker.trackUserProperties(
            mapOf(
                "Login" to true,
                "Login Network" to model.service,
                withAppPrefix("User ID") to model.userId
            )
        )
        // isFirstLogin picks the event: true reports SignUp and false reports Login. Both carry
        // the same two parameters.
        statisticsTracker.trackEvent(
            event = if (model.isFirstLogin) StatisticsEvent.SignUp else StatisticsEvent.Login,
            params = mapOfCustomParams(
                "Login Source" to model.refScreen,
                "Login Service" to model.service
            )
        )
    }

    private fun sendLoginErrorEvent(model: AsStatisticsEvent.LoginError) {
        // This writes the same two properties that setLoginUserProperties(false, null) would, by
        // calling the tracker directly.
        amplitudeTracker.trackUserProperties(
            mapOf(
                "Login" to false,
                "Login Network" to null
            )
        )
        statisticsTracker.trackEvent(
            event = StatisticsEvent.ErrorLogin,
            params = mapOfCustomParams(
                "Login Service" to model.service,
                "Login Source" to model.refScreen,
                "Login Error Code" to model.errorCode,
                "Login Error Domain" to model.errorDomain,
                "Login Error Message" to model.errorMessage,
                "Login Error Type" to model.errorType
            )
        )
    }

    private fun sendLogoutEvent() {
        // The user properties are reset before the logout event is sent.
        setLoginUserProperties(false, null)
        statisticsTracker.trackEvent(
            event = StatisticsEvent.AccountLogout
        )
    }

    private fun sendProfileDeleteEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.AccountDelete)
    }

    private fun sendGdprRequestEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.AccountGdprRequest)
    }

    /**
     * A public helper that is also reachable from outside the dispatch in sendEvent. It writes
     * only the "Login" and "Login Network" properties and leaves the prefixed user ID unchanged.
     */
    fun setLoginUserProperties(loginStatus: Boolean, network: String?) {
        amplitudeTracker.trackUserProperties(
            mapOf(
                "Login" to loginStatus,
                "Login Network" to network
            )
        )
    }

    /**
     * Sends seven deeplink fields as they are, with no referring screen. The URL keeps its query
     * string here, unlike the URL in network errors.
     */
    private fun sendFlightsDeeplinkEvent(event: AsStatisticsEvent.FlightsDeeplink) {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.DeeplinkOpen,
            params = mapOfCustomParams(
                "Deeplink Target" to event.target,
                "Deeplink Marker" to event.marker,
                "Deeplink UTM Source" to event.utmSource,
                "Deeplink UTM Medium" to event.utmMedium,
                "Deeplink UTM Campaign" to event.utmCampaign,
                "Deeplink UTM Content" to event.utmContent,
                "Deeplink URL" to event.url
            )
        )
    }

    private fun sendRateAppEvent(rate: Int?) {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.RateUs,
            params = mapOfCustomParams(
                "App Rate" to rate,
                referringScreen()
            )
        )
    }

    private fun sendCurrencyChangeEvent(fromCurrency: String, toCurrency: String) {
        // The user property gets the raw currency value. The event parameters are capitalized, so
        // "usd" is reported as "Usd", and an empty string stays empty.
        amplitudeTracker.trackUserProperty("Currency" to toCurrency)
        statisticsTracker.trackEvent(
            event = StatisticsEvent.ProfileCurrencyChange,
            params = mapOfCustomParams(
                "from" to fromCurrency.capitalize(),
                "to" to toCurrency.capitalize(),
                referringScreen()
            )
        )
    }

    private fun sendMeasuresChangeEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.ProfileMeasuresChange)
    }

    private fun sendFlightsPriceDisplayChange() {
        statisticsTracker.trackEvent(StatisticsEvent.ProfileFlightsPriceDisplayChange)
    }

    /**
     * originalRegion is untyped and is passed as is.
     */
    private fun sendRegionChangedEvent(originalRegion: Any?, selectedRegion: String?) {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.ProfileRegionChange,
            params = mapOfCustomParams(
                "Original region" to originalRegion,
                "Selected region" to selectedRegion
            )
        )
        // These properties do not come from selectedRegion. The user region is the default
        // Locale's country, and the host is looked up from the app through CoreDefined. Both are
        // read after the event is sent.
        amplitudeTracker.trackUserProperties(
            mapOf(
                withAppPrefix("User Region") to Locale.getDefault().country,
                withAppPrefix("Host") to CoreDefined.getHost(deviceDataProvider.app)
            )
        )
    }

    private fun sendPassengersAutofillEvent(
        searchId: String?,
        offerId: String?,
        clickId: String?,
        gateId: String?,
        isAssisted: Boolean,
        hasDocuments: Boolean,
        isAuthorized: Boolean
    ) {
        // The assisted flag is sent as the string "native" or "false". The documents and auth
        // flags stay booleans.
        statisticsTracker.trackEvent(
            event = StatisticsEvent.PassengersAutofill,
            params = mapOfCustomParams(
                "Results ID" to searchId,
                "Offer ID" to offerId,
                "Click ID" to clickId,
                "Gate ID" to gateId,
                "Click Gate Assisted" to if (isAssisted) "native" else "false",
                "Autofill Documents" to hasDocuments,
                "Autofill Auth" to isAuthorized,
                referringScreen()
            )
        )
    }

    private fun sendPassengersAutofillSuccessEvent() {
        statisticsTracker.trackEvent(StatisticsEvent.PassengersAutofillSuccess)
    }

    /**
     * Sends an event only if the same error id was not sent within
     * NETWORK_ERRORS_FILTERING_PERIOD. Example: the first error at time T is sent, and T is
     * stored. An identical error at T+5 min is dropped, and T is not refreshed. One at T+10 min+1
     * ms is sent and stored.
     */
    private fun sendNetworkError(
        event: StatisticsEvent,
        networkErrorData: NetworkErrorStatisticsData
    ) {
        val networkErrorEventUniqueId = getNetworkErrorEventUniqueId(networkErrorData)
        val eventTimeFromHistory = getTimeOfLastSameEvent(networkErrorEventUniqueId)
        // An id never seen before yields 0, so the difference is the full current epoch time and
        // the event passes. Because the check uses <=, a repeat exactly 600000 ms later is still
        // dropped.
        if (System.currentTimeMillis() - eventTimeFromHistory <= NETWORK_ERRORS_FILTERING_PERIOD) {
            return
        }

        // The time is stored only when the event is sent. Suppressed repeats therefore never
        // extend the window.
        networkErrorEventsHistory[networkErrorEventUniqueId] = System.currentTimeMillis()

        statisticsTracker.trackEvent(
            event = event,
            params = mapOfCustomParams(
                "Error code" to networkErrorData.errorCode,
                "Connection type" to NetworkTypeConverter.convert(networkErrorData.connectionType),
                "Carrier" to networkErrorData.carrier,
                "Server headers" to networkErrorData.serverHeaders,
                "Device headers" to networkErrorData.deviceHeaders,
                "URL" to networkErrorData.url?.substringBefore('?'),
                "Exception name" to networkErrorData.exceptionName,
                "Exception message" to networkErrorData.exceptionMessage
            )
        )
    }

    /**
     * Has no parameters and is not filtered, so every call sends an event.
     */
    private fun sendNoConnectionError() {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.ErrorConnection
        )
    }

    /**
     * A null throwable gives null for both the exception name and the message. When present, the
     * name is the class's simple name without its package.
     */
    private fun sendSearchErrorEvent(event: AsStatisticsEvent.SearchError) {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.ErrorSearchFlights,
            params = mapOfCustomParams(
                "Error code" to event.errorCode,
                "Exception name" to event.throwable?.javaClass?.simpleName,
                "Exception message" to event.throwable?.message
            )
        )
    }

    private fun sendGeneralErrorEvent(errorType: String?) {
        statisticsTracker.trackEvent(
            event = StatisticsEvent.ErrorGeneral,
            params = mapOfCustomParams("Error type" to errorType)
        )
    }

    /**
     * 0 stands for "never sent", which lets the first occurrence of any id pass the filter.
     */
    private fun getTimeOfLastSameEvent(uniqueEventId: String): Long {
        return networkErrorEventsHistory[uniqueEventId] ?: 0L
    }

    /**
     * The four fields are joined in this order, with each null replaced by an empty string, and
     * the result is hashed. Errors with equal values in all four fields share one history entry.
     */
    private fun getNetworkErrorEventUniqueId(errorData: NetworkErrorStatisticsData): String {
        return MD5.getInstance().hash(
            StringBuilder()
                .append(errorData.exceptionName ?: "")
                .append(errorData.exceptionMessage ?: "")
                .append(errorData.url ?: "")
                .append(errorData.errorCode ?: "")
                .toString()
        )
    }

    /**
     * Reads the repository at each call, so a parameter reflects the screen current when its event
     * is built.
     */
    private fun referringScreen() = "Referring Screen" to referringScreenRepository.currentReferringScreen

    /**
     * mapOf keeps the insertion order, and with duplicate keys the last pair wins. mapKeys then
     * wraps each string key as a CustomParam.
     */
    private fun mapOfCustomParams(vararg pairs: Pair<String, Any?>): Map<StatisticsParam, Any?> {
        return mapOf(*pairs).mapKeys { StatisticsParam.CustomParam(it.key) }
    }

    /**
     * Joins the app name and the text with a single space.
     */
    private fun withAppPrefix(text: String) = "${appBuildInfo.appName} $text"

    companion object {
        /**
         * The size passed to the history map of network error ids.
         */
        private const val NETWORK_ERRORS_HISTORY_SIZE = 20

        // Identical network errors within this period are reported only once
        private val NETWORK_ERRORS_FILTERING_PERIOD = TimeUnit.MINUTES.toMillis(10L)
    }
}
