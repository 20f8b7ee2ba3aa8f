/*
 * Declares the app-rate view contract: a stream carrying the user's two possible actions, like and
 * dislike.
 */
package ru.cyvatix.screen.information.rate

import com.hannesdorfmann.mosby.mvp.MvpView

import io.reactivex.Observable

interface AppRateMvpView : MvpView {

    fun observeActions(): Observable<AppRateViewAction>

    sealed class AppRateViewAction {
        object OnLikeClicked : AppRateViewAction()

        object OnDislikeClicked : AppRateViewAction()
    }
}
