/*
 * Holds the values a browser screen binds to; labelRes must name a string resource.
 */
package cyvatix.common.browser

import androidx.annotation.StringRes

data class BrowserViewModel(
    val isBackButtonAvailable: Boolean,
    val isForwardButtonAvailable: Boolean,
    val progress: Int,
    val url: String,
    @StringRes val labelRes: Int
)
