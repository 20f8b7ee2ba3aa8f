package ru.cyvatix.screen.purchase_browser.statistics.model

/**
 * A message the agency page sends through the browser's JavaScript bridge (read with Gson): its
 * type (only "event" messages are tracked), its name and its parameters, if any.
 */
class WebViewParams(
    val name: String,
    val params: Map<String, Any>?,
    val type: String? = null
)
