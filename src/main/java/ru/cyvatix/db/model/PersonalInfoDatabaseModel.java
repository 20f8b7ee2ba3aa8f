/*
 * Reads the saved documents of one user from the PersonalInfo table. Like the other database
 * models, it logs a SQLException under the shared tag and rethrows it as DatabaseException.
 */
package ru.cyvatix.db.model;

import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.sql.SQLException;
import java.util.List;

import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.objects.PersonalInfo;

import timber.log.Timber;

/**
 * The saved travel documents.
 */
public class PersonalInfoDatabaseModel extends CommonDatabaseModel<PersonalInfo, Integer> {

    public PersonalInfoDatabaseModel(OrmLiteSqliteOpenHelper helper) throws DatabaseException {
        super(helper, PersonalInfo.class);
    }

    /**
     * The documents saved by the user with this id.
     */
    @Nullable
    public List<PersonalInfo> getDocumentsForUser(String userId) throws DatabaseException {
        try {
            // Returns every row whose userId equals the argument; pass PersonalInfo.NO_USER to get
            // the documents saved while signed out.
            return getDao().queryBuilder().where().eq("userId", userId).query();
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }
}
