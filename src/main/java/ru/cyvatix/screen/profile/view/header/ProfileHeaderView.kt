/*
 * Contract the profile header presenter drives: the profile with its contacts flag, authorization
 * with its social network, logout progress and the offline toast.
 */
package ru.cyvatix.screen.profile.view.header

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.api.profile.entity.Profile

interface ProfileHeaderView : MvpView {
    fun showLogoutProgress()
    fun setAuthorized(authorized: Boolean, socialNetwork: String)
    fun setProfile(profile: Profile, contactsFilled: Boolean)
    fun showNoInternetToast()
}
