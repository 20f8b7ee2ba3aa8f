/*
 * Lock levels for the app bar; UNKNOWN hides the lock icon.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar

enum class SecurityLevel {
    SECURE,
    INSECURE,
    UNKNOWN
}
