/*
 * Defines the closed set of app-level analytics events as a sealed hierarchy under
 * StatisticsEvent, so a when over AsStatisticsEvent can be checked for exhaustiveness. Events with
 * no data are singleton objects, and the rest are plain classes whose properties carry the values
 * to report. None is a data class, so two instances are equal only when they are the same object.
 */
package ru.cyvatix.statistics.event

import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.model.PassengersStatsModel

sealed class AsStatisticsEvent : StatisticsEvent() {
    // login
    class LoginOpen(val refScreen: String) : AsStatisticsEvent()
    class LoginStart(val refScreen: String, val service: String) : AsStatisticsEvent()
    class LoginSuccess(
        val isFirstLogin: Boolean,
        val refScreen: String,
        val service: String,
        val userId: String?
    ) : AsStatisticsEvent()

    /**
     * errorCode is nullable, so a failure without a numeric code can still be reported; the
     * message, domain and type strings must always be given.
     */
    class LoginError(
        val errorCode: Int?,
        val errorMessage: String,
        val errorDomain: String,
        val errorType: String,
        val refScreen: String,
        val service: String
    ) : AsStatisticsEvent()

    /**
     * Every id here is nullable, so the event can be built when any of them is unknown; the three
     * flags must always be given.
     */
    class Autofill(
        val searchId: String?,
        val offerId: String?,
        val clickId: String?,
        val gateId: String?,
        val isAssisted: Boolean,
        val hasDocuments: Boolean,
        val isAuthorized: Boolean
    ) : AsStatisticsEvent()

    object AutofillSuccess : AsStatisticsEvent()

    class RegionChange(
        val originalRegion: String,
        val selectedRegion: String
    ) : AsStatisticsEvent()

    class CurrencyChange(
        val fromCurrency: String,
        val toCurrency: String
    ) : AsStatisticsEvent()

    object MeasuresChange : AsStatisticsEvent()
    object FlightsPriceDisplayChange : AsStatisticsEvent()

    @Deprecated(
        message = "Will be removed in APP_RATE feature. Use AppRateStatistics instead"
    )
    /**
     * rate defaults to null, so RateApp() yields an event with no score.
     */
    class RateApp(val rate: Int? = null) : AsStatisticsEvent()

    object RequestGdpr : AsStatisticsEvent()
    object Logout : AsStatisticsEvent()
    object ProfileDelete : AsStatisticsEvent()

    /**
     * Map<String, Any> rules out null values in params.
     */
    class BrowserWebViewEvent(val name: String, val params: Map<String, Any>) : AsStatisticsEvent()

    class BrowserClosed(val duration: Long, val count: Int) : AsStatisticsEvent()

    object FlightsSession : AsStatisticsEvent()
    object CarsSession : AsStatisticsEvent()
    object ExploreSession : AsStatisticsEvent()

    class Passengers(val passengersModel: PassengersStatsModel) : AsStatisticsEvent()

    object BuyTicketClicked : AsStatisticsEvent()
    object BuyTicketSuccess : AsStatisticsEvent()

    /**
     * Unlike LoginError, errorCode is required here, while throwable may be null.
     */
    class SearchError(val errorCode: Int, val throwable: Throwable?) : AsStatisticsEvent()
    class GeneralError(val errorType: String) : AsStatisticsEvent()
    object NoConnection : AsStatisticsEvent()
    class NetworkConnectionError(val networkErrorData: NetworkErrorStatisticsData) : AsStatisticsEvent()
    /**
     * Carries the same data type as NetworkConnectionError, so the two are told apart only by
     * which subclass is created.
     */
    class NetworkError(val networkErrorData: NetworkErrorStatisticsData) : AsStatisticsEvent()

    class NotificationSend(
        val referrer: String,
        val type: String,
        val tab: String,
        val searchId: String
    ) : AsStatisticsEvent()

    /**
     * Only target is required; marker, each UTM field and url may be null.
     */
    class FlightsDeeplink(
        val target: String,
        val marker: String?,
        val utmSource: String?,
        val utmMedium: String?,
        val utmCampaign: String?,
        val utmContent: String?,
        val url: String?
    ) : AsStatisticsEvent()
}
