/*
 * Keeps a local database table of partner records and refreshes it from the mobile info API when
 * more than a day has passed since the last recorded update. startUpdatePartnersTask reads all
 * rows and seeds the table from a bundled JSON asset if it is empty. When an update is due, it
 * downloads partners for the server-supported locale and replaces the table contents. A successful
 * write stores the current time in shared preferences, which needToUpdateDb then checks.
 */
package ru.cyvatix.repositories.partners

import android.content.SharedPreferences
import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.sql.SQLException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.PartnerApiModel
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.objects.PartnerDbModel
import timber.log.Timber

@Singleton
class PartnersInfoRepository @Inject constructor(
    private val sharedPreferences: SharedPreferences,
    private val mobileInfoService: MobileInfoApi.Service,
    private val assets: AssetManager,
    dbManager: CyvatixDbManager
) {

    companion object {
        private const val PARTNERS_UPDATED_TIMESTAMP_PREF =
            "PARTNERS_UPDATED_TIMESTAMP"
        /**
         * Used by needToUpdateDb when no update time has been stored yet.
         */
        private const val DEFAULT_PARTNERS_INFO_UPDATED_TIMESTAMP = 1435160056000L
    }

    private val partnersModel = dbManager.getPartnersDatabaseModel()
    /**
     * Replaced by each startUpdatePartnersTask call with the new update chain.
     */
    private var disposable = Disposables.empty()

    fun getPartnersInfoList(): Single<List<PartnerDbModel>> {
        // partnersModel.all is read when this method is called, not on subscription, so it runs on
        // the caller's thread despite the later subscribeOn(io).
        return Single.just(partnersModel.all)
    }

    @Throws(SQLException::class, DatabaseException::class)
    fun getPartnerInfoSync(gateId: String) = partnersModel[gateId]

    /**
     * Forces partners info local DB to update if needed
     */
    fun startUpdatePartnersTask() {
        // Cancels the previous update chain before starting another, so at most one chain is held
        // here.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }

        disposable = getPartnersInfoList()
            .doOnSuccess { partners ->
                if (partners.isEmpty()) {
                    // Seeding happens whether or not an update is due, so an empty table gets
                    // asset data before any network call.
                    writePartnersToDatabase(parntersFromAssets())
                }
            }
            .filter { needToUpdateDb() }
            .flatMap {
                mobileInfoService
                    .loadPartnersInfo(LocaleUtil.getServerSupportedLocale())
                    .map { writePartnersToDatabase(it) }
                    .toMaybe()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updated ->
                    if (updated) {
                        sharedPreferences.edit()
                            .putLong(PARTNERS_UPDATED_TIMESTAMP_PREF, System.currentTimeMillis())
                            .apply()
                    }
                },
                { Timber.e(it) }
            )
    }

    private fun needToUpdateDb(): Boolean {
        // An update is due once the stored time is more than 24 hours old; for example, stored at
        // 10:00 yesterday means due after 10:00 today.
        return System.currentTimeMillis() -
                TimeUnit.DAYS.toMillis(1) > sharedPreferences.getLong(
            PARTNERS_UPDATED_TIMESTAMP_PREF,
            DEFAULT_PARTNERS_INFO_UPDATED_TIMESTAMP
        )
    }

    private fun writePartnersToDatabase(response: List<PartnerApiModel>): Boolean {
        if (response.isEmpty()) {
            return false
        }

        @Suppress("TooGenericExceptionCaught")
        return try {
            val list = response.filter { it.isValid() }.convertToDbModel()
            // Invalid entries are already filtered out, and clearing the table first makes the
            // response replace all earlier rows.
            partnersModel.flush()
            partnersModel.addAll(list)
            true
        } catch (e: DatabaseException) {
            // Only DatabaseException is turned into false; other exceptions propagate to the
            // subscriber's error handler.
            false
        }
    }

    private fun List<PartnerApiModel>.convertToDbModel(): List<PartnerDbModel> {
        return map { partner ->
            PartnerDbModel(
                null,
                partner.id,
                partner.label,
                partner.phoneNumbers?.joinToString(";"),
                partner.emails?.joinToString(";"),
                partner.helplink,
                partner.workingHours
            )
        }
    }

    private fun parntersFromAssets(): List<PartnerApiModel> {
        // The asset must hold a JSON array of partner objects.
        return assets.open("partners_info.json").bufferedReader().use { it.readText() }
            .let { Gson().fromJson(it, object : TypeToken<ArrayList<PartnerApiModel>>() {}.type) }
    }
}
