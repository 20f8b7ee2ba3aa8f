/*
 * Declares the contract for the profile screen's view. The view renders a list of profile items,
 * shows a notice that search preferences changed, opens the store or a feedback email, and reports
 * every user interaction as a ViewAction stream.
 */
package com.calbelor.feature.profile.main

import android.content.Intent
import cyvatix.common.mvp.MvpView
import io.reactivex.Observable

interface ProfileMvpView : MvpView {

  data class ProfileViewModel(
    val items: List<ProfileItemModel>
  )

  /**
   * A closed set of user interactions. The three object cases carry no data, while the item-click
   * cases carry the clicked item model so the handler knows which row was tapped.
   */
  sealed class ViewAction {
    object OnLoginClicked : ViewAction()
    object OnProfileSettingsClicked : ViewAction()
    object OnRestartSearchRequested : ViewAction()
    data class OnPreferenceItemClicked(
      val item: ProfileItemModel.PreferenceItemModel
    ) : ViewAction()

    data class OnCheckablePreferenceItemClicked(
      val item: ProfileItemModel.CheckablePreferenceItemModel
    ) : ViewAction()

    data class OnActionButtonItemClicked(
      val item: ProfileItemModel.ActionButtonItemModel
    ) : ViewAction()
  }

  fun bindTo(viewModel: ProfileViewModel)
  fun showSearchPrefsChangedNotification()
  fun toGooglePlay()
  fun sendFeedbackEmail(intent: Intent)

  /**
   * Consumers subscribe here to receive ViewAction events raised by the screen.
   */
  fun viewActions(): Observable<ViewAction>
}
