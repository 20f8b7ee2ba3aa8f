/*
 * Supplies the database graph with one Room database and two storage objects built on its DAOs,
 * each scoped as a singleton. provideDatabase opens the file named DATABASE_NAME and registers
 * eight migrations, which Room chains to bring a schema at any version from 1 to 8 up to 9. The
 * migrations add columns to destination_data, favorite_hotels and proposals, and move search
 * parameters into their own table. They rebuild tables whose columns must change and drop
 * proposals and gates_additional_info. Each storage is built only from its DAO and RxSchedulers.
 */
package com.calbelor.core.db.di

import android.app.Application

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.calbelor.api.AccountApi
import com.calbelor.core.db.CalbelorDatabase
import com.calbelor.core.db.api.storage.DestinationHistoryStorage
import com.calbelor.core.db.api.storage.FavoritesStorage
import com.calbelor.core.db.storage.DestinationHistoryStorageImpl
import com.calbelor.core.db.storage.FavoritesStorageImpl
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchRepository
import com.ixdelia.utils.rx.RxSchedulers

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Module
internal open class CoreDatabaseModule {

    /**
     * Both storages below receive this same database instance, because the provider is
     * singleton-scoped within the graph.
     */
    @Provides
    @Singleton
    fun provideDatabase(application: Application): CalbelorDatabase {
        // Room picks and runs the registered steps in order, so an install at version 3 runs 3_4,
        // 4_5 and so on through 8_9. With no destructive fallback configured, a missing step makes
        // Room fail when it opens the database instead of wiping it.
        return Room.databaseBuilder(application, CalbelorDatabase::class.java, DATABASE_NAME)
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9)
            .build()
    }

    /**
     * Declared open so that a subclass of this module can override it and supply a different
     * FavoritesStorage. Of its parameters, only the database and rxSchedulers reach the returned
     * object.
     */
    @Provides
    @Singleton
    open fun provideFavoritesStorage(
        accountApi: AccountApi,
        database: CalbelorDatabase,
        profilePreferences: ProfilePreferences,
        rxSchedulers: RxSchedulers,
        searchRepository: SearchRepository
    ): FavoritesStorage = FavoritesStorageImpl(database.favoritesDao(), rxSchedulers)

    /**
     * Built from the destination history DAO of the shared database, with the same schedulers as
     * the favorites storage.
     */
    @Provides
    @Singleton
    fun provideDestinationHistoryStorage(
        database: CalbelorDatabase,
        rxSchedulers: RxSchedulers
    ): DestinationHistoryStorage = DestinationHistoryStorageImpl(database.destinationHistoryDao(), rxSchedulers)

    companion object {

        // Room uses this as the file name, so changing it opens a new empty database and leaves
        // the existing data in the old file.
        const val DATABASE_NAME = "calbelor_1.db"

        // Both new columns are nullable TEXT, so existing rows read NULL until they are rewritten.
        val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_nearest_pois TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_nearest_pois TEXT;")
            }
        }

        // private_pool has DEFAULT 0, so existing proposals read 0. The new gates table starts
        // empty, with gate_id as its key.
        val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN city_parent_names TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_city_parent_names TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_median_min_price REAL;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_city_parent_names TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_median_min_price REAL;")
                database.execSQL("ALTER TABLE proposals ADD COLUMN private_pool INTEGER DEFAULT 0;")
                database.execSQL("ALTER TABLE proposals ADD COLUMN room_type TEXT;")
                database.execSQL("CREATE TABLE gates_additional_info (gate_id INTEGER NOT NULL, gate_confirmation_regexps TEXT NOT NULL, PRIMARY KEY(gate_id));")
            }
        }

        // num_rooms has DEFAULT 1, so proposals stored before this step count as one room. Every
        // other column added here is nullable.
        val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_price_group INTEGER;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_chain TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_price_group INTEGER;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_chain TEXT;")
                database.execSQL("ALTER TABLE gates_additional_info ADD COLUMN gate_booking_js TEXT;")
                database.execSQL("ALTER TABLE gates_additional_info ADD COLUMN gate_reviews_js TEXT;")
                database.execSQL("ALTER TABLE proposals ADD COLUMN num_rooms INTEGER DEFAULT 1;")
            }
        }

        // gate_is_important defaults to 0 for existing proposals. The other three columns start as
        // NULL.
        val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE proposals ADD COLUMN gate_is_important INTEGER DEFAULT 0;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN rooms_availability INTEGER;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_poi_scores TEXT;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_poi_scores TEXT;")
            }
        }

        // Adds the poi_* columns to destination_data only. favorite_hotels gets no matching
        // columns.
        val MIGRATION_5_6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_id INTEGER;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_name TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_category TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_coordinates TEXT;")
                database.execSQL("ALTER TABLE destination_data ADD COLUMN poi_distanceToHotel INTEGER;")
            }
        }

        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given, so
        // bed_type needs DEFAULT 0, and every existing proposal gets 0.
        val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN hotel_trending_speed REAL;")
                database.execSQL("ALTER TABLE favorite_hotels ADD COLUMN hotel_trending_speed REAL;")
                database.execSQL("ALTER TABLE proposals ADD COLUMN bed_type INTEGER NOT NULL DEFAULT 0;")
            }
        }

        // Splits search parameters out of favorite_hotels and rebuilds that table. It also removes
        // proposals and gates_additional_info with all their rows.
        val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // city_id is the primary key, so this table holds at most one parameter set per
                // city.
                database.execSQL("CREATE TABLE `favorite_search_params` (`city_id` INTEGER PRIMARY KEY NOT NULL, `check_in` TEXT NOT NULL, `check_out` TEXT NOT NULL, `adults` INTEGER NOT NULL, `kids` TEXT NOT NULL, `currency` TEXT NOT NULL, `allowEnGates` INTEGER NOT NULL)")
                // Must run before the old favorite_hotels is dropped, because this is the only
                // place the search_params_* values are copied. REPLACE collapses rows that share a
                // city: if two favorites have hotel_city_id 5, only the one copied last stays.
                database.execSQL("REPLACE INTO `favorite_search_params` (`city_id`,`check_in`,`check_out`,`adults`,`kids`,`currency`,`allowEnGates`) SELECT `hotel_city_id`,`search_params_check_in`,`search_params_check_out`,`search_params_adults`,`search_params_kids`,`search_params_currency`,`search_params_allowEnGates` FROM favorite_hotels;")

                // SQLite cannot drop or retype columns in place, so the table is recreated.
                // hotel_nearest_pois, hotel_chain, hotel_median_min_price and hotel_trending_speed
                // become NOT NULL; migrations 1–6 left them nullable, so the copy below turns
                // their NULLs into these defaults (an explicit NULL does not take the DEFAULT).
                database.execSQL("CREATE TABLE `favorite_hotels_tmp` (`hotel_id` INTEGER NOT NULL,`hotel_name` TEXT NOT NULL,`hotel_latin_name` TEXT NOT NULL,`hotel_full_name` TEXT NOT NULL,`hotel_latin_full_name` TEXT NOT NULL,`hotel_median_min_price` REAL NOT NULL DEFAULT 0,`hotel_description` TEXT NOT NULL,`hotel_address` TEXT NOT NULL,`hotel_coordinates` TEXT NOT NULL,`hotel_check_in_time` TEXT NOT NULL,`hotel_check_out_time` TEXT NOT NULL,`hotel_popularity` INTEGER NOT NULL,`hotel_popularity2` INTEGER NOT NULL,`hotel_rating` INTEGER NOT NULL,`hotel_stars` INTEGER NOT NULL,`hotel_year_opened` INTEGER,`hotel_year_renovated` INTEGER,`hotel_room_count` INTEGER NOT NULL,`hotel_reviews_count` INTEGER NOT NULL,`hotel_rentals_type` INTEGER NOT NULL,`hotel_trust_you` TEXT,`hotel_districts` TEXT NOT NULL,`hotel_known_guests` TEXT,`hotel_amenities_short` TEXT NOT NULL,`hotel_amenities_v2` TEXT NOT NULL,`hotel_photo_ids` TEXT NOT NULL,`hotel_photo_ids_by` TEXT NOT NULL,`hotel_property_type` INTEGER NOT NULL,`hotel_extended_property_type` INTEGER NOT NULL,`hotel_scoring` TEXT NOT NULL,`hotel_distance_to_center` INTEGER NOT NULL,`hotel_pois` TEXT NOT NULL,`hotel_nearest_pois` TEXT NOT NULL DEFAULT '{}',`hotel_badges` TEXT NOT NULL,`hotel_price_group` INTEGER,`hotel_chain` TEXT NOT NULL DEFAULT '',`hotel_poi_scores` TEXT,`hotel_trending_speed` REAL NOT NULL DEFAULT 0,`hotel_city_id` INTEGER NOT NULL,`hotel_city_code` TEXT NOT NULL,`hotel_city_name` TEXT NOT NULL,`hotel_city_latin_name` TEXT NOT NULL,`hotel_city_full_name` TEXT NOT NULL,`hotel_city_parent_names` TEXT,`hotel_city_latin_full_name` TEXT NOT NULL,`hotel_city_country_id` INTEGER NOT NULL,`hotel_city_country_code` TEXT NOT NULL,`hotel_city_country_name` TEXT NOT NULL,`hotel_city_latin_country_name` TEXT NOT NULL,`hotel_city_center_coordinates` TEXT NOT NULL,`hotel_city_iatas` TEXT NOT NULL,`hotel_city_seasons` TEXT NOT NULL,`hotel_city_hotels_count` INTEGER NOT NULL,`hotel_city_state_code` TEXT NOT NULL,`server_id` INTEGER,`badges` TEXT NOT NULL,`rank` INTEGER,PRIMARY KEY(`hotel_id`));")
                // The SELECT fills the new table by position, so its column order must match the
                // CREATE above one for one. server_id is written as NULL for every row, so any
                // stored server ids are cleared. The search_params_* columns are left out because
                // they now live in favorite_search_params.
                database.execSQL("INSERT INTO `favorite_hotels_tmp` SELECT `hotel_id`,`hotel_name`,`hotel_latin_name`,`hotel_full_name`,`hotel_latin_full_name`,IFNULL(`hotel_median_min_price`, 0),`hotel_description`,`hotel_address`,`hotel_coordinates`,`hotel_check_in_time`,`hotel_check_out_time`,`hotel_popularity`,`hotel_popularity2`,`hotel_rating`,`hotel_stars`,`hotel_year_opened`,`hotel_year_renovated`,`hotel_room_count`,`hotel_reviews_count`,`hotel_rentals_type`,`hotel_trust_you`,`hotel_districts`,`hotel_known_guests`,`hotel_amenities_short`,`hotel_amenities_v2`,`hotel_photo_ids`,`hotel_photo_ids_by`,`hotel_property_type`,`hotel_extended_property_type`,`hotel_scoring`,`hotel_distance_to_center`,`hotel_pois`,IFNULL(`hotel_nearest_pois`, '{}'),`hotel_badges`,`hotel_price_group`,IFNULL(`hotel_chain`, ''),`hotel_poi_scores`,IFNULL(`hotel_trending_speed`, 0),`hotel_city_id`,`hotel_city_code`,`hotel_city_name`,`hotel_city_latin_name`,`hotel_city_full_name`,`hotel_city_parent_names`,`hotel_city_latin_full_name`,`hotel_city_country_id`,`hotel_city_country_code`,`hotel_city_country_name`,`hotel_city_latin_country_name`,`hotel_city_center_coordinates`,`hotel_city_iatas`,`hotel_city_seasons`,`hotel_city_hotels_count`,`hotel_city_state_code`,NULL,`badges`,`rank` FROM favorite_hotels;")
                // Dropped only after the copy has completed. The rename then gives the rebuilt
                // table the name the rest of the schema expects.
                database.execSQL("DROP TABLE `favorite_hotels`;")
                database.execSQL("ALTER TABLE favorite_hotels_tmp RENAME TO favorite_hotels;")
                // Columns added to these two tables by earlier steps disappear together with the
                // tables.
                database.execSQL("DROP TABLE `proposals`;")
                database.execSQL("DROP TABLE `gates_additional_info`;")
            }
        }

        // meta_search_required is nullable with DEFAULT 1, so existing destination rows read 1.
        val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE destination_data ADD COLUMN meta_search_required INTEGER DEFAULT 1;")

                // Rebuilds favorite_search_params with the same create, copy, drop and rename
                // sequence as in MIGRATION_7_8, here to remove allowEnGates. Its stored values are
                // not carried over.
                database.execSQL("CREATE TABLE `favorite_search_params_tmp` (`city_id` INTEGER PRIMARY KEY NOT NULL, `check_in` TEXT NOT NULL, `check_out` TEXT NOT NULL, `adults` INTEGER NOT NULL, `kids` TEXT NOT NULL, `currency` TEXT NOT NULL)")
                // Rows keep their city_id keys, so the one-row-per-city rule from MIGRATION_7_8
                // still holds after the copy.
                database.execSQL("INSERT INTO `favorite_search_params_tmp` SELECT `city_id`, `check_in`, `check_out`, `adults`, `kids`, `currency` FROM favorite_search_params;")
                // The old table is dropped only after its rows are in the temporary table. The
                // rename then restores the original table name.
                database.execSQL("DROP TABLE `favorite_search_params`;")
                database.execSQL("ALTER TABLE favorite_search_params_tmp RENAME TO favorite_search_params;")
            }
        }
    }
}
