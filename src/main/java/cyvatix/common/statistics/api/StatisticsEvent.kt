/*
 * Defines a catalogue of analytics events as singleton objects nested in StatisticsEvent, each
 * tying an event name to the tracking systems it is passed to. Two protected constructors feed
 * AbstractEvent. One takes a single name plus a vararg of TrackingSystem values. The other takes
 * TrackingSystem-to-name pairs, so each system can get its own string. Callers pick an event by
 * referring to its object, such as StatisticsEvent.Login; Kotlin creates that object on first
 * access and every later reference yields the same instance. The two data classes at the end
 * instead carry a caller-supplied action string as their name.
 */
package cyvatix.common.statistics.api

/**
 * Entries are reached only through the class hierarchy, so unused warnings on individual objects
 * are expected; the suppression keeps the catalogue from flagging every event not yet sent.
 */
@Suppress("unused", "LongParameterList")
// Abstract with protected constructors rather than sealed: Kotlin 1.3 gives a sealed class's
// vararg constructors synthetic accessors flagged as varargs, and javac then rejects the class file.
abstract class StatisticsEvent : AbstractEvent {
    /**
     * Sends the same name to every listed tracking system; a system not listed is not given this
     * event. Both constructors are protected; the events are declared inside this class.
     */
    protected constructor(
        name: String,
        vararg trackingSystems: TrackingSystem
    ) : super(name, *trackingSystems)

    /**
     * Each pair holds one tracking system and the string it receives, built with Kotlin's infix
     * to. The array of pairs is forwarded to the superclass through the spread operator. For
     * example, AppLaunch below passes app_launch for FIREBASE and Launch for both FLURRY and
     * SNOWPLOW.
     */
    protected constructor(vararg trackingSystems: Pair<TrackingSystem, String>) : super(*trackingSystems)

    // Events with a separate name per tracking system
    object AppLaunch : StatisticsEvent(
        TrackingSystem.FIREBASE to "app_launch",
        TrackingSystem.FLURRY to "Launch",
        TrackingSystem.SNOWPLOW to "Launch"
    )

    /**
     * The three strings follow a different style per system: snake_case for FIREBASE, an af_
     * prefix for APPS_FLYER and a spaced title for SNOWPLOW. FLURRY and AMPLITUDE are not in the
     * list.
     */
    object OnboardingComplete : StatisticsEvent(
        TrackingSystem.FIREBASE to "tutorial_complete",
        TrackingSystem.APPS_FLYER to "af_tutorial_completion",
        TrackingSystem.SNOWPLOW to "Onboarding Complete"
    )

    /**
     * A pair list with a single entry confines the event to one system; here only FIREBASE is
     * given "search".
     */
    object SearchStart : StatisticsEvent(
        TrackingSystem.FIREBASE to "search"
    )

    /**
     * SearchSuccess goes to APPS_FLYER and FIREBASE, while SearchStart above goes to FIREBASE
     * alone.
     */
    object SearchSuccess : StatisticsEvent(
        TrackingSystem.APPS_FLYER to "af_search",
        TrackingSystem.FIREBASE to "view_search_results"
    )

    /**
     * The APPS_FLYER string comes first here, but the order of the pairs carries no meaning
     * visible in this class.
     */
    object ContentView : StatisticsEvent(
        TrackingSystem.APPS_FLYER to "af_content_view",
        TrackingSystem.FIREBASE to "view_item"
    )

    object BeginCheckout : StatisticsEvent(
        TrackingSystem.APPS_FLYER to "af_initiated_checkout",
        TrackingSystem.FIREBASE to "begin_checkout"
    )

    /**
     * Passed only to FIREBASE, unlike TicketPrediction and HotelPrediction further down, which go
     * to SNOWPLOW and AMPLITUDE under a shared name.
     */
    object BookingPrediction : StatisticsEvent(
        TrackingSystem.FIREBASE to "booking_prediction"
    )

    /**
     * SNOWPLOW and AMPLITUDE receive the identical string "Account Sign-Up Complete". Even so, the
     * pair form is needed because APPS_FLYER and FIREBASE take different strings, and the
     * single-name constructor cannot mix names.
     */
    object SignUp : StatisticsEvent(
        TrackingSystem.APPS_FLYER to "af_complete_registration",
        TrackingSystem.FIREBASE to "sign_up",
        TrackingSystem.SNOWPLOW to "Account Sign-Up Complete",
        TrackingSystem.AMPLITUDE to "Account Sign-Up Complete"
    )

    /**
     * Follows the same layout as SignUp: two systems with their own strings and a shared "Account
     * Login Success" for SNOWPLOW and AMPLITUDE.
     */
    object Login : StatisticsEvent(
        TrackingSystem.APPS_FLYER to "af_login",
        TrackingSystem.FIREBASE to "login",
        TrackingSystem.SNOWPLOW to "Account Login Success",
        TrackingSystem.AMPLITUDE to "Account Login Success"
    )

    /**
     * AMPLITUDE is absent here but present on AdClick below, so an ad view and an ad click reach
     * different sets of systems.
     */
    object AdView : StatisticsEvent(
        TrackingSystem.APPS_FLYER to "af_ad_view",
        TrackingSystem.SNOWPLOW to "Ad View"
    )

    /**
     * The pair form is used because APPS_FLYER takes af_ad_click while SNOWPLOW and AMPLITUDE
     * share "Ad Click".
     */
    object AdClick : StatisticsEvent(
        TrackingSystem.APPS_FLYER to "af_ad_click",
        TrackingSystem.SNOWPLOW to "Ad Click",
        TrackingSystem.AMPLITUDE to "Ad Click"
    )

    // Events with one name shared by all their tracking systems
    object Install : StatisticsEvent("Install", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    /**
     * Passed only to FLURRY, whereas the per-product session events below are passed only to
     * SNOWPLOW, apart from ExploreSession, which also goes to AMPLITUDE.
     */
    object Session : StatisticsEvent("Session", TrackingSystem.FLURRY)

    object FlightsSession : StatisticsEvent("Flights Session", TrackingSystem.SNOWPLOW)

    object HotelsSession : StatisticsEvent("Hotels Session", TrackingSystem.SNOWPLOW)

    object ExploreSession : StatisticsEvent("Explore Session", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object CarsSession : StatisticsEvent("Cars Session", TrackingSystem.SNOWPLOW)

    object DeeplinkOpen : StatisticsEvent("Deeplink Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    /**
     * Goes to SNOWPLOW and FLURRY but not AMPLITUDE. FlightsResults below lists all three, and
     * HotelsRequest lists all three as well.
     */
    object FlightsRequest : StatisticsEvent("Flights Request", TrackingSystem.SNOWPLOW, TrackingSystem.FLURRY)

    /**
     * Three systems share the one name "Flights Results"; giving any of them a different string
     * would mean moving this event to the pair form.
     */
    object FlightsResults : StatisticsEvent("Flights Results", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE, TrackingSystem.FLURRY)

    object FlightsFilters : StatisticsEvent("Flights Filters", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object FlightsSubscribe : StatisticsEvent("Flights Subscribe", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object FlightsUnsubscribe : StatisticsEvent("Flights Unsubscribe", TrackingSystem.SNOWPLOW)

    /**
     * Listed for SNOWPLOW, AMPLITUDE and FLURRY, while TicketDealsOpen and TicketSegmentOpen below
     * are passed only to SNOWPLOW.
     */
    object TicketOpen : StatisticsEvent("Ticket Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE, TrackingSystem.FLURRY)

    object TicketDealsOpen : StatisticsEvent("Ticket Deals Open", TrackingSystem.SNOWPLOW)

    object TicketSegmentOpen : StatisticsEvent("Ticket Segment Open", TrackingSystem.SNOWPLOW)

    object TicketSubscribe : StatisticsEvent("Ticket Subscribe", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object TicketUnsubscribe : StatisticsEvent("Ticket Unsubscribe", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object TicketShare : StatisticsEvent("Ticket Share", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    /**
     * Goes to three systems, while TicketClickSuccess below goes only to SNOWPLOW.
     */
    object TicketClick : StatisticsEvent("Ticket Click", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE, TrackingSystem.FLURRY)

    object TicketClickSuccess : StatisticsEvent("Ticket Click Success", TrackingSystem.SNOWPLOW)

    object TicketPrediction : StatisticsEvent("Ticket Prediction", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object TicketClose : StatisticsEvent("Ticket Close", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object TicketCheckoutClose : StatisticsEvent("Ticket Checkout Close", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object TicketOutdate : StatisticsEvent("Ticket Outdate", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    /**
     * Each of the profile setting changes here is passed only to SNOWPLOW.
     */
    object ProfileRegionChange : StatisticsEvent("Profile Region Change", TrackingSystem.SNOWPLOW)

    object ProfileCurrencyChange : StatisticsEvent("Profile Currency Change", TrackingSystem.SNOWPLOW)

    object ProfileMeasuresChange : StatisticsEvent("Profile Measures Change", TrackingSystem.SNOWPLOW)

    object ProfileFlightsPriceDisplayChange : StatisticsEvent("Profile Flights Price Display Change", TrackingSystem.SNOWPLOW)

    object ProfileHotelsPriceDisplayChange : StatisticsEvent("Profile Hotels Price Display Change", TrackingSystem.SNOWPLOW)

    /**
     * AMPLITUDE receives the open step, but AccountLoginStart below is passed only to SNOWPLOW.
     */
    object AccountLoginOpen : StatisticsEvent("Account Login Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object AccountLoginStart : StatisticsEvent("Account Login Start", TrackingSystem.SNOWPLOW)

    object AccountDelete : StatisticsEvent("Account Delete", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object AccountGdprRequest : StatisticsEvent("Account GDPR Request", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object AccountGdprDownload : StatisticsEvent("Account GDPR Download", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object AccountLogout : StatisticsEvent("Account Logout", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object PassengersAdd : StatisticsEvent("Passengers Add", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object PassengersEdit : StatisticsEvent("Passengers Edit", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object PassengersDelete : StatisticsEvent("Passengers Delete", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object PassengersAutofill : StatisticsEvent("Passengers Autofill", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object PassengersAutofillSuccess : StatisticsEvent("Passengers Autofill Success", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object AssistedPaymentOpen : StatisticsEvent("Assisted Payment Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object AppUpdateAlert : StatisticsEvent("App Update Alert", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object AppUpdateAlertClose : StatisticsEvent("App Update Alert Close", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object LocationRequest : StatisticsEvent("Location Request", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object InstantAppInstallClick : StatisticsEvent("Instant App Install Click", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object RateUs : StatisticsEvent("Rate Us", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object NotificationSend : StatisticsEvent("Notification Send", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    /**
     * The error events down to ErrorGeneral go only to SNOWPLOW, with the exception of ErrorLogin,
     * which also goes to AMPLITUDE.
     */
    object ErrorConnection : StatisticsEvent("Error Connection", TrackingSystem.SNOWPLOW)

    object ErrorSearchFlights : StatisticsEvent("Error Search Flights", TrackingSystem.SNOWPLOW)

    object ErrorSearchHotels : StatisticsEvent("Error Search Hotels", TrackingSystem.SNOWPLOW)

    object ErrorServerFlights : StatisticsEvent("Error Server Flights", TrackingSystem.SNOWPLOW)

    object ErrorServerHotels : StatisticsEvent("Error Server Hotels", TrackingSystem.SNOWPLOW)

    object ErrorLogin : StatisticsEvent("Error Login", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object ErrorAssisted : StatisticsEvent("Error Assisted", TrackingSystem.SNOWPLOW)

    object ErrorGeneral : StatisticsEvent("Error General", TrackingSystem.SNOWPLOW)

    object DnsFixed : StatisticsEvent("DNS Fixed", TrackingSystem.SNOWPLOW)

    /**
     * Unlike FlightsRequest, this request event includes AMPLITUDE alongside SNOWPLOW and FLURRY.
     */
    object HotelsRequest : StatisticsEvent("Hotels Request", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE, TrackingSystem.FLURRY)

    object HotelsResults : StatisticsEvent("Hotels Results", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE, TrackingSystem.FLURRY)

    object HotelsFilters : StatisticsEvent("Hotels Filters", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    /**
     * The impression and interaction events are passed only to SNOWPLOW, while HotelOpen below
     * goes to three systems.
     */
    object HotelImpression : StatisticsEvent("Hotel Impression", TrackingSystem.SNOWPLOW)

    object HotelInteraction : StatisticsEvent("Hotel Interaction", TrackingSystem.SNOWPLOW)

    object HotelOpen : StatisticsEvent("Hotel Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE, TrackingSystem.FLURRY)

    object HotelDealsOpen : StatisticsEvent("Hotel Deals Open", TrackingSystem.SNOWPLOW)

    object HotelLike : StatisticsEvent("Hotel Like", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object HotelUnlike : StatisticsEvent("Hotel Unlike", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object HotelShare : StatisticsEvent("Hotel Share", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object HotelRoomsFilters : StatisticsEvent("Hotel Rooms Filters", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object HotelSelect : StatisticsEvent("Hotel Select", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object HotelClick : StatisticsEvent("Hotel Click", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE, TrackingSystem.FLURRY)

    object HotelPrediction : StatisticsEvent("Hotel Prediction", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object HotelClose : StatisticsEvent("Hotel Close", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object HotelCheckoutExternal : StatisticsEvent("Hotel Checkout External", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object HotelCheckoutFeedback : StatisticsEvent("Hotel Checkout Feedback", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object HotelCheckoutClose : StatisticsEvent("Hotel Checkout Close", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object HotelOutdate : StatisticsEvent("Hotel Outdate", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    /**
     * The chart open and close events are passed only to SNOWPLOW.
     */
    object FlightsChartOpen : StatisticsEvent("Flights Chart Open", TrackingSystem.SNOWPLOW)

    object FlightsChartClose : StatisticsEvent("Flights Chart Close", TrackingSystem.SNOWPLOW)

    object DirectionOpen : StatisticsEvent("Direction Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object DirectionPricesOpen : StatisticsEvent("Direction Prices Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object DirectionCalendarOpen : StatisticsEvent("Direction Calendar Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object DirectionFiltersApply : StatisticsEvent("Direction Filters Apply", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object DirectionBlogOpen : StatisticsEvent("Direction Blog Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object PricemapOpen : StatisticsEvent("Pricemap Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object PricemapFilters : StatisticsEvent("Pricemap Filters", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object PricemapFormChange : StatisticsEvent("Pricemap Form Change", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object AnywhereOpen : StatisticsEvent("Anywhere Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object AnywhereFilters : StatisticsEvent("Anywhere Filters", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object AnywhereFormChange : StatisticsEvent("Anywhere Form Change", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    /**
     * This is the only Anywhere event here without AMPLITUDE.
     */
    object AnywhereCountryOpen : StatisticsEvent("Anywhere Country Open", TrackingSystem.SNOWPLOW)

    object VsepokaOpen : StatisticsEvent("Vsepoka Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object VsepokaFilters : StatisticsEvent("Vsepoka Filters", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object VsepokaFormChange : StatisticsEvent("Vsepoka Form Change", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object CollectionsOpen : StatisticsEvent("Collections Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object EventsOpen : StatisticsEvent("Events Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object EventDetailsOpen : StatisticsEvent("Event Details Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object WeekendsOpen : StatisticsEvent("Weekends Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    object WeekendsFormChange : StatisticsEvent("Weekends Form Change", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    /**
     * The string sent is "Eurotrip Open", which does not match the object's name. Anything
     * matching on the received name must use that string.
     */
    object EurotoursOpen : StatisticsEvent("Eurotrip Open", TrackingSystem.SNOWPLOW, TrackingSystem.AMPLITUDE)

    /**
     * The action string doubles as the event name, and only SNOWPLOW is passed to the superclass.
     * Params is kept as a property, but the super call receives only action. As a data class, its
     * generated equals, hashCode and copy cover only action and params. So two instances with the
     * same action and equal maps compare equal, whatever state AbstractEvent holds.
     */
    data class WebViewEvent(
        val action: String,
        val params: Map<String, Any>
    ) : StatisticsEvent(action, TrackingSystem.SNOWPLOW)

    /**
     * Built at runtime from a caller-supplied action, which becomes the event name, and passed
     * only to FIREBASE. The generated equals compares action alone, so two instances with the same
     * string are equal.
     */
    data class AbTestEvent(
        val action: String
    ) : StatisticsEvent(action, TrackingSystem.FIREBASE)
}
