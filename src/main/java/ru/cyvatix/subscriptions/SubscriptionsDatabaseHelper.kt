/*
 * Opens the subscriptions SQLite database at version 2 and creates its tables through ORMLite.
 * Table classes are registered in the tables list at construction, before onCreate walks that
 * list. An upgrade from version 1 to 2 drops the subscriptions table and recreates it, discarding
 * the stored rows.
 */
package ru.cyvatix.subscriptions

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel
import timber.log.Timber
import java.sql.SQLException

class SubscriptionsDatabaseHelper(context: Context) : OrmLiteSqliteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    private val tables: MutableList<Class<*>> = ArrayList()

    init {
        tables.add(FlexibleSubscriptionDatabaseModel::class.java)
    }

    override fun onCreate(database: SQLiteDatabase?, connectionSource: ConnectionSource?) {
        for (c in tables) {
            try {
                // A creation error is logged and skipped, so one failing table does not stop the
                // remaining ones.
                TableUtils.createTableIfNotExists(connectionSource, c)
            } catch (e: SQLException) {
                Timber.e(e)
            }
        }
    }

    override fun onUpgrade(database: SQLiteDatabase?, connectionSource: ConnectionSource?, oldVersion: Int, newVersion: Int) {
        // Any other pair of versions leaves the schema untouched.
        if (oldVersion == 1 && newVersion == 2) {
            try {
                // ignoreErrors is true, so a missing table does not make the drop fail.
                TableUtils.dropTable<FlexibleSubscriptionDatabaseModel, String>(connectionSource, FlexibleSubscriptionDatabaseModel::class.java, true)
                onCreate(database, connectionSource)
            } catch (e: SQLException) {
                Timber.e(e)
                throw RuntimeException(e)
            }
        }
    }

    companion object {
        const val DATABASE_VERSION = 2
        const val DATABASE_NAME = "subscriptions.sqlite"
    }
}
