package com.calbelor.core.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.RoomOpenHelper.ValidationResult;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;
import com.calbelor.core.db.dao.DestinationHistoryDao;
import com.calbelor.core.db.dao.DestinationHistoryDao_Impl;
import com.calbelor.core.db.dao.FavoritesDao;
import com.calbelor.core.db.dao.FavoritesDao_Impl;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class CalbelorDatabase_Impl extends CalbelorDatabase {
  private volatile FavoritesDao _favoritesDao;

  private volatile DestinationHistoryDao _destinationHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `destination_data` (`id` TEXT NOT NULL, `type` INTEGER NOT NULL, `meta_search_required` INTEGER, `created_at` INTEGER NOT NULL, `hotel_id` INTEGER, `hotel_name` TEXT, `hotel_latin_name` TEXT, `hotel_full_name` TEXT, `hotel_latin_full_name` TEXT, `hotel_median_min_price` REAL, `hotel_description` TEXT, `hotel_address` TEXT, `hotel_coordinates` TEXT, `hotel_check_in_time` TEXT, `hotel_check_out_time` TEXT, `hotel_popularity` INTEGER, `hotel_popularity2` INTEGER, `hotel_rating` INTEGER, `hotel_stars` INTEGER, `hotel_year_opened` INTEGER, `hotel_year_renovated` INTEGER, `hotel_room_count` INTEGER, `hotel_reviews_count` INTEGER, `hotel_rentals_type` INTEGER, `hotel_trust_you` TEXT, `hotel_districts` TEXT, `hotel_known_guests` TEXT, `hotel_amenities_short` TEXT, `hotel_amenities_v2` TEXT, `hotel_photo_ids` TEXT, `hotel_photo_ids_by` TEXT, `hotel_property_type` INTEGER, `hotel_extended_property_type` INTEGER, `hotel_scoring` TEXT, `hotel_distance_to_center` INTEGER, `hotel_pois` TEXT, `hotel_nearest_pois` TEXT, `hotel_badges` TEXT, `hotel_price_group` INTEGER, `hotel_chain` TEXT, `hotel_poi_scores` TEXT, `hotel_trending_speed` REAL, `hotel_city_id` INTEGER, `hotel_city_code` TEXT, `hotel_city_name` TEXT, `hotel_city_latin_name` TEXT, `hotel_city_full_name` TEXT, `hotel_city_parent_names` TEXT, `hotel_city_latin_full_name` TEXT, `hotel_city_country_id` INTEGER, `hotel_city_country_code` TEXT, `hotel_city_country_name` TEXT, `hotel_city_latin_country_name` TEXT, `hotel_city_center_coordinates` TEXT, `hotel_city_iatas` TEXT, `hotel_city_seasons` TEXT, `hotel_city_hotels_count` INTEGER, `hotel_city_state_code` TEXT, `city_id` INTEGER, `city_code` TEXT, `city_name` TEXT, `city_latin_name` TEXT, `city_full_name` TEXT, `city_parent_names` TEXT, `city_latin_full_name` TEXT, `city_country_id` INTEGER, `city_country_code` TEXT, `city_country_name` TEXT, `city_latin_country_name` TEXT, `city_center_coordinates` TEXT, `city_iatas` TEXT, `city_seasons` TEXT, `city_hotels_count` INTEGER, `city_state_code` TEXT, `poi_id` INTEGER, `poi_name` TEXT, `poi_category` TEXT, `poi_coordinates` TEXT, `poi_distanceToHotel` INTEGER, `airport_id` INTEGER, `airport_iata` TEXT, `airport_name` TEXT, `airport_latin_name` TEXT, `airport_coordinates` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_hotels` (`badges` TEXT NOT NULL, `rank` INTEGER, `server_id` INTEGER, `hotel_id` INTEGER NOT NULL, `hotel_name` TEXT NOT NULL, `hotel_latin_name` TEXT NOT NULL, `hotel_full_name` TEXT NOT NULL, `hotel_latin_full_name` TEXT NOT NULL, `hotel_median_min_price` REAL NOT NULL, `hotel_description` TEXT NOT NULL, `hotel_address` TEXT NOT NULL, `hotel_coordinates` TEXT NOT NULL, `hotel_check_in_time` TEXT NOT NULL, `hotel_check_out_time` TEXT NOT NULL, `hotel_popularity` INTEGER NOT NULL, `hotel_popularity2` INTEGER NOT NULL, `hotel_rating` INTEGER NOT NULL, `hotel_stars` INTEGER NOT NULL, `hotel_year_opened` INTEGER, `hotel_year_renovated` INTEGER, `hotel_room_count` INTEGER NOT NULL, `hotel_reviews_count` INTEGER NOT NULL, `hotel_rentals_type` INTEGER NOT NULL, `hotel_trust_you` TEXT, `hotel_districts` TEXT NOT NULL, `hotel_known_guests` TEXT, `hotel_amenities_short` TEXT NOT NULL, `hotel_amenities_v2` TEXT NOT NULL, `hotel_photo_ids` TEXT NOT NULL, `hotel_photo_ids_by` TEXT NOT NULL, `hotel_property_type` INTEGER NOT NULL, `hotel_extended_property_type` INTEGER NOT NULL, `hotel_scoring` TEXT NOT NULL, `hotel_distance_to_center` INTEGER NOT NULL, `hotel_pois` TEXT NOT NULL, `hotel_nearest_pois` TEXT NOT NULL, `hotel_badges` TEXT NOT NULL, `hotel_price_group` INTEGER, `hotel_chain` TEXT NOT NULL, `hotel_poi_scores` TEXT, `hotel_trending_speed` REAL NOT NULL, `hotel_city_id` INTEGER NOT NULL, `hotel_city_code` TEXT NOT NULL, `hotel_city_name` TEXT NOT NULL, `hotel_city_latin_name` TEXT NOT NULL, `hotel_city_full_name` TEXT NOT NULL, `hotel_city_parent_names` TEXT, `hotel_city_latin_full_name` TEXT NOT NULL, `hotel_city_country_id` INTEGER NOT NULL, `hotel_city_country_code` TEXT NOT NULL, `hotel_city_country_name` TEXT NOT NULL, `hotel_city_latin_country_name` TEXT NOT NULL, `hotel_city_center_coordinates` TEXT NOT NULL, `hotel_city_iatas` TEXT NOT NULL, `hotel_city_seasons` TEXT NOT NULL, `hotel_city_hotels_count` INTEGER NOT NULL, `hotel_city_state_code` TEXT NOT NULL, PRIMARY KEY(`hotel_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favorite_search_params` (`city_id` INTEGER NOT NULL, `check_in` TEXT NOT NULL, `check_out` TEXT NOT NULL, `adults` INTEGER NOT NULL, `kids` TEXT NOT NULL, `currency` TEXT NOT NULL, PRIMARY KEY(`city_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9f58c533d51cb69ba26dac833c137c14')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `destination_data`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_hotels`");
        _db.execSQL("DROP TABLE IF EXISTS `favorite_search_params`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDestinationData = new HashMap<String, TableInfo.Column>(84);
        _columnsDestinationData.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("meta_search_required", new TableInfo.Column("meta_search_required", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_id", new TableInfo.Column("hotel_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_name", new TableInfo.Column("hotel_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_latin_name", new TableInfo.Column("hotel_latin_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_full_name", new TableInfo.Column("hotel_full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_latin_full_name", new TableInfo.Column("hotel_latin_full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_median_min_price", new TableInfo.Column("hotel_median_min_price", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_description", new TableInfo.Column("hotel_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_address", new TableInfo.Column("hotel_address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_coordinates", new TableInfo.Column("hotel_coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_check_in_time", new TableInfo.Column("hotel_check_in_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_check_out_time", new TableInfo.Column("hotel_check_out_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_popularity", new TableInfo.Column("hotel_popularity", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_popularity2", new TableInfo.Column("hotel_popularity2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_rating", new TableInfo.Column("hotel_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_stars", new TableInfo.Column("hotel_stars", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_year_opened", new TableInfo.Column("hotel_year_opened", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_year_renovated", new TableInfo.Column("hotel_year_renovated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_room_count", new TableInfo.Column("hotel_room_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_reviews_count", new TableInfo.Column("hotel_reviews_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_rentals_type", new TableInfo.Column("hotel_rentals_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_trust_you", new TableInfo.Column("hotel_trust_you", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_districts", new TableInfo.Column("hotel_districts", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_known_guests", new TableInfo.Column("hotel_known_guests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_amenities_short", new TableInfo.Column("hotel_amenities_short", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_amenities_v2", new TableInfo.Column("hotel_amenities_v2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_photo_ids", new TableInfo.Column("hotel_photo_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_photo_ids_by", new TableInfo.Column("hotel_photo_ids_by", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_property_type", new TableInfo.Column("hotel_property_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_extended_property_type", new TableInfo.Column("hotel_extended_property_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_scoring", new TableInfo.Column("hotel_scoring", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_distance_to_center", new TableInfo.Column("hotel_distance_to_center", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_pois", new TableInfo.Column("hotel_pois", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_nearest_pois", new TableInfo.Column("hotel_nearest_pois", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_badges", new TableInfo.Column("hotel_badges", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_price_group", new TableInfo.Column("hotel_price_group", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_chain", new TableInfo.Column("hotel_chain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_poi_scores", new TableInfo.Column("hotel_poi_scores", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_trending_speed", new TableInfo.Column("hotel_trending_speed", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_id", new TableInfo.Column("hotel_city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_code", new TableInfo.Column("hotel_city_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_name", new TableInfo.Column("hotel_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_latin_name", new TableInfo.Column("hotel_city_latin_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_full_name", new TableInfo.Column("hotel_city_full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_parent_names", new TableInfo.Column("hotel_city_parent_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_latin_full_name", new TableInfo.Column("hotel_city_latin_full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_country_id", new TableInfo.Column("hotel_city_country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_country_code", new TableInfo.Column("hotel_city_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_country_name", new TableInfo.Column("hotel_city_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_latin_country_name", new TableInfo.Column("hotel_city_latin_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_center_coordinates", new TableInfo.Column("hotel_city_center_coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_iatas", new TableInfo.Column("hotel_city_iatas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_seasons", new TableInfo.Column("hotel_city_seasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_hotels_count", new TableInfo.Column("hotel_city_hotels_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("hotel_city_state_code", new TableInfo.Column("hotel_city_state_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_id", new TableInfo.Column("city_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_code", new TableInfo.Column("city_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_name", new TableInfo.Column("city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_latin_name", new TableInfo.Column("city_latin_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_full_name", new TableInfo.Column("city_full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_parent_names", new TableInfo.Column("city_parent_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_latin_full_name", new TableInfo.Column("city_latin_full_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_country_id", new TableInfo.Column("city_country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_country_code", new TableInfo.Column("city_country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_country_name", new TableInfo.Column("city_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_latin_country_name", new TableInfo.Column("city_latin_country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_center_coordinates", new TableInfo.Column("city_center_coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_iatas", new TableInfo.Column("city_iatas", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_seasons", new TableInfo.Column("city_seasons", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_hotels_count", new TableInfo.Column("city_hotels_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("city_state_code", new TableInfo.Column("city_state_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("poi_id", new TableInfo.Column("poi_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("poi_name", new TableInfo.Column("poi_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("poi_category", new TableInfo.Column("poi_category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("poi_coordinates", new TableInfo.Column("poi_coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("poi_distanceToHotel", new TableInfo.Column("poi_distanceToHotel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("airport_id", new TableInfo.Column("airport_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("airport_iata", new TableInfo.Column("airport_iata", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("airport_name", new TableInfo.Column("airport_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("airport_latin_name", new TableInfo.Column("airport_latin_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDestinationData.put("airport_coordinates", new TableInfo.Column("airport_coordinates", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDestinationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDestinationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDestinationData = new TableInfo("destination_data", _columnsDestinationData, _foreignKeysDestinationData, _indicesDestinationData);
        final TableInfo _existingDestinationData = TableInfo.read(_db, "destination_data");
        if (! _infoDestinationData.equals(_existingDestinationData)) {
          return new RoomOpenHelper.ValidationResult(false, "destination_data(com.calbelor.core.db.entity.DestinationDataEntity).\n"
                  + " Expected:\n" + _infoDestinationData + "\n"
                  + " Found:\n" + _existingDestinationData);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteHotels = new HashMap<String, TableInfo.Column>(57);
        _columnsFavoriteHotels.put("badges", new TableInfo.Column("badges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("rank", new TableInfo.Column("rank", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("server_id", new TableInfo.Column("server_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_id", new TableInfo.Column("hotel_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_name", new TableInfo.Column("hotel_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_latin_name", new TableInfo.Column("hotel_latin_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_full_name", new TableInfo.Column("hotel_full_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_latin_full_name", new TableInfo.Column("hotel_latin_full_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_median_min_price", new TableInfo.Column("hotel_median_min_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_description", new TableInfo.Column("hotel_description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_address", new TableInfo.Column("hotel_address", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_coordinates", new TableInfo.Column("hotel_coordinates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_check_in_time", new TableInfo.Column("hotel_check_in_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_check_out_time", new TableInfo.Column("hotel_check_out_time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_popularity", new TableInfo.Column("hotel_popularity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_popularity2", new TableInfo.Column("hotel_popularity2", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_rating", new TableInfo.Column("hotel_rating", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_stars", new TableInfo.Column("hotel_stars", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_year_opened", new TableInfo.Column("hotel_year_opened", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_year_renovated", new TableInfo.Column("hotel_year_renovated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_room_count", new TableInfo.Column("hotel_room_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_reviews_count", new TableInfo.Column("hotel_reviews_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_rentals_type", new TableInfo.Column("hotel_rentals_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_trust_you", new TableInfo.Column("hotel_trust_you", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_districts", new TableInfo.Column("hotel_districts", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_known_guests", new TableInfo.Column("hotel_known_guests", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_amenities_short", new TableInfo.Column("hotel_amenities_short", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_amenities_v2", new TableInfo.Column("hotel_amenities_v2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_photo_ids", new TableInfo.Column("hotel_photo_ids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_photo_ids_by", new TableInfo.Column("hotel_photo_ids_by", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_property_type", new TableInfo.Column("hotel_property_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_extended_property_type", new TableInfo.Column("hotel_extended_property_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_scoring", new TableInfo.Column("hotel_scoring", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_distance_to_center", new TableInfo.Column("hotel_distance_to_center", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_pois", new TableInfo.Column("hotel_pois", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_nearest_pois", new TableInfo.Column("hotel_nearest_pois", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_badges", new TableInfo.Column("hotel_badges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_price_group", new TableInfo.Column("hotel_price_group", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_chain", new TableInfo.Column("hotel_chain", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_poi_scores", new TableInfo.Column("hotel_poi_scores", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_trending_speed", new TableInfo.Column("hotel_trending_speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_id", new TableInfo.Column("hotel_city_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_code", new TableInfo.Column("hotel_city_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_name", new TableInfo.Column("hotel_city_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_latin_name", new TableInfo.Column("hotel_city_latin_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_full_name", new TableInfo.Column("hotel_city_full_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_parent_names", new TableInfo.Column("hotel_city_parent_names", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_latin_full_name", new TableInfo.Column("hotel_city_latin_full_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_country_id", new TableInfo.Column("hotel_city_country_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_country_code", new TableInfo.Column("hotel_city_country_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_country_name", new TableInfo.Column("hotel_city_country_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_latin_country_name", new TableInfo.Column("hotel_city_latin_country_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_center_coordinates", new TableInfo.Column("hotel_city_center_coordinates", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_iatas", new TableInfo.Column("hotel_city_iatas", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_seasons", new TableInfo.Column("hotel_city_seasons", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_hotels_count", new TableInfo.Column("hotel_city_hotels_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteHotels.put("hotel_city_state_code", new TableInfo.Column("hotel_city_state_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteHotels = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteHotels = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteHotels = new TableInfo("favorite_hotels", _columnsFavoriteHotels, _foreignKeysFavoriteHotels, _indicesFavoriteHotels);
        final TableInfo _existingFavoriteHotels = TableInfo.read(_db, "favorite_hotels");
        if (! _infoFavoriteHotels.equals(_existingFavoriteHotels)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_hotels(com.calbelor.core.db.entity.HotelDataEntity).\n"
                  + " Expected:\n" + _infoFavoriteHotels + "\n"
                  + " Found:\n" + _existingFavoriteHotels);
        }
        final HashMap<String, TableInfo.Column> _columnsFavoriteSearchParams = new HashMap<String, TableInfo.Column>(6);
        _columnsFavoriteSearchParams.put("city_id", new TableInfo.Column("city_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteSearchParams.put("check_in", new TableInfo.Column("check_in", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteSearchParams.put("check_out", new TableInfo.Column("check_out", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteSearchParams.put("adults", new TableInfo.Column("adults", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteSearchParams.put("kids", new TableInfo.Column("kids", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoriteSearchParams.put("currency", new TableInfo.Column("currency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoriteSearchParams = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoriteSearchParams = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavoriteSearchParams = new TableInfo("favorite_search_params", _columnsFavoriteSearchParams, _foreignKeysFavoriteSearchParams, _indicesFavoriteSearchParams);
        final TableInfo _existingFavoriteSearchParams = TableInfo.read(_db, "favorite_search_params");
        if (! _infoFavoriteSearchParams.equals(_existingFavoriteSearchParams)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite_search_params(com.calbelor.core.db.entity.SearchParamsEntity).\n"
                  + " Expected:\n" + _infoFavoriteSearchParams + "\n"
                  + " Found:\n" + _existingFavoriteSearchParams);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9f58c533d51cb69ba26dac833c137c14", "2168886db167a7a24cdc9ca1bc4c45bc");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "destination_data","favorite_hotels","favorite_search_params");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `destination_data`");
      _db.execSQL("DELETE FROM `favorite_hotels`");
      _db.execSQL("DELETE FROM `favorite_search_params`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FavoritesDao favoritesDao() {
    if (_favoritesDao != null) {
      return _favoritesDao;
    } else {
      synchronized(this) {
        if(_favoritesDao == null) {
          _favoritesDao = new FavoritesDao_Impl(this);
        }
        return _favoritesDao;
      }
    }
  }

  @Override
  public DestinationHistoryDao destinationHistoryDao() {
    if (_destinationHistoryDao != null) {
      return _destinationHistoryDao;
    } else {
      synchronized(this) {
        if(_destinationHistoryDao == null) {
          _destinationHistoryDao = new DestinationHistoryDao_Impl(this);
        }
        return _destinationHistoryDao;
      }
    }
  }
}
