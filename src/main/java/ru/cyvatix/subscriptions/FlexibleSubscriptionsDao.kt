/*
 * Reads and writes FlexibleSubscriptionDatabaseModel rows in the subscriptions database through
 * CommonDao and the ORMLite dao it exposes, both built on the injected helper. Lookups go by the
 * unique fingerprint column, while deletions go by the id column, either one at a time or in a
 * batch.
 */
package ru.cyvatix.subscriptions

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import ru.cyvatix.db.common.CommonDao
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.db.qualifier.SubscriptionsDbHelper
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel.Companion.COLUMN_FINGER_PRINT
import ru.cyvatix.subscriptions.model.FlexibleSubscriptionDatabaseModel.Companion.COLUMN_ID

class FlexibleSubscriptionsDao(@SubscriptionsDbHelper val helper: OrmLiteSqliteOpenHelper) {

    private val commonDao = CommonDao<FlexibleSubscriptionDatabaseModel, String>(helper, FlexibleSubscriptionDatabaseModel::class.java)
    private val dao = commonDao.dao

    /**
     * A query failure is swallowed and returned as null, so callers see the same result as when no
     * row has this fingerprint.
     */
    fun getByFingerPrint(fingerPrint: Int): FlexibleSubscriptionDatabaseModel? {
        return try {
            dao.queryBuilder()
                .where()
                .eq(COLUMN_FINGER_PRINT, fingerPrint)
                .queryForFirst()
        } catch (e: Exception) {
            null
        }
    }

    fun add(subscription: FlexibleSubscriptionDatabaseModel) {
        commonDao.add(subscription)
    }

    @Throws(Exception::class)
    fun addAll(subscriptions: List<FlexibleSubscriptionDatabaseModel>) {
        commonDao.addAll(subscriptions)
    }

    fun removeAll() {
        commonDao.flush()
    }

    fun remove(id: String) {
        commonDao.deleteById(id)
    }

    @Throws(DatabaseException::class, Exception::class)
    fun deleteSubscriptions(idList: Set<String>) {
        // callBatchTasks runs all the per-id deletes as one batch, and its callable must return a
        // value, hence the trailing null; an id with no matching row deletes nothing.
        commonDao.dao.callBatchTasks {
            for (s in idList) {
                // A fresh delete builder per id keeps each where clause limited to that single id.
                val builder = commonDao.dao.deleteBuilder()
                builder.where().eq(COLUMN_ID, s)
                builder.delete()
            }
            null
        }
    }

    fun getAll(): List<FlexibleSubscriptionDatabaseModel> = commonDao.all

    fun createOrUpdate(model: FlexibleSubscriptionDatabaseModel) {
        commonDao.createOrUpdate(model)
    }
}
