/*
 * Sends the server a relation between the stored user token and the one returned by generateToken.
 * The new token is saved in SharedPreferences only after the request succeeds, so the same
 * relation is not sent twice.
 */
package ru.cyvatix.screen.initial

import android.content.SharedPreferences

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.api.ApiPathProvider
import ru.cyvatix.api.mobiletracking.MobileTrackingService
import ru.cyvatix.api.mobiletracking.params.TokenRelationParams
import ru.cyvatix.core.identification.UserIdentificationPrefs

import timber.log.Timber

class TokenRelationsInteractor @Inject constructor(
	private val apiPathProvider: ApiPathProvider,
	private val mobileTrackingService: MobileTrackingService,
	private val userIdentificationPrefs: UserIdentificationPrefs,
	private val preferences: SharedPreferences
) {

	fun makeTokenRelations() {
		val currentToken = userIdentificationPrefs.token
		val previousMadeTokenRelationFor = preferences.getString(CURRENT_TOKEN, "")
		val newToken = userIdentificationPrefs.generateToken()
		// The empty default means no relation has been saved yet. A match means this new token was
		// already reported.
		if (!previousMadeTokenRelationFor.isNullOrEmpty() && newToken == previousMadeTokenRelationFor) {
			return
		}
		// When both tokens are equal there is nothing to relate, so no request is made.
		if (newToken != currentToken) {
			val params = TokenRelationParams(currentToken, newToken)
			// On failure the error is only logged and nothing is saved, so the next call tries
			// again.
			mobileTrackingService
				.makeTokenRelation(apiPathProvider.applicationPath, params)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe({ preferences.edit().putString(CURRENT_TOKEN, newToken).apply() }, { e -> Timber.e(e) })
		}
	}

	companion object {
		const val CURRENT_TOKEN = "current_token"
	}
}
