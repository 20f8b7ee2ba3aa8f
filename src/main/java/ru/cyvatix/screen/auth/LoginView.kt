/*
 * Contract of the login screen: toasts for no connection, success and cancel, a progress bar with
 * optional animation, and short and full lists of sign-in variants.
 */
package ru.cyvatix.screen.auth

import com.hannesdorfmann.mosby.mvp.MvpView

interface LoginView : MvpView {
    fun showNoInternetToast()
    fun showLoginSuccessToast()
    fun showLoginWasCancelledToast()
    fun showProgressBar(animate: Boolean)
    fun hideProgressBar(animate: Boolean)
    fun setUpShortAuthVariants(authVariants: List<String>)
    fun setUpFullAuthVariants(authVariants: List<String>)
}
