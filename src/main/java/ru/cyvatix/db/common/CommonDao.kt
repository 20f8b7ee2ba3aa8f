/*
 * Wraps an ORMLite Dao for one entity class in blocking and RxJava versions of insert, update,
 * query, delete, batch insert or update, and table clearing. Each blocking method calls the Dao
 * directly and passes a SQLException to handleSqlError, which logs it under one tag and rethrows
 * it as DatabaseException. Each Async method wraps the same Dao call in a Completable or Single,
 * so nothing runs until subscription. Its error is then mapped by a handleSqlException helper:
 * SQLException becomes DatabaseException and other errors pass through unchanged. The Dao is
 * obtained once at construction and shared by every method.
 */
package ru.cyvatix.db.common

import android.content.res.Resources
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.table.TableUtils
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import ru.cyvatix.db.exception.DatabaseException
import timber.log.Timber
import java.sql.SQLException

/**
 * If the helper cannot supply a Dao for klass, construction fails with DatabaseException, so a
 * built instance always holds a dao.
 */
class CommonDao<T, ID> constructor(private var helper: OrmLiteSqliteOpenHelper,
                                   private val klass: Class<T>) {

    companion object {
        const val LOG_TAG_DATABASE_MODEL = "common_dao"
    }

    /**
     * Runs eagerly during construction; a SQLException is logged and rethrown as
     * DatabaseException.
     */
    val dao: Dao<T, ID> = try {
        this.helper.getDao(klass)
    } catch (e: SQLException) {
        Timber.tag(LOG_TAG_DATABASE_MODEL).e(e)
        throw DatabaseException(e)
    }

    fun add(element: T) {
        try {
            dao.create(element)
        } catch (e: SQLException) {
            handleSqlError(e)
        }

    }

    fun addAsync(element: T): Completable {
        return Completable
                .fromAction { dao.create(element) }
                .onErrorResumeNext({ handleSqlExceptionCompletable(it) })
    }

    /**
     * Same as add: it always inserts through create and never updates an existing row.
     */
    fun save(element: T) {
        try {
            dao.create(element)
        } catch (e: SQLException) {
            handleSqlError(e)
        }

    }

    fun update(element: T) {
        try {
            dao.update(element)
        } catch (e: SQLException) {
            handleSqlError(e)
        }

    }

    /**
     * Inserts when no row with the element's id exists, otherwise updates that row.
     */
    fun createOrUpdate(element: T) {
        try {
            dao.createOrUpdate(element)
        } catch (e: SQLException) {
            handleSqlError(e)
        }

    }

    /**
     * The status returned by createOrUpdate is dropped; subscribers only see completion or an
     * error.
     */
    fun createOrUpdateAsync(element: T): Completable {
        return Completable
                .fromCallable { dao.createOrUpdate(element) }
                .onErrorResumeNext({ handleSqlExceptionCompletable(it) })
    }

    /**
     * On SQLException handleSqlError throws, so the caller gets DatabaseException and never the
     * empty initial value.
     */
    val all: List<T>
        get() {
            var result: List<T> = emptyList()
            try {
                result = dao.queryForAll()
            } catch (e: SQLException) {
                handleSqlError(e)
            }

            return result
        }

    val allAsync: Single<List<T>>
        get() {
            return Single
                    .fromCallable {
                        // A null result becomes an empty list, because a null from fromCallable
                        // would make the Single fail.
                        dao.queryForAll() ?: emptyList()
                    }
                    .onErrorResumeNext({ handleSqlExceptionSingleList(it) })
        }

    /**
     * Throws Resources.NotFoundException when no row matches id; a SQLException is already turned
     * into DatabaseException before the null check.
     */
    fun getById(id: ID): T {
        var result: T? = null
        try {
            result = dao.queryForId(id)
        } catch (e: SQLException) {
            handleSqlError(e)
        }

        if (result == null) {
            throw Resources.NotFoundException("Item with id $id not found.")
        }
        return result
    }

    fun getByIdAsync(id: ID): Single<T> {
        return Single
                .fromCallable {
                    // A missing row raises NotFoundException here; handleSqlExceptionSingle passes
                    // it on unchanged because it is not a SQLException.
                    dao.queryForId(id) ?: throw Resources.NotFoundException("Item with it $id not found.")
                }
                .onErrorResumeNext({ handleSqlExceptionSingle(it) })
    }

    fun delete(element: T) {
        try {
            dao.delete(element)
        } catch (e: SQLException) {
            handleSqlError(e)
        }

    }

    fun deleteAsync(element: T): Completable {
        return Completable
                .fromAction { dao.delete(element) }
                .onErrorResumeNext({ handleSqlExceptionCompletable(it) })
    }

    /**
     * Deletes every row whose id is in the set with a single Dao call.
     */
    fun deleteIds(idList: Set<ID>) {
        try {
            dao.deleteIds(idList)
        } catch (e: SQLException) {
            handleSqlError(e)
        }

    }

    fun deleteIdsAsync(idList: Set<ID>): Completable {
        return Completable
                .fromAction { dao.deleteIds(idList) }
                .onErrorResumeNext({ handleSqlExceptionCompletable(it) })
    }

    fun deleteById(id: ID) {
        try {
            dao.deleteById(id)
        } catch (e: SQLException) {
            handleSqlError(e)
        }

    }

    fun deleteByIdAsync(id: ID): Completable {
        return Completable
                .fromAction { dao.deleteById(id) }
                .onErrorResumeNext({ handleSqlExceptionCompletable(it) })
    }

    @Throws(Exception::class)
    fun addAll(objectList: List<T>) {
        try {
            // The per-item catch logs a failed create and moves on, so the other objects are still
            // inserted. Only an error thrown by callBatchTasks itself reaches handleSqlError.
            dao.callBatchTasks {
                for (`object` in objectList) {
                    try {
                        dao.create(`object`)
                    } catch (e: SQLException) {
                        Timber.tag(LOG_TAG_DATABASE_MODEL).e("Error adding to db " + `object`.toString(), e)
                    }

                }
            }
        } catch (e: SQLException) {
            handleSqlError(e)
        }

    }

    fun addAllAsync(objectList: List<T>): Completable {
        return Completable
                .fromAction {
                    dao.callBatchTasks {
                        // Same per-item logging and skipping as addAll, but deferred until
                        // subscription.
                        objectList.forEach {
                            try {
                                dao.create(it)
                            } catch (e: SQLException) {
                                Timber.tag(LOG_TAG_DATABASE_MODEL).e("Error adding to db $it", e)
                            }
                        }
                    }
                }
                .onErrorResumeNext({ handleSqlExceptionCompletable(it) })
    }

    fun flush() {
        try {
            // Removes every row of klass's table while keeping the table itself.
            TableUtils.clearTable(helper.connectionSource, klass)
        } catch (e: SQLException) {
            handleSqlError(e)
        }

    }

    fun flushAsync(): Completable {
        return Completable
                .fromAction {
                    TableUtils.clearTable(helper.connectionSource, klass)
                }
                .onErrorResumeNext({ handleSqlExceptionCompletable(it) })
    }

    @Throws(Exception::class)
    fun updateAll(objectList: List<T>) {
        try {
            // There is no per-item catch here, unlike addAll: the first failing update leaves the
            // loop, and the objects after it are not updated.
            dao.callBatchTasks {
                for (`object` in objectList) {
                    dao.update(`object`)
                }
            }
        } catch (e: SQLException) {
            handleSqlError(e)
        }

    }

    fun updateAllAsync(objectList: List<T>): Completable {
        return Completable
                .fromAction {
                    dao.callBatchTasks {
                        objectList.forEach { dao.update(it) }
                    }
                }
                .onErrorResumeNext({ handleSqlExceptionCompletable(it) })
    }

    /**
     * Never returns normally. Every blocking method depends on it to log a SQLException and
     * convert it to DatabaseException.
     */
    private fun handleSqlError(e: SQLException) {
        Timber.tag(LOG_TAG_DATABASE_MODEL).e(e)
        throw DatabaseException(e)
    }

    /**
     * Passed to onErrorResumeNext. A SQLException is logged and replaced by DatabaseException; any
     * other Throwable is re-emitted as it is. The three helpers differ only in the source type
     * they return.
     */
    private fun handleSqlExceptionSingleList(e: Throwable): SingleSource<out List<T>> {
        if (e is SQLException) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e)
            return Single.error(DatabaseException(e))
        }
        return Single.error(e)
    }

    private fun handleSqlExceptionSingle(e: Throwable): SingleSource<out T> {
        if (e is SQLException) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e)
            return Single.error(DatabaseException(e))
        }
        return Single.error(e)
    }

    private fun handleSqlExceptionCompletable(e: Throwable): CompletableSource {
        if (e is SQLException) {
            Timber.tag(LOG_TAG_DATABASE_MODEL).e(e)
            return Completable.error(DatabaseException(e))
        }
        return Completable.error(e)
    }
}
