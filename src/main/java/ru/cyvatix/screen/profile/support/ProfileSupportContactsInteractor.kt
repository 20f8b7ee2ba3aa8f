/*
 * Tracks which support contact method was used last and keeps that choice for one hour.
 * requestModel uses combineLatest to join the social contacts stream with the stored (code,
 * timestamp) history into a ProfileSupportModel. saveLastUsedSupportMethod writes that history.
 * The stream and getRecentUsedSupportMethodCode both pass the history through checkIsHistoryValid,
 * which returns the code, or removes the history and returns an empty string once it has expired.
 */
package ru.cyvatix.screen.profile.support

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.support_contacts.SupportContactsInteractor
import ru.cyvatix.repositories.support_contacts.model.SupportContact
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ProfileSupportContactsInteractor @Inject constructor(
    private val socialContactsInteractor: SupportContactsInteractor,
    private val appPreferences: AppPreferences
) {

    companion object {
        /**
         * One hour, which is 3,600,000 ms.
         */
        private val BUTTONS_ACTIVATION_DELAY = TimeUnit.HOURS.toMillis(1L)
    }

    /**
     * combineLatest emits only after both sources have emitted, and then emits again whenever
     * either one does.
     */
    fun requestModel(): Observable<ProfileSupportModel> =
        Observable.combineLatest(
            socialContactsInteractor.getSupportSocialContacts(),
            appPreferences.supportCallHistory.asObservable(),
            BiFunction { contacts: List<SupportContact>, supportCallHistory: Pair<String, Long> ->
                ProfileSupportModel(
                    supportContacts = contacts,
                    recentUsedContactMethod = checkIsHistoryValid(supportCallHistory)
                )
            }
        )

    fun saveLastUsedSupportMethod(contact: SupportContact) {
        appPreferences.supportCallHistory.set(contact.code to System.currentTimeMillis())
    }

    fun getRecentUsedSupportMethodCode(): String {
        return checkIsHistoryValid(appPreferences.supportCallHistory.get())
    }

    fun getTimeUntilActivateButtons(): Long {
        // The result goes negative once the hour is over. For example, a method saved at
        // t=1,000,000 and read at t=2,000,000 gives 2,600,000 ms.
        return appPreferences.supportCallHistory.get().second + BUTTONS_ACTIVATION_DELAY - System.currentTimeMillis()
    }

    private fun checkIsHistoryValid(history: Pair<String, Long>): String {
        val (method, time) = history
        // For example, a method saved 30 minutes ago returns its code, while one saved 61 minutes
        // ago falls to the else branch.
        return if (System.currentTimeMillis() - time < BUTTONS_ACTIVATION_DELAY) method
        else {
            // Reading the history has a side effect here: an expired entry is removed from
            // preferences, not just ignored.
            appPreferences.supportCallHistory.remove()
            ""
        }
    }

}
