/*
 * Screen contract through which the presenter sets the displayed app name.
 */
package ru.cyvatix.screen.appinfo

import com.hannesdorfmann.mosby.mvp.MvpView

interface AppInfoView : MvpView {
    fun setAppName(appName: String)
}
