package com.calbelor.ui.screen.hotel.browser

import cyvatix.common.mvp.MvpView
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.ui.view.recycler.ItemView
import io.reactivex.Observable

/**
 * The booking browser: the agency's page with its app bar, and sharing and help from its menu.
 * [eventStream] carries the browser's and the web view's events.
 */
interface BrowserView : MvpView, ItemView<BrowserViewModel> {

    /**
     * Typed Any, so a subscriber must check each event's class before using it.
     */
    val eventStream: Observable<Any>

    fun showShareChooser(model: SharingViewModel)

    fun showShareError()

    /**
     * Toggled separately from showShareChooser and showShareError, so hide the loading state
     * before either is shown.
     */
    fun showShareLoading(show: Boolean)

    fun setShareVisible(show: Boolean)

    fun setHelpVisible(show: Boolean)

    fun showInstantAppInstallPrompt()
}
