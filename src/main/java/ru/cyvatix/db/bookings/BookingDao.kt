/*
 * Wraps OrmLite access to the booking table. Most operations are passed to a CommonDao built from
 * the helper, while lookup and deletion by server id use the Dao's own query and delete builders
 * on the server_id column.
 */
package ru.cyvatix.db.bookings

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import ru.cyvatix.db.common.CommonDao

class BookingDao(helper: OrmLiteSqliteOpenHelper) {

    private var commonDao: CommonDao<BookingDbModel, Int> = CommonDao(helper, BookingDbModel::class.java)
    private var dao: Dao<BookingDbModel, Int> = commonDao.dao

    fun getAll(): List<BookingDbModel> = commonDao.all

    fun getById(dbId: Int): BookingDbModel = commonDao.getById(dbId)

    /**
     * Returns the first row matching serverId, or null when none matches.
     */
    fun getByServerId(serverId: String): BookingDbModel? {
        val builder = dao.queryBuilder()
        return builder.where().eq(BookingDbModel.COLUMN_SERVER_ID, serverId).queryForFirst()
    }

    fun add(booking: BookingDbModel) = commonDao.add(booking)

    fun addAll(bookings: List<BookingDbModel>) = commonDao.addAll(bookings)

    fun clear() = commonDao.flush()

    fun removeById(dbId: Int) = commonDao.deleteById(dbId)

    fun removeByServerId(serverId: String) {
        // This builds a single DELETE with a WHERE on server_id, so every row with that id is
        // removed, and nothing happens when no row matches.
        val builder = dao.deleteBuilder()
        builder.where().eq(BookingDbModel.COLUMN_SERVER_ID, serverId)
        builder.delete()
    }
}
