/*
 * Keeps the signed-in user's state in SharedPreferences with in-memory copies. Most properties are
 * read once at construction and then served from backing fields, while setters and save methods
 * update the field and write through with apply(). A change to authStatus is announced on the
 * shared event bus and through a BehaviorRelay that observeAuthStatus exposes, and saveProfile
 * posts a profile-updated event. logout resets every field and removes the stored profile keys.
 */
package ru.cyvatix.repositories.profile

import android.content.SharedPreferences
import cyvatix.common.ui.util.getNotNullString
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable
import ru.cyvatix.BusProvider
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.otto_events.profile.ProfileDataUpdatedEvent

class ProfileStorage(private val prefs: SharedPreferences) {

    private val eventBus: BusProvider = BusProvider.getInstance()
    private val authStatusRelay: BehaviorRelay<Int> = BehaviorRelay.create()

    private var _socialNetwork: String = prefs.getNotNullString(PREF_SOCIAL_NETWORK, "")
    var socialNetwork: String
        get() = _socialNetwork
        set(value) {
            _socialNetwork = value
            prefs.edit().putString(PREF_SOCIAL_NETWORK, _socialNetwork).apply()
        }

    fun observeAuthStatus(): Observable<Int> {
        // hide() hands the relay out as a plain Observable, so callers cannot push values; a new
        // subscriber gets the latest status at once.
        return authStatusRelay.hide()
    }

    /**
     * The default 1 is the same value that logout writes; isLoggedIn treats only 0 as signed in.
     */
    private var _authStatus: Int = prefs.getInt(PREF_AUTH_STATUS, 1)

    var authStatus: Int
        get() = _authStatus
        set(value) {
            _authStatus = value
            prefs.edit().putInt(PREF_AUTH_STATUS, value).apply()
            eventBus.post(AuthStatusChangedEvent(value))
            authStatusRelay.accept(_authStatus)
        }

    private var _jwtToken: String = prefs.getNotNullString(PREF_JWT_TOKEN, "")
    var jwtToken: String
        get() = _jwtToken
        private set(value) {
            _jwtToken = value
        }

    private var _profile = Profile(
        userId = prefs.getNotNullString(PREF_USER_ID, ""),
        name = prefs.getString(PREF_USER_NAME, null),
        photo = prefs.getString(PREF_USER_PHOTO_URL, null),
        isFirstLogin = prefs.getBoolean(PREF_USER_IS_FIRST_LOGIN, false)
    )

    var profile: Profile
        get() = _profile
        private set(value) {
            _profile = value
        }

    /**
     * True until [onFirstLaunch] or [logout] marks the user as not old.
     */
    val isOldUser: Boolean
        get() = prefs.getBoolean(PREF_OLD_USER, true)

    val isLoggedIn: Boolean
        get() = authStatus == 0

    /**
     * Runs after the fields above are initialised, which the authStatus setter needs. On a fresh
     * install isOldUser reads its default true, so the status becomes 2 and is persisted and
     * posted unless onFirstLaunch or logout has stored false. In that case the relay receives the
     * value twice, once from the setter and once from the next line.
     */
    init {
        if (isOldUser) authStatus = 2
        authStatusRelay.accept(authStatus)
    }

    fun onFirstLaunch() {
        prefs.edit().putBoolean(PREF_OLD_USER, false).apply()
    }

    fun logout() {
        authStatus = 1
        socialNetwork = ""
        // The private setter changes only memory; the stored token is deleted by the remove call
        // below.
        jwtToken = ""
        profile = Profile()
        prefs.edit()
            .remove(PREF_JWT_TOKEN)
            .remove(PREF_USER_ID)
            .remove(PREF_USER_NAME)
            .remove(PREF_USER_PHOTO_URL)
            .remove(PREF_USER_IS_FIRST_LOGIN)
            .putBoolean(PREF_OLD_USER, false)
            .apply()
    }

    fun saveJwtToken(jwt: String) {
        jwtToken = jwt
        prefs.edit().putString(PREF_JWT_TOKEN, jwtToken).apply()
    }

    /**
     * Writes only to preferences and not to profile, so getUserId returns the new id while
     * profile.userId keeps the old one until saveProfile runs or the class is constructed again.
     */
    fun saveUserId(userId: String) {
        prefs.edit().putString(PREF_USER_ID, userId).apply()
    }

    fun getUserId(): String {
        return prefs.getNotNullString(PREF_USER_ID, "")
    }

    fun saveProfile(profile: Profile) {
        this.profile = profile
        prefs.edit()
            .putString(PREF_USER_ID, profile.userId)
            .putString(PREF_USER_NAME, profile.name)
            .putString(PREF_USER_PHOTO_URL, profile.photo)
            .putBoolean(PREF_USER_IS_FIRST_LOGIN, profile.isFirstLogin)
            .apply()
        eventBus.post(ProfileDataUpdatedEvent())
    }

    companion object {
        const val PREF_JWT_TOKEN = "pref_jwt_token"
        const val PREF_USER_ID = "profile_user_id"
        const val PREF_USER_NAME = "profile_user_name"
        const val PREF_USER_PHOTO_URL = "profile_user_photo_url"
        const val PREF_USER_IS_FIRST_LOGIN = "profile_user_is_first_login"
        const val PREF_AUTH_STATUS = "pref_auth_status"
        const val PREF_SOCIAL_NETWORK = "pref_social_network"
        const val PREF_OLD_USER = "is_old_user"
    }
}
