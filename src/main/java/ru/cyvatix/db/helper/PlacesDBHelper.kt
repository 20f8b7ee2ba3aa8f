/*
 * Keeps a language-specific places database, opened from app assets, in step with what preferences
 * record as installed. The asset name comes from replacing <L> in ASSET_NAME with dbLanguage, so
 * "ru" gives databases/cyvatix_ru.places. installDBFromAssertsIfExpiredOrNotInstalled compares the
 * stored version, language and invalid flag with the current ones and also checks that the file
 * opens. On any mismatch or failure it deletes the file, reopens the database through
 * writableDatabase, and records the new state in prefs.
 */
package ru.cyvatix.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import java.io.File
import java.sql.SQLException
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.objects.DatabasePlaceData
import ru.cyvatix.preferences.AppPreferences
import timber.log.Timber

class PlacesDBHelper(
        private val context: Context,
        private val prefs: AppPreferences,
        private val dbLanguage: String = LocaleUtil.databaseLanguage
) : AssetsDatabaseHelper(context, context, DB_NAME, ASSET_NAME.replace("<L>", dbLanguage), 1) {

    companion object {
        private const val TAG = "PlacesDBHelper"

        const val DB_NAME = "cyvatix.places"
        private const val ASSET_NAME = "databases/cyvatix_" + "<L>" + ".places"
        /**
         * Compared with prefs.placesDBVersion, so changing it forces a reinstall on the next
         * check. It is separate from the version 1 passed to the parent constructor.
         */
        private const val DB_VERSION = 20180406
    }

    fun installDBFromAssertsIfExpiredOrNotInstalled() {
        val placesDBVersion: Int = prefs.placesDBVersion.get()
        val placesDBLanguage: String = prefs.placesDBLanguage.get()
        val placesDBInvalid: Boolean = prefs.placesDBInvalid.get()

        // Any one of a version change, a language change or the invalid flag is enough to discard
        // the existing file.
        val removeOldDb = placesDBVersion != DB_VERSION
                || dbLanguage != placesDBLanguage
                || placesDBInvalid

        val dbNotInstalled = !checkDBExistsAndReadable()

        if (removeOldDb || dbNotInstalled) {
            dropDatabase()
            // Reading the property opens the database after the delete. Prefs are written only
            // after it returns, so an exception here leaves the recorded version and language
            // unchanged.
            writableDatabase
            updateDbVersionInPrefs()

            prefs.placesDBInvalid.set(false)
        }
    }

    override fun onCreate(db: SQLiteDatabase, source: ConnectionSource) {
        try {
            TableUtils.createTable(connectionSource, DatabasePlaceData::class.java)
        } catch (e: SQLException) {
            Timber.tag(TAG).d(e, " Can't create database")
            throw RuntimeException(e)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, source: ConnectionSource, oldVer: Int, newVer: Int) {
        try {
            // Dropping and recreating the table discards all of its existing rows.
            TableUtils.dropTable<DatabasePlaceData, Int>(source, DatabasePlaceData::class.java, true)
            onCreate(db, source)
        } catch (e: SQLException) {
            Timber.tag(TAG).d(e, "Can't drop databases")
            throw RuntimeException(e)
        }
    }

    private fun updateDbVersionInPrefs() {
        prefs.placesDBVersion.set(DB_VERSION)
        prefs.placesDBLanguage.set(dbLanguage)
    }

    private fun dropDatabase() {
        // The file is removed directly and then through deleteDatabase, which also removes
        // SQLite's side files such as the journal.
        context.getDatabasePath(DB_NAME).delete()
        context.deleteDatabase(DB_NAME)
    }

    private fun checkDBExistsAndReadable(): Boolean {
        val checkDB: SQLiteDatabase?
        val path: File = context.getDatabasePath(DB_NAME)
        if (!path.exists()) {
            return false
        }

        try {
            // A read-only open confirms the file is a usable SQLite database; an SQLiteException
            // counts as not installed.
            checkDB = SQLiteDatabase.openDatabase(path.toString(), null, SQLiteDatabase.OPEN_READONLY)
            checkDB?.close()
        } catch (e: SQLiteException) {
            return false
        }
        return true
    }
}
