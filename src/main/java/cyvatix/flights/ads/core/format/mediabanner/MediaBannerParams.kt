/*
 * Describes a media banner ad: where its creative and click target live, how a click opens, and
 * whether and how it expands with a collapse button.
 */
package cyvatix.flights.ads.core.format.mediabanner

import androidx.annotation.ColorInt

data class MediaBannerParams(
    val bannerUrl: String,
    val clickUrl: String,
    val pixelUrl: String?,
    val openIn: OpenIn,
    val expandParams: ExpandParams,
    val isVideo: Boolean
) {
    enum class OpenIn {
        CUSTOM_BROWSER, IN_APP_BROWSER, SYSTEM_BROWSER
    }

    data class ExpandParams(
        val canExpand: Boolean,
        val expandedHeight: Int?,
        val expandedHeightRatio: Float?,
        val collapseButtonLocation: CollapseButtonLocation?,
        val collapseButtonText: String?,
        @ColorInt val collapseButtonBackgroundColor: Int?,
        @ColorInt val collapseButtonTextColor: Int?
    ) {
        /**
         * HIDDEN is listed as a location of its own, separate from a null collapseButtonLocation.
         */
        enum class CollapseButtonLocation {
            TOP_LEFT,
            TOP_MIDDLE,
            TOP_RIGHT,
            BOTTOM_LEFT,
            BOTTOM_MIDDLE,
            BOTTOM_RIGHT,
            HIDDEN,
        }
    }
}
