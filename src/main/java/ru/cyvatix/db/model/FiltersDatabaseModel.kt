/*
 * Reads, writes and deletes filter snapshots keyed by the direction_id column, through the dao
 * inherited from CommonDatabaseModel. saveFilters first calls getSavedFilters and then updates the
 * found row or creates a new one. Each method converts SQLException into DatabaseException.
 */
package ru.cyvatix.db.model

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import java.sql.SQLException
import javax.inject.Inject
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.objects.FiltersDatabaseObject
import ru.cyvatix.db.objects.FiltersDatabaseObject.Companion.COLUMN_DIRECTION_ID
import ru.cyvatix.db.qualifier.CyvatixDbHelper

/**
 * Injection supplies the helper qualified by CyvatixDbHelper, and the base class receives the
 * entity class with Int as its id type.
 */
class FiltersDatabaseModel @Inject @Throws(DatabaseException::class) constructor(
        @CyvatixDbHelper dbHelper: OrmLiteSqliteOpenHelper
) : CommonDatabaseModel<FiltersDatabaseObject, Int>(
        dbHelper,
        FiltersDatabaseObject::class.java
) {

    @Throws(DatabaseException::class)
    fun getSavedFilters(key: String): FiltersDatabaseObject? {
        return try {
            val objects = dao.queryBuilder().where().eq(COLUMN_DIRECTION_ID, key).query()
            // A missing key gives null; if several rows share the key, the first one returned
            // wins.
            if (objects.isEmpty()) null else objects[0]
        } catch (e: SQLException) {
            throw DatabaseException(e)
        }

    }

    @Throws(DatabaseException::class)
    fun deleteFilters(key: String) {
        try {
            val deleteBuilder = dao.deleteBuilder()
            // The where clause limits the delete to rows with this key, and every matching row is
            // removed.
            deleteBuilder.where().eq(COLUMN_DIRECTION_ID, key)
            deleteBuilder.delete()
        } catch (e: SQLException) {
            throw DatabaseException(e)
        }
    }

    @Throws(DatabaseException::class)
    fun saveFilters(directionHash: String, snapshot: Map<String, Any>) {
        try {
            // A DatabaseException from this lookup passes through unchanged, because only
            // SQLException is caught here.
            val filtersData = getSavedFilters(directionHash)

            if (filtersData != null) {
                // The found row keeps its id and key, and only its serialized data is replaced
                // before the update.
                filtersData.setDataAndSerialize(snapshot)

                dao.update(filtersData)
            } else {
                dao.create(FiltersDatabaseObject(directionHash, snapshot))
            }
        } catch (e: SQLException) {
            throw DatabaseException(e)
        }
    }
}
