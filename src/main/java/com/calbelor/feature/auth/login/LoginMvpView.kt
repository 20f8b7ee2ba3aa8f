/*
 * Contract between the login screen and its presenter: the view emits ViewAction events, renders a
 * given list of ViewModel rows, starts login for a network on request and reports success, error
 * or cancellation.
 */
package com.calbelor.feature.auth.login

import android.content.Intent
import cyvatix.common.mvp.MvpView
import com.calbelor.ui.utils.auth.SocialNetworkStyle
import com.ixdelia.core.socialauth.api.SocialNetwork
import io.reactivex.Observable

interface LoginMvpView : MvpView {

    fun observeViewActions(): Observable<ViewAction>

    fun bindTo(models: List<ViewModel>)

    fun requestLogin(network: SocialNetwork)

    fun showSuccessMessage()

    fun showErrorMessage()

    fun showCancelledMessage()

    sealed class ViewModel {
        object TitleModel : ViewModel()

        data class NetworkModel(val code: String, val name: String, val style: SocialNetworkStyle) : ViewModel()

        // height counts button rows; LoginLoadingView multiplies it by the button item height.
        data class LoadingModel(val height: Int) : ViewModel()

        data class RulesModel(val eulaUrl: String) : ViewModel()
    }

    sealed class ViewAction {
        data class OnAuthRequested(val code: String) : ViewAction()
        data class OnAuthResult(val requestCode: Int, val resultCode: Int, val data: Intent?) : ViewAction()
    }
}
