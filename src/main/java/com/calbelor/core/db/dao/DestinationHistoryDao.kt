/*
 * Stores searched destinations in destination_data; reads return at most HISTORY_SIZE rows newest
 * first by created_at, and inserts replace any conflicting row.
 */
package com.calbelor.core.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RoomDatabase
import com.calbelor.core.db.entity.DestinationDataEntity
import com.calbelor.core.db.observeTables
import io.reactivex.Flowable

/**
 * The destinations searched for, newest first; adding one again moves it to the top.
 */
@Dao
abstract class DestinationHistoryDao(private val database: RoomDatabase) {

    /**
     * Runs the query on subscription and after each change to TABLE, which must name the queried
     * table.
     */
    fun getDestinationHistory(): Flowable<List<DestinationDataEntity>> =
        database.observeTables(TABLE) { loadDestinationHistory() }

    @Query("SELECT * FROM destination_data ORDER BY created_at DESC LIMIT $HISTORY_SIZE")
    abstract fun loadDestinationHistory(): List<DestinationDataEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun addItem(item: DestinationDataEntity)

    companion object {
        // Interpolated into the @Query, so changing it changes the limit.
        const val HISTORY_SIZE = 10
        private const val TABLE = "destination_data"
    }
}
