/*
 * Rate-us modes; the factory turns any unknown remote config string into OFF.
 */
package com.calbelor.core.rateus.config

enum class RateMode(val value: String) {
    OFF("off"),
    DIRECT("direct"),
    SMART("smart")
}
