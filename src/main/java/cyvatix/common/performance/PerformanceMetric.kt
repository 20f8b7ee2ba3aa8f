package cyvatix.common.performance

/**
 * This list makes all metrics discoverable and constructs their FireBase keys, which makes
 * this approach type-safe and keeps only one trace per metric.
 *
 * Also, it introduces two main trace variations:
 *
 * * Trace can be started and stopped only once. Marked [oncePerLaunch] = true.
 * * Can be started and stopped multiple times. Marked [oncePerLaunch] = false.
 */
enum class PerformanceMetric(internal val traceKey: String, internal val oncePerLaunch: Boolean = true) {

    FILTERS_APPLY("Filters apply"),
    FILTERS_RESET("Filters reset"),

    HOTELS_TAB_OPEN("Hotels tab open"),
    OPEN_JAW_SEARCH_STARTUP("Open Jaw search startup"),
    PROFILE_TAB_OPEN("Profile tab open"),

    SEARCH_DATA_PROCESSING("Search data processing"),

    /**
     * Each entry is started and stopped once per launch unless marked oncePerLaunch = false.
     */
    SEARCH_STARTUP("Search startup"),

    SEARCH_TIME("Search time"),
    SEARCHING_MAP_INITIALIZATION("Searching map initialization"),

    SIMPLE_SEARCH_STARTUP("Simple search startup"),

    /**
     * Subscription entries can repeat within one launch, so they are never added to the traced set
     * and can restart after each stop.
     */
    SUBSCRIPTION_SEARCH_STARTUP("Subscription search startup", oncePerLaunch = false),
    SUBSCRIPTION_TICKET_OPEN("Subscription ticket open", oncePerLaunch = false),
    TICKET_OPEN("Ticket open");
}
