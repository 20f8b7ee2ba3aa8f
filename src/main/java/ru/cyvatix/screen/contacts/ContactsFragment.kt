/*
 * Shows the user's email and phone contacts and lets them be edited. When the view is created, the
 * ContactsView is filled from locally stored settings. The fragment then fetches user settings
 * from the server in the background, stores them locally and refills the view on the main thread.
 * On save, changed contacts are written locally at once and sent to the server in the background,
 * and then the screen goes back.
 */
package ru.cyvatix.screen.contacts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import cyvatix.common.ui.util.MonkeySafeClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.extentions.clearFocusHack
import timber.log.Timber

class ContactsFragment : BaseFragment() {

    /**
     * Baseline of the values last shown in the view. It is compared with the view's data on save,
     * and updateContactsData must set it before any save.
     */
    private lateinit var initialContactsData: ContactsViewModel

    @Inject
    lateinit var profileInteractor: ProfileInteractor

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var profileStorage: ProfileStorage

    @Inject
    lateinit var settingsRepository: SettingsRepository

    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated reads profileStorage and the
        // repositories.
        appComponent().inject(this)
        retainInstance = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(profileStorage.profile.name)
        requireView().findViewById<Button>(R.id.btnSave).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                onSaveContactsClicked()
            }
        })
        // Cached values are shown first so the screen fills at once; the server sync then
        // overwrites them.
        updateContactsData()
        syncContactsWithServer()
    }

    override fun onDestroyView() {
        view?.clearFocusHack()
        // clear() drops a pending sync so its callback cannot call requireView on a destroyed
        // view, and the container stays reusable for the next view.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun onSaveContactsClicked() {
        requireView().findViewById<ContactsView>(R.id.vContacts).clearFocusHack()
        try {
            // The catch below treats an IllegalArgumentException from here as invalid input.
            val contactsData = requireView().findViewById<ContactsView>(R.id.vContacts).retrieveFilledData()

            // When equals reports the data unchanged, nothing is saved, but the screen still
            // closes.
            if (initialContactsData != contactsData) {
                saveContacts(email = contactsData.email, phoneNumber = contactsData.phone)
            }
            // Reached only when the input is valid, whether or not anything was saved.
            activity?.onBackPressed()
        } catch (err: IllegalArgumentException) {
            // invalid input: stay on this screen
        }
    }

    private fun syncContactsWithServer() {
        profileRepository.requestUserSettings()
            .doOnSuccess { userSettings ->
                settingsRepository.updateContacts(userSettings.email, userSettings.phoneNumber)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ updateContactsData() }, { Timber.e(it) })
            .addTo(compositeDisposable)
    }

    private fun updateContactsData() {
        // get data from local storage, they had been stored by syncContactsWithServer()
        val email = settingsRepository.email ?: ""
        val phoneNumber = settingsRepository.phoneNumber ?: ""
        // Reset after every sync, so a later save compares against the server's values.
        initialContactsData = ContactsViewModel(email, phoneNumber)
        requireView().findViewById<ContactsView>(R.id.vContacts).setData(initialContactsData)
    }

    /**
     * This subscription is not added to compositeDisposable, so the server update continues after
     * the screen closes. Its result is discarded, which is why the lint warning is suppressed.
     */
    @SuppressLint("CheckResult")
    private fun saveContacts(email: String, phoneNumber: String) {
        // update contacts in local storage instantly
        settingsRepository.updateContacts(email = email, phoneNumber = phoneNumber)
        // save contacts on the server in the background
        profileRepository.updateContacts(email = email, phoneNumber = phoneNumber)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = { Timber.e(it) }
            )
    }
}
