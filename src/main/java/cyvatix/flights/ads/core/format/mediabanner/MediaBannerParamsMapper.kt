/*
 * Converts a flat map of string parameters into a MediaBannerParams value, putting up with missing
 * or malformed entries instead of failing. map reads the top-level fields itself and hands off to
 * mapOpenIn for the link-opening mode and to mapExpandParams for the expansion settings, which in
 * turn uses mapCollapseButtonLocation. The object holds no state beyond its key constants, so
 * calls are independent and may come in any order. Keys in the map that none of the constants name
 * are ignored.
 */
package cyvatix.flights.ads.core.format.mediabanner

import cyvatix.flights.ads.core.utils.toColorOrNull

internal object MediaBannerParamsMapper {

    private const val KEY_BANNER_URL = "banner_url"
    private const val KEY_CLICK_URL = "click_url"
    private const val KEY_PIXEL_URL = "pixel_url"
    private const val KEY_CAN_EXPAND = "can_expand"
    private const val KEY_EXPANDED_HEIGHT = "expanded_height"
    private const val KEY_EXPANDED_HEIGHT_RATIO = "expanded_height_ratio"
    private const val KEY_COLLAPSE_BUTTON_LOCATION = "collapse_button_location"
    private const val KEY_COLLAPSE_BUTTON_TEXT = "collapse_button_text"
    private const val KEY_COLLAPSE_BUTTON_BACKGROUND_COLOR = "collapse_button_background_color"
    private const val KEY_COLLAPSE_BUTTON_TEXT_COLOR = "collapse_button_text_color"
    private const val KEY_IS_VIDEO = "is_video"
    private const val KEY_OPEN_IN = "open_in"

    // Collapse button location
    private const val KEY_COLLAPSE_BUTTON_LOCATION_HIDDEN = "hidden"
    private const val KEY_COLLAPSE_BUTTON_LOCATION_TOP_RIGHT = "top_right"
    private const val KEY_COLLAPSE_BUTTON_LOCATION_BOTTOM_RIGHT = "bottom_right"
    private const val KEY_COLLAPSE_BUTTON_LOCATION_TOP_LEFT = "top_left"
    private const val KEY_COLLAPSE_BUTTON_LOCATION_BOTTOM_LEFT = "bottom_left"
    private const val KEY_COLLAPSE_BUTTON_LOCATION_TOP_MIDDLE = "top_middle"
    private const val KEY_COLLAPSE_BUTTON_LOCATION_BOTTOM_MIDDLE = "bottom_middle"

    // Open in
    private const val KEY_OPEN_IN_SYSTEM_BROWSER = "system_browser"
    private const val KEY_OPEN_IN_CUSTOM_BROWSER = "custom_browser"
    private const val KEY_OPEN_IN_IN_APP_BROWSER = "in_app_browser"

    /**
     * A missing banner_url or click_url becomes an empty string, while a missing pixel_url stays
     * null. An absent or unrecognized open_in falls back to SYSTEM_BROWSER. is_video goes through
     * String.toBoolean, so only "true" in any letter case gives true, and "1" or "yes" give false.
     */
    fun map(params: Map<String, String>): MediaBannerParams {
        return MediaBannerParams(
            bannerUrl = params[KEY_BANNER_URL] ?: "",
            clickUrl = params[KEY_CLICK_URL] ?: "",
            pixelUrl = params[KEY_PIXEL_URL],
            openIn = mapOpenIn(params) ?: MediaBannerParams.OpenIn.SYSTEM_BROWSER,
            expandParams = mapExpandParams(params),
            isVideo = params[KEY_IS_VIDEO]?.toBoolean() ?: false
        )
    }

    /**
     * Every field except canExpand may end up null. Numbers parse leniently: expanded_height "300"
     * gives 300 but "300.5" gives null, while expanded_height_ratio "0.5" gives 0.5f. Height and
     * ratio are read independently, and nothing here requires either one when canExpand is true.
     */
    private fun mapExpandParams(params: Map<String, String>): MediaBannerParams.ExpandParams {
        return MediaBannerParams.ExpandParams(
            canExpand = params[KEY_CAN_EXPAND]?.toBoolean() ?: false,
            expandedHeight = params[KEY_EXPANDED_HEIGHT]?.toIntOrNull(),
            expandedHeightRatio = params[KEY_EXPANDED_HEIGHT_RATIO]?.toFloatOrNull(),
            collapseButtonLocation = mapCollapseButtonLocation(params),
            collapseButtonText = params[KEY_COLLAPSE_BUTTON_TEXT],
            collapseButtonBackgroundColor = params[KEY_COLLAPSE_BUTTON_BACKGROUND_COLOR]
                ?.toColorOrNull(),
            collapseButtonTextColor = params[KEY_COLLAPSE_BUTTON_TEXT_COLOR]?.toColorOrNull()
        )
    }

    /**
     * Matching is exact and case-sensitive, so "Top_Right", an unlisted value or a missing key all
     * give null, and no default location is chosen here.
     */
    private fun mapCollapseButtonLocation(
        params: Map<String, String>
    ): MediaBannerParams.ExpandParams.CollapseButtonLocation? {
        return when (params[KEY_COLLAPSE_BUTTON_LOCATION]) {
            KEY_COLLAPSE_BUTTON_LOCATION_HIDDEN -> MediaBannerParams.ExpandParams.CollapseButtonLocation.HIDDEN
            KEY_COLLAPSE_BUTTON_LOCATION_TOP_RIGHT -> MediaBannerParams.ExpandParams.CollapseButtonLocation.TOP_RIGHT
            KEY_COLLAPSE_BUTTON_LOCATION_BOTTOM_RIGHT -> MediaBannerParams.ExpandParams.CollapseButtonLocation.BOTTOM_RIGHT
            KEY_COLLAPSE_BUTTON_LOCATION_TOP_LEFT -> MediaBannerParams.ExpandParams.CollapseButtonLocation.TOP_LEFT
            KEY_COLLAPSE_BUTTON_LOCATION_BOTTOM_LEFT -> MediaBannerParams.ExpandParams.CollapseButtonLocation.BOTTOM_LEFT
            KEY_COLLAPSE_BUTTON_LOCATION_TOP_MIDDLE -> MediaBannerParams.ExpandParams.CollapseButtonLocation.TOP_MIDDLE
            KEY_COLLAPSE_BUTTON_LOCATION_BOTTOM_MIDDLE -> MediaBannerParams.ExpandParams.CollapseButtonLocation.BOTTOM_MIDDLE
            else -> null
        }
    }

    /**
     * Returns null rather than a default so that map can apply SYSTEM_BROWSER; for example
     * "in_app_browser" gives IN_APP_BROWSER, while "webview" or a missing key ends up as
     * SYSTEM_BROWSER.
     */
    private fun mapOpenIn(params: Map<String, String>): MediaBannerParams.OpenIn? {
        return when (params[KEY_OPEN_IN]) {
            KEY_OPEN_IN_SYSTEM_BROWSER -> MediaBannerParams.OpenIn.SYSTEM_BROWSER
            KEY_OPEN_IN_CUSTOM_BROWSER -> MediaBannerParams.OpenIn.CUSTOM_BROWSER
            KEY_OPEN_IN_IN_APP_BROWSER -> MediaBannerParams.OpenIn.IN_APP_BROWSER
            else -> null
        }
    }
}
