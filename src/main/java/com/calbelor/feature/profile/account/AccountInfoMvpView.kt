/*
 * Defines the contract between the account-info screen and its presenter: the presenter sends rows
 * as ViewModel values to bindTo, and the view reports taps as ViewAction values through
 * observeViewActions. GdprModel has three states for a report request, and Result carries a
 * fileId. The presenter can also call startIntent to launch an Intent and showGdprError to show a
 * failure.
 */
package com.calbelor.feature.profile.account

import android.content.Intent
import cyvatix.common.mvp.MvpView
import com.calbelor.ui.view.avatar.ProfileAvatarViewModel
import io.reactivex.Observable

interface AccountInfoMvpView : MvpView {
    /**
     * Each subtype describes one row, and each item view implements ItemView for exactly one
     * subtype, such as LogoutModel.
     */
    sealed class ViewModel {
        data class AvatarModel(val avatarViewModel: ProfileAvatarViewModel) : ViewModel()

        sealed class GdprModel : ViewModel() {
            object Initial : GdprModel()
            data class Progress(val retryAvailable: Boolean) : GdprModel()
            data class Result(val fileId: String) : GdprModel()
        }

        data class SectionTitleModel(val text: String) : ViewModel()
        object LogoutModel : ViewModel()
        object DeleteAccountModel : ViewModel()
    }

    sealed class ViewAction {
        object RequestGdprReportClicked : ViewAction()
        object RestartGdprReportClicked : ViewAction()
        data class DownloadGdprReportClicked(val fileId: String) : ViewAction()
        object LogoutClicked : ViewAction()
        object DeleteAccountClicked : ViewAction()
    }

    fun observeViewActions(): Observable<ViewAction>

    /**
     * Receives the whole list of rows to render in order.
     */
    fun bindTo(models: List<ViewModel>)

    fun startIntent(intent: Intent)

    fun showGdprError()
}
