/*
 * Keeps airline reference data in a local database and refreshes it. Lookups read straight from
 * the database model. startUpdateAirlinesTask runs one chain on the io scheduler: read all rows,
 * seed from the bundled JSON asset if the table is empty, and skip the network unless the last
 * recorded refresh is over a day old. Otherwise it downloads, replaces the table, and stores the
 * refresh time in SharedPreferences only when the write succeeded.
 */
package ru.cyvatix.repositories.airlines

import android.content.SharedPreferences
import android.content.res.AssetManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import java.sql.SQLException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.mobileinfo.MobileInfoApi
import ru.cyvatix.api.mobileinfo.model.AirlineApiModel
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.CyvatixDbManager
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.model.AirlineDbModel
import ru.cyvatix.db.model.AirlinesDatabaseModel
import timber.log.Timber

@Singleton
class AirlinesInfoRepository @Inject constructor(
    dbManager: CyvatixDbManager,
    private val assets: AssetManager,
    private val sharedPreferences: SharedPreferences,
    private val mobileInfoService: MobileInfoApi.Service
) {

    companion object {
        /**
         * Fallback when no refresh has been recorded yet, so the first staleness check treats the
         * data as old.
         */
        private const val DEFAULT_AIRLINES_INFO_UPDATED_TIMESTAMP: Long = 1435160056000 // 2015
        private const val AIRLINES_UPDATED_TIMESTAMP_PREF = "AIRLINES_UPDATED_TIMESTAMP"
    }

    private val airlinesModel: AirlinesDatabaseModel = dbManager.airlinesDataModel
    /**
     * Starts as an empty disposable, so the first call has something to check before reassigning.
     */
    private var disposable: Disposable = Disposables.empty()

    fun getAirlineInfoList(): Single<List<AirlineDbModel>> = Single.fromCallable { getAirlineInfoSync() }

    fun getAirlineInfoSync(): List<AirlineDbModel> = airlinesModel.all

    @Throws(SQLException::class)
    fun getAirlineInfoSync(iata: String): AirlineDbModel? = airlinesModel[iata]

    fun startUpdateAirlinesTask() {
        // Cancels an in-flight update, so at most one chain runs per repository.
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
        disposable = getAirlineInfoList()
            .doOnSuccess {
                if (it.isEmpty()) {
                    // The seed write happens as a side effect; the list passed downstream is still
                    // the original empty one and is ignored.
                    writeAirlinesToDatabase(convertToDbModel(loadFromAssets()))
                }
            }
            .filter { needToUpdateDb() }
            .flatMap {
                mobileInfoService.loadAirlinesInfo(LocaleUtil.getServerSupportedLocale())
                    .map { writeAirlinesToDatabase(convertToDbModel(it)) }
                    .toMaybe()
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A failed or empty write leaves the timestamp untouched, so the next call
                // retries.
                if (it) {
                    sharedPreferences.edit()
                        .putLong(AIRLINES_UPDATED_TIMESTAMP_PREF, System.currentTimeMillis())
                        .apply()
                }
            }, { Timber.e(it) })
    }

    private fun needToUpdateDb(): Boolean {
        // True when the stored stamp is more than 86,400,000 ms old. For example, a stamp from
        // 10:00 yesterday checked at 11:00 today is 25 hours old, so it returns true.
        return System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1) >
            sharedPreferences.getLong(
                AIRLINES_UPDATED_TIMESTAMP_PREF,
                DEFAULT_AIRLINES_INFO_UPDATED_TIMESTAMP
            )
    }

    private fun convertToDbModel(models: List<AirlineApiModel>): List<AirlineDbModel> {
        return models.map {
            AirlineDbModel(
                iata = it.code,
                name = it.name,
                url = it.websiteUrl,
                phone = it.phoneNumber,
                feedback = it.feedback,
                address = it.address,
                baggage = it.baggageRulesUrl,
                animals = it.animalRulesUrl,
                checkin = it.checkinUrl,
                wiki = it.wikiUrl,
                uiColor = it.uiColor
            )
        }
    }

    private fun writeAirlinesToDatabase(newAirlines: List<AirlineDbModel>): Boolean {
        // An empty download keeps the existing rows instead of flushing them.
        if (newAirlines.isEmpty()) {
            return false
        }
        return try {
            airlinesModel.flush()
            airlinesModel.addAll(newAirlines)
            true
        } catch (e: DatabaseException) {
            false
        }
    }

    private fun loadFromAssets(): List<AirlineApiModel> {
        val jsonString = assets.open("airlines_info.json").bufferedReader().use { it.readText() }
        // A TypeToken is needed because the generic list type is erased at runtime.
        val listType = object : TypeToken<ArrayList<AirlineApiModel>>() {}.type
        return Gson().fromJson(jsonString, listType)
    }
}
