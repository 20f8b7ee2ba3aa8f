/*
 * Rate-us control styles; RateUsConfigFactory matches each value string against remote config
 * text.
 */
package com.calbelor.core.rateus.config

enum class ControlType(val value: String) {
    BUTTONS("buttons"),
    SLIDER("slider")
}
