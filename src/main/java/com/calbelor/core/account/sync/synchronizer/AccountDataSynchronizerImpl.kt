/*
 * Keeps the local profile preferences and the server account settings in step, in both directions.
 * `startSync` pulls the server settings once if the user is already authorized and writes them
 * into the preferences. It then merges the change streams of four preferences into partial
 * `AccountSettings` objects and pushes each one to the server. The `blockActualize` flag is shared
 * by the write path and the push filter, so that values just received from the server are not sent
 * straight back.
 */
package com.calbelor.core.account.sync.synchronizer

import android.annotation.SuppressLint
import com.calbelor.api.AccountApi
import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.DisplayPricesMode
import com.calbelor.api.model.UnitSystem
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.utils.rx.RxSchedulers
import io.pritavia.typedvalue.TypedValue
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.ixdelia.utils.distance.UnitSystem as DistanceUnitSystem

@Singleton
internal class AccountDataSynchronizerImpl @Inject constructor(
    private val accountApi: AccountApi,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers
) : AccountDataSynchronizer {

    // Set while server values are written locally, so they are not sent back to the server
    private val blockActualize = AtomicBoolean(false)

    @SuppressLint("CheckResult")
    override fun startSync() {
        // The initial pull happens only if the user is authorized at this moment. The push stream
        // below is subscribed either way, but its filter drops every change while the user is not
        // authorized.
        if (profilePreferences.authState.get() is AuthState.Authorized) {
            synchronizeInitialAccountSettings()
                .subscribeBy(
                    onError = { Timber.e(it) }
                )
        }

        // The filter reads the auth state and the flag for each emission, not once at
        // subscription. `flatMapCompletable` runs pushes concurrently, and a failed push ends the
        // merged stream, so no later changes are sent.
        Observable
            .merge(
                listOf(
                    profilePreferences.currency
                        .observeSetting { AccountSettings(currency = it) },
                    profilePreferences.showDormitoryRoomsAndSharedBathrooms
                        .observeSetting { AccountSettings(dormitoryAndSharedBathroomsEnabled = it) },
                    profilePreferences.totalPricePerNight
                        .observeSetting {
                            // Only the changed setting is passed, so each push carries a single
                            // field. `true` maps to `PER_NIGHT`, and `updateProfilePreferences`
                            // applies the reverse mapping.
                            AccountSettings(
                                displayPricesMode = if (it) DisplayPricesMode.PER_NIGHT else DisplayPricesMode.PER_STAY
                            )
                        },
                    profilePreferences.unitSystem
                        .observeSetting {
                            AccountSettings(
                                unitSystem = if (it == DistanceUnitSystem.METRIC) UnitSystem.METRIC else UnitSystem.NON_METRIC
                            )
                        }
                )
            )
            .filter { profilePreferences.authState.get() is AuthState.Authorized && !blockActualize.get() }
            .flatMapCompletable { accountSettings -> accountApi.actualizeAccountSettings(accountSettings) }
            .subscribeOn(rxSchedulers.io())
            .subscribeBy(
                onError = { Timber.e(it) }
            )
    }

    /**
     * The preference writes run inside `fromCallable`, so the returned Completable completes only
     * after every present field has been stored.
     */
    override fun synchronizeInitialAccountSettings(): Completable =
        accountApi.accountSettings()
            .subscribeOn(rxSchedulers.io())
            .flatMapCompletable { accountSettings ->
                Completable.fromCallable { updateProfilePreferences(accountSettings) }
            }

    /**
     * `skip(1)` drops the first emitted value, and `distinctUntilChanged` drops repeats. For
     * example, emissions A, B, B produce one `AccountSettings` built from B.
     */
    private fun <T> TypedValue<T>.observeSetting(mapper: (T) -> AccountSettings): Observable<AccountSettings> =
        asObservable()
            .skip(1L)
            .distinctUntilChanged()
            .map { mapper(it) }

    private fun updateProfilePreferences(accountSettings: AccountSettings) {
        // The flag is raised before any write, so change emissions caused by these writes fail the
        // filter in `startSync`.
        blockActualize.set(true)

        // A null field from the server leaves the matching local preference unchanged.
        accountSettings.currency?.also {
            profilePreferences.currency.set(it)
        }
        accountSettings.dormitoryAndSharedBathroomsEnabled?.also {
            profilePreferences.showDormitoryRoomsAndSharedBathrooms.set(it)
        }
        accountSettings.displayPricesMode?.also {
            profilePreferences.totalPricePerNight.set(
                when (it) {
                    DisplayPricesMode.PER_NIGHT -> true
                    DisplayPricesMode.PER_STAY -> false
                }
            )
        }
        accountSettings.unitSystem?.also {
            profilePreferences.unitSystem.set(
                when (it) {
                    UnitSystem.METRIC -> DistanceUnitSystem.METRIC
                    UnitSystem.NON_METRIC -> DistanceUnitSystem.NON_METRIC
                }
            )
        }

        // The flag is cleared after the writes, so later local changes are pushed again.
        blockActualize.set(false)
    }
}
