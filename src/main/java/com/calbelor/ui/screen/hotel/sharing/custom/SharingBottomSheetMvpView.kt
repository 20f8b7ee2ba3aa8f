/*
 * Defines what the custom sharing sheet's view must do. It shows a list of installed apps, reports
 * each user tap as a stream of actions, and can confirm that the hotel link was copied.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.graphics.drawable.Drawable

import cyvatix.common.mvp.MvpView

import io.reactivex.Observable

interface SharingBottomSheetMvpView : MvpView {

    data class AppInfo(
        val packageName: String,
        val icon: Drawable,
        val name: CharSequence
    )

    fun bindTo(apps: List<AppInfo>)

    val viewActions: Observable<ViewAction>

    fun showHotelLinkCopiedToClipboardToast()

    sealed class ViewAction {
        object CopyToClipboardClicked : ViewAction()
        /**
         * Holds the package name of the tapped app, which the presenter uses to target its share
         * intent.
         */
        data class AppClicked(val app: String) : ViewAction()
        object MoreClicked : ViewAction()
    }
}
