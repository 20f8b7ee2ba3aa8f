package ru.cyvatix.otto_events.browser

import com.calbelor.sdk.model.SearchParams

/**
 * The assisted booking screen closed after payment, asking for a hotel search with [hlSearchParams].
 */
class AssistedScreenClosedEvent(val hlSearchParams: SearchParams)
