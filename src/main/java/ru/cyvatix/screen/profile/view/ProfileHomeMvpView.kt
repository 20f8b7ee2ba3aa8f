/*
 * Contract for the profile home screen: the presenter switches it between the saved documents
 * list, stubs for empty, unauthorized or unregistered users, the contact-us form, profile info and
 * logout progress.
 */
package ru.cyvatix.screen.profile.view

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.support_contacts.model.SupportContact
import ru.cyvatix.screen.profile.support.ProfileSupportModel

interface ProfileHomeMvpView : MvpView {
    fun setDocuments(documents: List<PersonalInfo>)
    fun showEmptyDocumentsView()
    fun showUserNotAuthorizedView()
    fun showUserNotRegisteredView()
    fun hideStubViews()
    fun hideDocuments()
    fun showDocuments()
    fun initContactUsForm(isSupportEnabled: Boolean, isFaqEnabled: Boolean, supportModel: ProfileSupportModel)
    fun makeOtherContactButtonsInactive(contact: SupportContact)
    fun activateAllContactsButtons()
    /**
     * name and avatarUrl may be null; socialNetwork may not.
     */
    fun showProfileInfo(name: String?, avatarUrl: String?, socialNetwork: String, contactsFilled: Boolean)
    fun showNoInternetToast()
    fun showLogoutProgress()
    fun hideLogoutProgress()
    fun setAuthorized(authorized: Boolean)
}
