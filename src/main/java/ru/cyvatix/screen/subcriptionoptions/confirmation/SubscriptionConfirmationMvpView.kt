/*
 * Contract a Mosby presenter drives on the confirmation screen: bind its view model, report an
 * error, or warn that there is no connection.
 */
package ru.cyvatix.screen.subcriptionoptions.confirmation

import com.hannesdorfmann.mosby.mvp.MvpView

interface SubscriptionConfirmationMvpView : MvpView {
    fun showToastNoInternetAvailable()
    fun displayError(throwable: Throwable)
    fun bindView(viewModel: SubscriptionConfirmationViewModel)
}
