/*
 * Reads and writes FAQ rows through a CommonDao built on the given OrmLite helper. The category
 * and question lookups use the underlying OrmLite query builder directly, log any SQLException and
 * rethrow it as DatabaseException. The remaining methods simply delegate to CommonDao.
 */
package ru.cyvatix.db.faq

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import java.sql.SQLException
import ru.cyvatix.db.common.CommonDao
import ru.cyvatix.db.exception.DatabaseException
import ru.cyvatix.utils.Log

class FaqDatabaseDao(val dbHelper: OrmLiteSqliteOpenHelper) {

    private val commonDao = CommonDao<FaqDbModel, Int>(dbHelper, FaqDbModel::class.java)

    @Throws(DatabaseException::class)
    fun getCategories(): List<FaqCategoryItem> {
        try {
            // Only the two category columns are selected, so other fields of each returned row
            // stay unset. distinct() then drops repeated id/name pairs; for example, ten questions
            // in one category yield a single item.
            return commonDao.dao.queryBuilder().selectColumns("categoryName", "category").query()
                .map { FaqCategoryItem(it.category, it.categoryName) }.distinct()
        } catch (e: SQLException) {
            Log.e("common_dao", e.toString())
            throw DatabaseException(e)
        }
    }

    @Throws(DatabaseException::class)
    fun getQuestionsForCategory(category: String): List<FaqDbModel> {
        try {
            return commonDao.dao.queryBuilder().where().eq("category", category).query()
        } catch (e: SQLException) {
            Log.e("common_dao", e.toString())
            throw DatabaseException(e)
        }
    }

    fun flush() = commonDao.flush()

    @Throws(Exception::class)
    fun addAll(objects: List<FaqDbModel>) = commonDao.addAll(objects)

    fun getAll(): List<FaqDbModel> = commonDao.all

}
