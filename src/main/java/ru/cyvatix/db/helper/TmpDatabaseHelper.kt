/*
 * Creates a scratch SQLite database holding the DatabasePlaceData table through OrmLite. Both
 * onCreate and onUpgrade run createTableIfNotExists for each registered class, logging and
 * swallowing any SQLException so that one failing table does not stop the others. onUpgrade then
 * calls onCreate, which repeats the same pass; that second pass changes nothing for tables that
 * already exist.
 */
package ru.cyvatix.db.helper

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import java.sql.SQLException
import ru.cyvatix.db.objects.DatabasePlaceData
import ru.cyvatix.utils.Log
import timber.log.Timber

/**
 * Database helper which creates and upgrades the tmp places database
 */
class TmpDatabaseHelper(context: Context) : OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /**
     * This list holds the table classes that both lifecycle callbacks iterate over. It is filled
     * once in init.
     */
    private val tables = ArrayList<Class<*>>()

    init {
        tables.add(DatabasePlaceData::class.java)
    }

    override fun onCreate(sqliteDatabase: SQLiteDatabase, connectionSource: ConnectionSource) {
        Log.d(CYVATIX_DB_HELPER_TAG, "cyvatix tmp db onCreate")
        for (clazz in tables) {
            try {
                TableUtils.createTableIfNotExists(connectionSource, clazz)
            } catch (sqle: SQLException) {
                Log.e(CYVATIX_DB_HELPER_TAG, sqle.message)
            }
        }
    }

    override fun onUpgrade(sqliteDatabase: SQLiteDatabase, connectionSource: ConnectionSource, oldVer: Int, newVer: Int) {
        Log.d(CYVATIX_DB_HELPER_TAG, "cyvatix tmp db onUpgrade")
        for (clazz in tables) {
            try {
                // Tables are never dropped here, so rows survive a version change, and an existing
                // table keeps its old columns.
                TableUtils.createTableIfNotExists(connectionSource, clazz)
            } catch (e: SQLException) {
                Log.e(CYVATIX_DB_HELPER_TAG, e.message)
                Timber.e(e)
            }
        }
        onCreate(sqliteDatabase, connectionSource)
    }

    companion object {

        private const val CYVATIX_DB_HELPER_TAG = "cyvatix tmp helper"
        private const val DATABASE_NAME = "cyvatix_tmp.sqlite"
        private const val DATABASE_VERSION = 20180406
    }
}
