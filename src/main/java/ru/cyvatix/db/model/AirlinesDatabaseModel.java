/*
 * Looks up one airline row by its IATA code through the DAO inherited from CommonDatabaseModel. A
 * SQL error is logged under the shared tag and rethrown as the unchecked DatabaseException.
 */
package ru.cyvatix.db.model;

import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.sql.SQLException;

import ru.cyvatix.db.exception.DatabaseException;

import timber.log.Timber;

/**
 * Airline info (contacts, baggage rules...) by IATA code.
 */
public class AirlinesDatabaseModel extends CommonDatabaseModel<AirlineDbModel, Integer> {

    public AirlinesDatabaseModel(OrmLiteSqliteOpenHelper helper) throws DatabaseException {
        super(helper, AirlineDbModel.class);
    }

    @Nullable
    public AirlineDbModel get(String iata) throws DatabaseException {
        try {
            // queryForFirst gives null when no row has this code, and "iata" must match the column
            // name in AirlineDbModel's table.
            return getDao().queryBuilder().where().eq("iata", iata).queryForFirst();
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }
}
