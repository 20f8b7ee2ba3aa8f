/*
 * Screen contract for the price alerts list: draw a whole AllSubscriptionsState, or show the
 * outdated-subscription message or an error message that carries no details.
 */
package ru.cyvatix.screen.subscriptionsall.view

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.screen.subscriptionsall.domain.AllSubscriptionsState

interface AllSubscriptionsView : MvpView {
    fun showState(state: AllSubscriptionsState)
    fun showSubscriptionOutdatedMessage()
    fun showErrorMessage()
}
