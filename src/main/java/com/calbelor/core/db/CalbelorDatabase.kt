package com.calbelor.core.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.calbelor.core.db.dao.DestinationHistoryDao
import com.calbelor.core.db.dao.FavoritesDao
import com.calbelor.core.db.entity.DestinationDataEntity
import com.calbelor.core.db.entity.EntityTypeConverters
import com.calbelor.core.db.entity.HotelDataEntity
import com.calbelor.core.db.entity.SearchParamsEntity

/**
 * The hotels database: searched destinations, favorite hotels and the searches of their cities.
 * Version 9; CoreDatabaseModule holds the migrations up to it.
 */
@Database(
    entities = [
        DestinationDataEntity::class,
        HotelDataEntity::class,
        SearchParamsEntity::class
    ],
    version = 9,
    exportSchema = false
)
/**
 * These converters apply to every entity and DAO in this database.
 */
@TypeConverters(EntityTypeConverters::class)
abstract class CalbelorDatabase : RoomDatabase() {

    /**
     * Room refuses to open the database if an entity changes without a new version and migration.
     * With exportSchema false, no schema file is written to check changes against.
     */
    abstract fun favoritesDao(): FavoritesDao

    abstract fun destinationHistoryDao(): DestinationHistoryDao
}
