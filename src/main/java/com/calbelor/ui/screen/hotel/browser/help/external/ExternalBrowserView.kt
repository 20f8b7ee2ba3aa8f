/*
 * Contract between the external browser dialog and its presenter: a stream of actions and a
 * dismiss call.
 */
package com.calbelor.ui.screen.hotel.browser.help.external

import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface ExternalBrowserView : MvpView {
    val viewActions: Observable<ViewAction>

    fun dismiss()

    /**
     * Sealed, so each handler must list every action.
     */
    sealed class ViewAction {
        object OnConfirmClicked : ViewAction()
        object OnCancelClicked : ViewAction()
        object OnDismissed : ViewAction()
    }
}
