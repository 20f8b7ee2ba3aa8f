/*
 * Carries the link that a BrowserWebView loads when created, plus optional script strings.
 */
package com.calbelor.ui.screen.hotel.browser.view.webview

class WebViewModel(
    val link: String,
    val additionalJs: List<String>? = null
)
