package ru.cyvatix.networkmock

/**
 * Process-wide mock settings, written by MockDataInitializer and read by MockHostInterceptor.
 */
object MockHostParams {
    var shouldMockHost: Boolean = false
    var hostsMap: Map<String, String> = emptyMap()
}
