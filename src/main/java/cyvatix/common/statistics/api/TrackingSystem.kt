/*
 * Identifies the analytics backend that event and parameter names are resolved against.
 */
package cyvatix.common.statistics.api

enum class TrackingSystem {
    SNOWPLOW, AMPLITUDE, APPS_FLYER, FIREBASE, FLURRY
}
