/*
 * Defines the contract between the rate-us dialog and its presenter: the view emits ViewAction
 * values, and the presenter calls back to change the title, the button and the mode, or to leave
 * the app.
 */
package com.calbelor.rateus

import android.content.Intent
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface RateUsMvpView : MvpView {

    sealed class ViewAction {

        object OnTouchedOutside : ViewAction()

        /**
         * Carries whatever rating value the rating view reported.
         */
        data class OnRated(val rating: Int) : ViewAction()

        object OnConfirmed : ViewAction()

        object OnLaterClicked : ViewAction()
    }

    fun observeViewActions(): Observable<ViewAction>

    fun showConfirmButton(text: String)

    fun starsMode(isStarsMode: Boolean)

    fun showTitle(title: String)

    fun openGooglePlay()

    fun sendMessage(emailIntent: Intent)
}
