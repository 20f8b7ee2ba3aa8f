package ru.cyvatix.screen.purchase_browser.statistics.model

/**
 * An event the agency page reports through the browser's JavaScript bridge (read with Gson): its
 * name and its parameters, if any.
 */
class WebViewParams(
    val name: String,
    val params: Map<String, Any>?
)
