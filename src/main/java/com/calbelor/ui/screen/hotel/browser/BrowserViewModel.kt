/*
 * Closed set of states for the browser screen, each bundling the sub-models its view needs so a
 * renderer can switch exhaustively over them. Both loading variants carry a placeholder, Content
 * drops it, and Error holds only a type.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarViewModel
import com.calbelor.ui.screen.hotel.browser.view.placeholder.PlaceHolderViewModel
import com.calbelor.ui.screen.hotel.browser.view.webview.WebViewModel

sealed class BrowserViewModel : Model() {

    data class DeeplinkLoading(
        val appBarModel: AppBarViewModel,
        val placeHolderViewModel: PlaceHolderViewModel
    ) : BrowserViewModel()

    /**
     * Unlike DeeplinkLoading, this state already carries a WebViewModel alongside the placeholder.
     */
    data class ContentLoading(
        val appBarModel: AppBarViewModel,
        val placeHolderViewModel: PlaceHolderViewModel,
        val webViewModel: WebViewModel
    ) : BrowserViewModel()

    data class Content(
        val appBarModel: AppBarViewModel,
        val webViewModel: WebViewModel
    ) : BrowserViewModel()

    data class Error(
        val type: ErrorType
    ) : BrowserViewModel()

    enum class ErrorType {
        INVALID_DEEPLINK,
        GENERAL,
    }
}
