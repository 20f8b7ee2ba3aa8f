/*
 * Finds one partner row by gate id through the inherited DAO. Any SQL failure is logged and
 * rethrown wrapped in DatabaseException, so callers deal only with unchecked errors.
 */
package ru.cyvatix.db.model;

import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.sql.SQLException;

import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.objects.PartnerDbModel;

import timber.log.Timber;

/**
 * Partner (agency) info by gate id.
 */
public class PartnersDatabaseModel extends CommonDatabaseModel<PartnerDbModel, Integer> {

    public PartnersDatabaseModel(OrmLiteSqliteOpenHelper helper) throws DatabaseException {
        super(helper, PartnerDbModel.class);
    }

    @Nullable
    public PartnerDbModel get(String gateId) throws DatabaseException {
        try {
            // Returns the first matching row, or null when no partner has this gate id; "gateId"
            // must match the column name in PartnerDbModel's table.
            return getDao().queryBuilder().where().eq("gateId", gateId).queryForFirst();
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }
}
