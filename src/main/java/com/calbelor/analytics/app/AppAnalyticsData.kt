/*
 * Gathers the attributes attached to analytics events as typed value wrappers: app version, device
 * traits, permissions, install source, deeplink parameters and search context. Every wrapper is
 * built over the one delegate held by the instance, so each reads and writes through that shared
 * object under its own key string. Each wrapper is created only on first access through Kotlin's
 * lazy, which synchronizes that first creation by default, and the same instance is returned on
 * every later access.
 */
package com.calbelor.analytics.app

import com.calbelor.analytics.AnalyticsValues
import com.calbelor.analytics.prefererences.values.AppTypeValue
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.FloatValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.delegate.MapDelegate

/**
 * Each property only picks a wrapper type and a key. To add an attribute, add another lazy
 * property over the same delegate with a key no other property uses.
 */
class AppAnalyticsData {

    /**
     * A new delegate is made for each AppAnalyticsData instance, so separate instances hold
     * separate sets of values.
     */
    private val delegate = MapDelegate()
    val appPrefix by lazy { AppTypeValue(delegate, ".KEY_APP_PREFIX") }
    val appVersion by lazy { StringValue(delegate, ".KEY_APP_VERSION") }
    val mobileToken by lazy { StringValue(delegate, ".KEY_MOBILE_TOKEN") }

    val deviceType by lazy { StringValue(delegate, ".KEY_DEVICE_TYPE") }
    val deviceModel by lazy { StringValue(delegate, ".KEY_DEVICE_MODEL") }
    val deviceScreen by lazy { FloatValue(delegate, ".KEY_DEVICE_SCREEN") }
    val deviceResolution by lazy { StringValue(delegate, ".KEY_DEVICE_RESOLUTION") }
    val deviceDensity by lazy { FloatValue(delegate, ".KEY_DEVICE_DENSITY") }
    val deviceAdid by lazy { StringValue(delegate, ".KEY_DEVICE_ADID") }
    val locationRequested by lazy { BoolValue(delegate, ".KEY_LOCATION_REQUESTED") }
    /**
     * The key ends in SERVICES, not ALLOWED, so any code that reads the delegate by key must use
     * this string rather than one built from the property name.
     */
    val locationAllowed by lazy { BoolValue(delegate, ".KEY_LOCATION_SERVICES") }
    val notificationsAllowed by lazy { BoolValue(delegate, ".KEY_NOTIFICATIONS_SERVICES") }
    val googlePlayServices by lazy { BoolValue(delegate, ".KEY_GOOGLE_PLAY_SERVICES") }
    val favorites by lazy { IntValue(delegate, ".KEY_FAVORITES") }
    /**
     * This uses a wrapper type from AnalyticsValues instead of a plain StringValue, so its read
     * and write behaviour is defined there.
     */
    val currency by lazy { AnalyticsValues.UppercaseStringValue(delegate, ".KEY_CURRENCY") }
    val totalPrice by lazy { AnalyticsValues.DisplayTotalPriceValue(delegate, ".KEY_TOTAL_PRICE") }
    val unitSystem by lazy { AnalyticsValues.UnitSystemAnalyticsValue(delegate, ".KEY_UNIT_SYSTEM") }
    val filterSharedBathroom by lazy { BoolValue(delegate, ".KEY_FILTER_SHARED_BATHROOM") }

    val installDate by lazy { StringValue(delegate, ".KEY_INSTALL_DATE") }
    val installType by lazy { StringValue(delegate, ".KEY_INSTALL_TYPE") }
    val installMarker by lazy { StringValue(delegate, ".KEY_INSTALL_MARKER") }
    val installMediaSource by lazy { StringValue(delegate, ".KEY_INSTALL_MEDIA_SOURCE") }
    val installCampaign by lazy { StringValue(delegate, ".KEY_INSTALL_CAMPAIGN") }
    val installDeeplink by lazy { BoolValue(delegate, ".KEY_INSTALL_DEEPLINK") }

    /**
     * The key names a type while the property names a target, so lookups by key must use the
     * string shown here.
     */
    val deeplinkTarget by lazy { AnalyticsValues.DeeplinkTargetValue(delegate, ".KEY_DEEPLINK_TYPE") }
    val deeplinkMarker by lazy { StringValue(delegate, ".KEY_DEEPLINK_MARKER") }
    val deeplinkUtmSource by lazy { StringValue(delegate, ".KEY_DEEPLINK_UTM_SOURCE") }
    val deeplinkUtmMedium by lazy { StringValue(delegate, ".KEY_DEEPLINK_UTM_MEDIUM") }
    val deeplinkUtmCampaign by lazy { StringValue(delegate, ".KEY_DEEPLINK_UTM_CAMPAIGN") }
    val deeplinkUtmContent by lazy { StringValue(delegate, ".KEY_DEEPLINK_UTM_CONTENT") }
    val deeplinkUrl by lazy { StringValue(delegate, ".KEY_DEEPLINK_URL") }

    val searchAuto by lazy { BoolValue(delegate, ".SEARCH_AUTO") }
    val searchReferrer by lazy { StringValue(delegate, ".SEARCH_REFERRER") }
    val searchReferrerButton by lazy { AnalyticsValues.SearchReferrerButtonValue(delegate, ".SEARCH_REFERRER_BUTTON") }
    val lastAutoCompleteFailed by lazy { BoolValue(delegate, ".LAST_AUTOCOMPLETE_FAILED") }
    val screenOrientation by lazy { AnalyticsValues.OrientationValue(delegate, ".KEY_SCREEN_ORIENTATION") }
    val splitView by lazy { BoolValue(delegate, ".KEY_SCREEN_SPLIT_VIEW") }

    /**
     * The property name and its key differ here as well, so code that reads the delegate by key
     * must use the key string.
     */
    val currentSearchStateScreen by lazy { AnalyticsValues.ScreenNameValue(delegate, ".KEY_SCREEN_NAME") }
    val searchStartSource by lazy { AnalyticsValues.SearchStartSourceValue(delegate, "KEY_HOTELS_SEARCH_SOURCE") }
}
