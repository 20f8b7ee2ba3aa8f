/*
 * Gives one entity class CRUD and bulk operations over the ORMLite Dao that the supplied helper
 * returns for it. The Dao is fetched once in the constructor and reused by every method. Each
 * method logs an SQLException and rethrows it wrapped in DatabaseException, so callers handle one
 * checked type. The three list methods run their loops as one ORMLite batch.
 */
package ru.cyvatix.db.model;

import androidx.annotation.Nullable;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

import ru.cyvatix.db.exception.DatabaseException;

import timber.log.Timber;

public class CommonDatabaseModel<T, ID> {
    protected static final String LOG_TAG_DATABASE_MODEL = "database_model";
    private final OrmLiteSqliteOpenHelper mHelper;
    private final Class<T> mClass;
    /**
     * Assigned only in the constructor; subclasses reach it through getDao().
     */
    private Dao<T, ID> mDao;

    public CommonDatabaseModel(OrmLiteSqliteOpenHelper helper, Class<T> tClass) throws DatabaseException {
        mHelper = helper;
        mClass = tClass;
        // A failed Dao lookup aborts construction with DatabaseException, so a built instance
        // always holds a Dao.
        try {
            mDao = mHelper.getDao(mClass);
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }

    public void add(T obj) throws DatabaseException {
        try {
            mDao.create(obj);
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }

    public long count() throws DatabaseException {
        try {
            return mDao.countOf();
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }

    public void createOrUpdate(T obj) throws DatabaseException {
        try {
            // ORMLite inserts the object when no row has its id, and otherwise updates that row.
            mDao.createOrUpdate(obj);
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }

    public @NotNull
    List<T> getAll() throws DatabaseException {
        try {
            List<T> items = mDao.queryForAll();
            // A null result is mapped to an immutable empty list, so callers must not add to the
            // returned list in that case.
            if (items == null) {
                return Collections.emptyList();
            }
            return items;
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }

    /**
     * Returns null when no row has this id.
     */
    @Nullable
    public T getById(ID id) throws DatabaseException {
        try {
            return mDao.queryForId(id);
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }

    public void delete(T obj) throws DatabaseException {
        try {
            mDao.delete(obj);
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }

    public void deleteIds(Set<ID> ids) throws DatabaseException {
        try {
            // Deletes every row whose id is in ids in one call; ids with no row are simply not
            // matched.
            mDao.deleteIds(ids);
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }

    public void deleteById(ID id) throws DatabaseException {
        try {
            mDao.deleteById(id);
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }

    public void addAll(final List<T> list) throws DatabaseException {
        try {
            getDao().callBatchTasks(() -> {
                for (int i = 0; i < list.size(); i++) {
                    // This inner catch logs a failing insert and moves to the next element, so one
                    // bad item does not stop the rest; only failures of the batch itself reach the
                    // outer catch.
                    try {
                        mDao.create(list.get(i));
                    } catch (SQLException e) {
                        Timber.tag(LOG_TAG_DATABASE_MODEL).e(e, "Error adding to db %s", list.get(i).toString());
                    }
                }
                return null;
            });
        } catch (Exception e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e, "updateListOfObjects");
            throw new DatabaseException(e);
        }
    }

    public void flush() throws DatabaseException {
        try {
            // Removes every row of the entity's table but keeps the table itself.
            TableUtils.clearTable(mHelper.getConnectionSource(), mClass);
        } catch (SQLException e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e);
            throw new DatabaseException(e);
        }
    }

    public void updateAll(final List<T> list) throws DatabaseException {
        try {
            getDao().callBatchTasks(() -> {
                for (int i = 0; i < list.size(); i++) {
                    // Unlike addAll, the first failing update leaves the loop and surfaces as
                    // DatabaseException, so later items are not updated.
                    mDao.update(list.get(i));
                }
                return null;
            });
        } catch (Exception e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e, "updateListOfObjects");
            throw new DatabaseException(e);
        }
    }

    public void createOrUpdateAll(final List<T> list) throws DatabaseException {
        try {
            getDao().callBatchTasks(() -> {
                for (int i = 0; i < list.size(); i++) {
                    // The same abort-on-first-failure rule as updateAll applies here, with an
                    // insert-or-update for each item.
                    mDao.createOrUpdate(list.get(i));
                }
                return null;
            });
        } catch (Exception e) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e, "updateListOfObjects");
            throw new DatabaseException(e);
        }
    }

    public Dao<T, ID> getDao() {
        return mDao;
    }

    public OrmLiteSqliteOpenHelper getHelper() {
        return mHelper;
    }
}
