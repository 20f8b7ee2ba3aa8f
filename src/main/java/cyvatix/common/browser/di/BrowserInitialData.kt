package cyvatix.common.browser.di

import androidx.annotation.StringRes

/**
 * What a browser screen opens with: the page address and the title shown above it.
 */
data class BrowserInitialData(
    val url: String,
    @StringRes val labelRes: Int
)
