/*
 * Lets the profile presenter rebuild the current screen for the given authorization state.
 */
package ru.cyvatix.screen.profile.view

import com.hannesdorfmann.mosby.mvp.MvpView

interface ProfileView : MvpView {
    fun updateCurrentScreen(authorized: Boolean)
}
