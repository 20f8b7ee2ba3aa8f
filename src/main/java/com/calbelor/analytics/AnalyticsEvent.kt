package com.calbelor.analytics

/**
 * An event one of the hotels analytics sends; each analytics has its own sealed set of them.
 */
abstract class AnalyticsEvent
