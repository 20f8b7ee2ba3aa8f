/*
 * Groups developer toggles, each a typed value over one of two stores. Values on prefsDelegate
 * persist in the preferences returned by CoreCyvatixUtils.getPreferences. Values on bundleDelegate
 * are kept in an ObservableBundleDelegate owned by this object rather than in shared preferences.
 * Which delegate a toggle is built on decides where it lives.
 */
package ru.cyvatix.preferences

import android.content.Context
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import javax.inject.Singleton
import ru.cyvatix.core.utils.CoreCyvatixUtils

/**
 * Every key carries the dev_settings_ prefix, which keeps it apart from other keys in the shared
 * store.
 */
private const val KEY_NETWORK_LOGS_SHOW_BODY = "dev_settings_show_body_in_network_logs"
private const val KEY_SHOW_ONE_PROPOSAL_FOR_EACH_AIRLINE = "dev_settings_show_one_proposal_for_each_airline"
private const val KEY_TICKETS_IS_CHARTER = "dev_settings_is_charter"
private const val KEY_HOTELS_TAB_ENABLED = "dev_settings_hotels_tab_enabled"
private const val KEY_DEBUG_WEB_VIEW_SCRIPTS = "dev_settings_debug_web_view_scripts"
private const val KEY_CUSTOM_SEARCH_HOST = "dev_settings_use_beta_search_host"
private const val KEY_CUSTOM_GATE_SCRIPTS_HOST = "dev_settings_custom_gate_scripts_host"
private const val KEY_AEROFLOT_TEST_API = "dev_settings_aeroflot_test_api"
private const val KEY_KIWI_TEST_API = "dev_settings_kiwi_test_api"
private const val KEY_KIWI_PRICE_CHANGE_DEBUG = "dev_settings_kiwi_price_change_debug"
private const val KEY_DISABLE_CARD_NUMBER_VALIDATION = "dev_settings_disable_card_number_validation"
private const val KEY_ASSISTED_BOOKING_API2 = "dev_settings_assisted_booking_api2"
private const val KEY_ASSISTED_BOOKING_URAL_AIRLINES = "dev_settings_assisted_booking_ural_airlines"
private const val KEY_HIGHLIGHT_ASSISTED_AGENCIES_IN_FILTERS = "dev_settings_highlight_assisted_agencies_in_filters"

@Singleton
class DevSettings(appContext: Context) {

    /**
     * This is created per instance, so bundle-backed toggles are not shared between DevSettings
     * objects.
     */
    private val bundleDelegate = ObservableBundleDelegate()
    private val prefsDelegate = PreferenceDelegate(CoreCyvatixUtils.getPreferences(appContext))
    val showBodyInNetworkLogs = BoolValue(prefsDelegate, KEY_NETWORK_LOGS_SHOW_BODY, false)
    /**
     * This toggle is bundle-backed, unlike showBodyInNetworkLogs above it.
     */
    val showOneProposalForEachAirline = BoolValue(bundleDelegate, KEY_SHOW_ONE_PROPOSAL_FOR_EACH_AIRLINE, false)
    val isCharter = BoolValue(bundleDelegate, KEY_TICKETS_IS_CHARTER, false)
    /**
     * This is the only toggle here that defaults to true.
     */
    val hotelsTabEnabled = BoolValue(bundleDelegate, KEY_HOTELS_TAB_ENABLED ,true)
    val debugWebViewScripts = BoolValue(prefsDelegate, KEY_DEBUG_WEB_VIEW_SCRIPTS, false)
    /**
     * customSearchHost is bundle-backed while customGateScriptsHost is kept in shared preferences,
     * although both hold hosts. The key string mentions beta, but only the string matters for
     * storage.
     */
    val customSearchHost = StringValue(bundleDelegate, KEY_CUSTOM_SEARCH_HOST)
    val customGateScriptsHost = StringValue(prefsDelegate, KEY_CUSTOM_GATE_SCRIPTS_HOST)
    /**
     * All the assisted booking toggles from here down persist in shared preferences and default to
     * false.
     */
    val assistedBookingAeroflotTestApi = BoolValue(prefsDelegate, KEY_AEROFLOT_TEST_API, false)
    val assistedBookingKiwiTestApi = BoolValue(prefsDelegate, KEY_KIWI_TEST_API, false)
    val assistedBookingKiwiPriceChangeDebug = BoolValue(prefsDelegate, KEY_KIWI_PRICE_CHANGE_DEBUG, false)
    val assistedBookingDisableCardNumberValidation = BoolValue(prefsDelegate, KEY_DISABLE_CARD_NUMBER_VALIDATION, false)
    val assistedBookingApi2 = BoolValue(prefsDelegate, KEY_ASSISTED_BOOKING_API2, false)
    val assistedBookingUralAirlines = BoolValue(prefsDelegate, KEY_ASSISTED_BOOKING_URAL_AIRLINES, false)
    val highlightAssistedAgenciesInFilters = BoolValue(prefsDelegate, KEY_HIGHLIGHT_ASSISTED_AGENCIES_IN_FILTERS, false)
}
