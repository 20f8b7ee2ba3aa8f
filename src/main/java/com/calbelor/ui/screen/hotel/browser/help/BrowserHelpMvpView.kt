package com.calbelor.ui.screen.hotel.browser.help

import android.content.Intent
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

/**
 * The booking browser's help sheet: the problems the user can report, the support contact and the
 * thanks shown once a report is sent.
 */
interface BrowserHelpMvpView : MvpView {

    val actions: Observable<BrowserFeedbackType>

    fun bindAppName(appName: String)

    /**
     * Takes a ready intent, so the view holds no email-composing logic.
     */
    fun sendFeedbackEmail(intent: Intent)

    fun showFeedbackThanks()
}
