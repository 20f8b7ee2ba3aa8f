package cyvatix.common.browser.webview

/**
 * What the browser shows at one moment: navigation possibilities, load progress (0..100) and the
 * page address, null before any page has loaded.
 */
data class BrowserState(
    val canGoBack: Boolean,
    val canGoForward: Boolean,
    val progress: Int,
    val url: String?
)
