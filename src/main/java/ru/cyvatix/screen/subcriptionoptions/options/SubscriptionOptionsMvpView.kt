/*
 * The same three calls as the confirmation view's contract, except that it binds a
 * SubscriptionOptionsViewModel.
 */
package ru.cyvatix.screen.subcriptionoptions.options

import com.hannesdorfmann.mosby.mvp.MvpView

interface SubscriptionOptionsMvpView : MvpView {
    fun showToastNoInternetAvailable()
    fun displayError(throwable: Throwable)
    fun bindView(viewModel: SubscriptionOptionsViewModel)
}
