/*
 * Keeps the places database in ORMLite models and refreshes it from the server. initSync must run
 * before anything else, since the models are lateinit. An update compares the server's
 * last-modified header with the stored time and downloads the places. It copies the current rows
 * into the temp model and points getDefaultDb at it, rewrites the default model, then points reads
 * back and clears temp. An error restores the stored time and sends reads back to the default
 * model.
 */
package ru.cyvatix.screen.common.repository

import android.content.Context
import cyvatix.common.util.isNotNullNorEmpty
import com.j256.ormlite.android.apptools.OpenHelperManager
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.api.places.PlacesService
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.helper.PlacesDBHelper
import ru.cyvatix.db.model.PlacesDatabaseModel
import ru.cyvatix.db.objects.DatabasePlaceData
import ru.cyvatix.db.qualifier.CyvatixDbHelper
import ru.cyvatix.db.qualifier.TmpDbHelper
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.utils.ApiUtils
import timber.log.Timber

@Singleton
class PlacesModelsRepository @Inject constructor(
    @CyvatixDbHelper private val customDbHelper: OrmLiteSqliteOpenHelper,
    @TmpDbHelper private val tmpDbHelper: OrmLiteSqliteOpenHelper,
    private val placesService: PlacesService,
    private val preferences: AppPreferences
) {

    companion object {
        /**
         * Pause in milliseconds, applied twice per update: after reads switch to temp and after
         * they switch back.
         */
        private const val DB_SWAP_TIMEOUT = 500L

        const val TAG = "PlacesModelsRepository"
    }

    lateinit var additionalAirportsModel: PlacesDatabaseModel
    private set
    private var defaultDbHelper: PlacesDBHelper? = null
    private lateinit var defaultModel: PlacesDatabaseModel
    private lateinit var tempModel: PlacesDatabaseModel
    private var useTempDatabase: Boolean = false

    /**
     * Creates the default helper only once and installs the bundled database if missing or
     * expired; a DatabaseException is only logged and leaves the models unset.
     */
    fun initSync(context: Context) {
        if (defaultDbHelper == null) {
            defaultDbHelper = PlacesDBHelper(context, preferences)
        }

        try {
            defaultDbHelper?.installDBFromAssertsIfExpiredOrNotInstalled()

            additionalAirportsModel = PlacesDatabaseModel(customDbHelper)
            defaultModel = PlacesDatabaseModel(checkNotNull(defaultDbHelper))
            tempModel = PlacesDatabaseModel(tmpDbHelper)
        } catch (e: DatabaseException) {
            Timber.tag(TAG).e(e, "Something wrong with creating/filling/updating airports db")
        }
    }

    /**
     * Releases the shared ORMLite helper only if one was created, then clears it so the next
     * initSync builds a new one.
     */
    fun release() {
        if (defaultDbHelper != null) {
            OpenHelperManager.releaseHelper()
        }
        defaultDbHelper = null
    }

    fun startPlacesUpdatingProcess(): Completable {
        val prevUpdateTime: Long = preferences.placesDBLastUpdateTime.get()
        val locale: String = LocaleUtil.getServerSupportedLocale()
        // Each step runs only if the previous one emitted, so an equal or older header time or an
        // empty place list completes without writing. The new time is stored before the download.
        return placesService
            .getPlacesHead(locale)
            .subscribeOn(Schedulers.io())
            .map { ApiUtils.getHeaderData(it, "yyyy-MM-dd'T'HH:mm:ssZ") }
            .filter { it.lastModifiedTimestamp > prevUpdateTime }
            .doOnSuccess { data -> preferences.placesDBLastUpdateTime.set(data.serverTime) }
            .flatMap { placesService.getPlaces(locale).toMaybe() }
            .filter { it.isNotEmpty() }
            .doOnSuccess { rewriteWith(tempModel, defaultModel.getAll()); useTempDatabase = true }
            .delay(DB_SWAP_TIMEOUT, TimeUnit.MILLISECONDS)
            .doOnSuccess {
                // The flag stays true if any step below throws, and is then set from whether the
                // default model ended up empty.
                preferences.placesDBInvalid.set(true)
                val updatedLocations: List<DatabasePlaceData> = it.map { it.toDatabasePlaceData() }
                rewriteWith(defaultModel, updatedLocations)
                // If the rewrite left the default model empty, the temp backup is copied back; an
                // empty backup makes rewriteWith throw and the update fail.
                if (isDefaultDbBroken())
                    rewriteWith(defaultModel, tempModel.getAll())
                preferences.placesDBInvalid.set(defaultModel.getAll().isEmpty())
                useTempDatabase = false
            }
            .delay(DB_SWAP_TIMEOUT, TimeUnit.MILLISECONDS)
            .doOnSuccess {
                tempModel.flush()
                additionalAirportsModel.flush()
            }
            .doOnError {
                handleUpdateError(prevUpdateTime)
            }
            .ignoreElement()
    }

    /**
     * Sends reads back to the default model, empties temp and restores the time stored before the
     * update began.
     */
    private fun handleUpdateError(prevUpdateTime: Long) {
        useTempDatabase = false
        tempModel.flush()
        preferences.placesDBLastUpdateTime.set(prevUpdateTime)
    }

    private fun isDefaultDbBroken() = defaultModel.getAll().isEmpty()

    /**
     * Replaces the model's contents; an empty list throws before the flush, so the model keeps its
     * old rows.
     */
    private fun rewriteWith(model: PlacesDatabaseModel, models: List<DatabasePlaceData>) {
        if (!models.isNotNullNorEmpty())
            throw RuntimeException("cant put data into database")
        model.flush()
        model.addAll(models)
    }

    /**
     * Returns the temp backup while the default model is being rewritten.
     */
    fun getDefaultDb(): PlacesDatabaseModel = when (useTempDatabase) {
        true -> tempModel
        false -> defaultModel
    }

}
