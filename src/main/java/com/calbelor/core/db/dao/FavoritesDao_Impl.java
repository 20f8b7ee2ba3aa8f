package com.calbelor.core.db.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.calbelor.api.model.Amenities;
import com.calbelor.api.model.AmenityShort;
import com.calbelor.api.model.Badge;
import com.calbelor.api.model.Coordinates;
import com.calbelor.api.model.District;
import com.calbelor.api.model.Hotel;
import com.calbelor.api.model.HotelPoiScores;
import com.calbelor.api.model.KnownGuests;
import com.calbelor.api.model.PropertyType;
import com.calbelor.api.model.Season;
import com.calbelor.api.model.TrustYou;
import com.calbelor.core.db.entity.EntityTypeConverters;
import com.calbelor.core.db.entity.HotelDataEntity;
import com.calbelor.core.db.entity.HotelWithSearchParams;
import com.calbelor.core.db.entity.SearchParamsEntity;
import com.calbelor.core.db.entity.embedded.CityEntity;
import com.calbelor.core.db.entity.embedded.HotelEntity;
import com.calbelor.core.db.entity.embedded.PoiEntity;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.StringBuilder;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoritesDao_Impl extends FavoritesDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HotelDataEntity> __insertionAdapterOfHotelDataEntity;

  private final EntityInsertionAdapter<SearchParamsEntity> __insertionAdapterOfSearchParamsEntity;

  private final EntityDeletionOrUpdateAdapter<HotelDataEntity> __deletionAdapterOfHotelDataEntity;

  private final EntityDeletionOrUpdateAdapter<SearchParamsEntity> __deletionAdapterOfSearchParamsEntity;

  private final SharedSQLiteStatement __preparedStmtOfRemoveHotel;

  private final SharedSQLiteStatement __preparedStmtOfClearHotels;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSearchParams;

  private final SharedSQLiteStatement __preparedStmtOfClearSearchParams;

  public FavoritesDao_Impl(RoomDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfHotelDataEntity = new EntityInsertionAdapter<HotelDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorite_hotels` (`badges`,`rank`,`server_id`,`hotel_id`,`hotel_name`,`hotel_latin_name`,`hotel_full_name`,`hotel_latin_full_name`,`hotel_median_min_price`,`hotel_description`,`hotel_address`,`hotel_coordinates`,`hotel_check_in_time`,`hotel_check_out_time`,`hotel_popularity`,`hotel_popularity2`,`hotel_rating`,`hotel_stars`,`hotel_year_opened`,`hotel_year_renovated`,`hotel_room_count`,`hotel_reviews_count`,`hotel_rentals_type`,`hotel_trust_you`,`hotel_districts`,`hotel_known_guests`,`hotel_amenities_short`,`hotel_amenities_v2`,`hotel_photo_ids`,`hotel_photo_ids_by`,`hotel_property_type`,`hotel_extended_property_type`,`hotel_scoring`,`hotel_distance_to_center`,`hotel_pois`,`hotel_nearest_pois`,`hotel_badges`,`hotel_price_group`,`hotel_chain`,`hotel_poi_scores`,`hotel_trending_speed`,`hotel_city_id`,`hotel_city_code`,`hotel_city_name`,`hotel_city_latin_name`,`hotel_city_full_name`,`hotel_city_parent_names`,`hotel_city_latin_full_name`,`hotel_city_country_id`,`hotel_city_country_code`,`hotel_city_country_name`,`hotel_city_latin_country_name`,`hotel_city_center_coordinates`,`hotel_city_iatas`,`hotel_city_seasons`,`hotel_city_hotels_count`,`hotel_city_state_code`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotelDataEntity value) {
        final String _tmp;
        _tmp = EntityTypeConverters.badgeListToString(value.getBadges());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getRank() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getRank());
        }
        if (value.getServerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getServerId());
        }
        final HotelEntity _tmpHotel = value.getHotel();
        if(_tmpHotel != null) {
          stmt.bindLong(4, _tmpHotel.getId());
          if (_tmpHotel.getName() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpHotel.getName());
          }
          if (_tmpHotel.getLatinName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpHotel.getLatinName());
          }
          if (_tmpHotel.getFullName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpHotel.getFullName());
          }
          if (_tmpHotel.getLatinFullName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpHotel.getLatinFullName());
          }
          stmt.bindDouble(9, _tmpHotel.getMedianMinPrice());
          if (_tmpHotel.getDescription() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpHotel.getDescription());
          }
          if (_tmpHotel.getAddress() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpHotel.getAddress());
          }
          final String _tmp_1;
          _tmp_1 = EntityTypeConverters.coordinatesToString(_tmpHotel.getCoordinates());
          if (_tmp_1 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_1);
          }
          if (_tmpHotel.getCheckInTime() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpHotel.getCheckInTime());
          }
          if (_tmpHotel.getCheckOutTime() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpHotel.getCheckOutTime());
          }
          stmt.bindLong(15, _tmpHotel.getPopularity());
          stmt.bindLong(16, _tmpHotel.getPopularity2());
          stmt.bindLong(17, _tmpHotel.getRating());
          stmt.bindLong(18, _tmpHotel.getStars());
          if (_tmpHotel.getYearOpened() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindLong(19, _tmpHotel.getYearOpened());
          }
          if (_tmpHotel.getYearRenovated() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmpHotel.getYearRenovated());
          }
          stmt.bindLong(21, _tmpHotel.getRoomCount());
          stmt.bindLong(22, _tmpHotel.getRatingReviewsCount());
          final int _tmp_2;
          _tmp_2 = EntityTypeConverters.rentalsTypeToInt(_tmpHotel.getRentalsType());
          stmt.bindLong(23, _tmp_2);
          final String _tmp_3;
          _tmp_3 = EntityTypeConverters.trustYouToString(_tmpHotel.getTrustYou());
          if (_tmp_3 == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmp_3);
          }
          final String _tmp_4;
          _tmp_4 = EntityTypeConverters.districtListToString(_tmpHotel.getDistricts());
          if (_tmp_4 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_4);
          }
          final String _tmp_5;
          _tmp_5 = EntityTypeConverters.knownGuestsListToString(_tmpHotel.getKnownGuests());
          if (_tmp_5 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_5);
          }
          final String _tmp_6;
          _tmp_6 = EntityTypeConverters.amenitiesShortListToString(_tmpHotel.getAmenitiesShort());
          if (_tmp_6 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_6);
          }
          final String _tmp_7;
          _tmp_7 = EntityTypeConverters.amenitiesToString(_tmpHotel.getAmenitiesV2());
          if (_tmp_7 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_7);
          }
          final String _tmp_8;
          _tmp_8 = EntityTypeConverters.longListToString(_tmpHotel.getPhotoIds());
          if (_tmp_8 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_8);
          }
          final String _tmp_9;
          _tmp_9 = EntityTypeConverters.photosMapToString(_tmpHotel.getPhotoIdsByRoomType());
          if (_tmp_9 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_9);
          }
          final int _tmp_10;
          _tmp_10 = EntityTypeConverters.propertyTypeToInt(_tmpHotel.getPropertyType());
          stmt.bindLong(31, _tmp_10);
          final int _tmp_11;
          _tmp_11 = EntityTypeConverters.extendedPropertyTypeToInt(_tmpHotel.getExtendedPropertyType());
          stmt.bindLong(32, _tmp_11);
          final String _tmp_12;
          _tmp_12 = EntityTypeConverters.scoringMapToString(_tmpHotel.getScoring());
          if (_tmp_12 == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmp_12);
          }
          stmt.bindLong(34, _tmpHotel.getDistanceToCenter());
          final String _tmp_13;
          _tmp_13 = EntityTypeConverters.poisListToString(_tmpHotel.getPois());
          if (_tmp_13 == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmp_13);
          }
          final String _tmp_14;
          _tmp_14 = EntityTypeConverters.nearestPoisMapToString(_tmpHotel.getNearestPoisByCategory());
          if (_tmp_14 == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmp_14);
          }
          final String _tmp_15;
          _tmp_15 = EntityTypeConverters.badgeListToString(_tmpHotel.getBadges());
          if (_tmp_15 == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_15);
          }
          if (_tmpHotel.getPriceGroup() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmpHotel.getPriceGroup());
          }
          if (_tmpHotel.getChain() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpHotel.getChain());
          }
          final String _tmp_16;
          _tmp_16 = EntityTypeConverters.poiScoresToString(_tmpHotel.getPoiScores());
          if (_tmp_16 == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmp_16);
          }
          stmt.bindDouble(41, _tmpHotel.getTrendingSpeed());
          final CityEntity _tmpCity = _tmpHotel.getCity();
          if(_tmpCity != null) {
            stmt.bindLong(42, _tmpCity.getId());
            if (_tmpCity.getCode() == null) {
              stmt.bindNull(43);
            } else {
              stmt.bindString(43, _tmpCity.getCode());
            }
            if (_tmpCity.getName() == null) {
              stmt.bindNull(44);
            } else {
              stmt.bindString(44, _tmpCity.getName());
            }
            if (_tmpCity.getLatinName() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpCity.getLatinName());
            }
            if (_tmpCity.getFullName() == null) {
              stmt.bindNull(46);
            } else {
              stmt.bindString(46, _tmpCity.getFullName());
            }
            if (_tmpCity.getParentNames() == null) {
              stmt.bindNull(47);
            } else {
              stmt.bindString(47, _tmpCity.getParentNames());
            }
            if (_tmpCity.getLatinFullName() == null) {
              stmt.bindNull(48);
            } else {
              stmt.bindString(48, _tmpCity.getLatinFullName());
            }
            stmt.bindLong(49, _tmpCity.getCountryId());
            if (_tmpCity.getCountryCode() == null) {
              stmt.bindNull(50);
            } else {
              stmt.bindString(50, _tmpCity.getCountryCode());
            }
            if (_tmpCity.getCountryName() == null) {
              stmt.bindNull(51);
            } else {
              stmt.bindString(51, _tmpCity.getCountryName());
            }
            if (_tmpCity.getLatinCountryName() == null) {
              stmt.bindNull(52);
            } else {
              stmt.bindString(52, _tmpCity.getLatinCountryName());
            }
            final String _tmp_17;
            _tmp_17 = EntityTypeConverters.coordinatesToString(_tmpCity.getCenterCoordinates());
            if (_tmp_17 == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmp_17);
            }
            final String _tmp_18;
            _tmp_18 = EntityTypeConverters.stringListToString(_tmpCity.getIatas());
            if (_tmp_18 == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, _tmp_18);
            }
            final String _tmp_19;
            _tmp_19 = EntityTypeConverters.seasonListToString(_tmpCity.getSeasons());
            if (_tmp_19 == null) {
              stmt.bindNull(55);
            } else {
              stmt.bindString(55, _tmp_19);
            }
            stmt.bindLong(56, _tmpCity.getHotelsCount());
            if (_tmpCity.getStateCode() == null) {
              stmt.bindNull(57);
            } else {
              stmt.bindString(57, _tmpCity.getStateCode());
            }
          } else {
            stmt.bindNull(42);
            stmt.bindNull(43);
            stmt.bindNull(44);
            stmt.bindNull(45);
            stmt.bindNull(46);
            stmt.bindNull(47);
            stmt.bindNull(48);
            stmt.bindNull(49);
            stmt.bindNull(50);
            stmt.bindNull(51);
            stmt.bindNull(52);
            stmt.bindNull(53);
            stmt.bindNull(54);
            stmt.bindNull(55);
            stmt.bindNull(56);
            stmt.bindNull(57);
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
        }
      }
    };
    this.__insertionAdapterOfSearchParamsEntity = new EntityInsertionAdapter<SearchParamsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `favorite_search_params` (`city_id`,`check_in`,`check_out`,`adults`,`kids`,`currency`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchParamsEntity value) {
        stmt.bindLong(1, value.getCityId());
        if (value.getCheckIn() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCheckIn());
        }
        if (value.getCheckOut() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheckOut());
        }
        stmt.bindLong(4, value.getAdults());
        if (value.getKids() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getKids());
        }
        if (value.getCurrency() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCurrency());
        }
      }
    };
    this.__deletionAdapterOfHotelDataEntity = new EntityDeletionOrUpdateAdapter<HotelDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favorite_hotels` WHERE `hotel_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HotelDataEntity value) {
        final HotelEntity _tmpHotel = value.getHotel();
        if(_tmpHotel != null) {
          stmt.bindLong(1, _tmpHotel.getId());
        } else {
          stmt.bindNull(1);
        }
      }
    };
    this.__deletionAdapterOfSearchParamsEntity = new EntityDeletionOrUpdateAdapter<SearchParamsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favorite_search_params` WHERE `city_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchParamsEntity value) {
        stmt.bindLong(1, value.getCityId());
      }
    };
    this.__preparedStmtOfRemoveHotel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_hotels WHERE hotel_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearHotels = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_hotels";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSearchParams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_search_params WHERE city_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearSearchParams = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favorite_search_params";
        return _query;
      }
    };
  }

  @Override
  public void addHotel(final HotelDataEntity hotel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotelDataEntity.insert(hotel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addHotels(final List<HotelDataEntity> hotels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHotelDataEntity.insert(hotels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void addSearchParams(final SearchParamsEntity searchParams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchParamsEntity.insert(searchParams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeHotel(final HotelDataEntity hotel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHotelDataEntity.handle(hotel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeSearchParams(final SearchParamsEntity searchParams) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSearchParamsEntity.handle(searchParams);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeHotel(final int hotelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveHotel.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, hotelId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveHotel.release(_stmt);
    }
  }

  @Override
  public void clearHotels() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHotels.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearHotels.release(_stmt);
    }
  }

  @Override
  public void removeSearchParams(final int cityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSearchParams.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, cityId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSearchParams.release(_stmt);
    }
  }

  @Override
  public void clearSearchParams() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearSearchParams.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearSearchParams.release(_stmt);
    }
  }

  @Override
  public List<Integer> loadHotelsIds() {
    final String _sql = "SELECT hotel_id FROM favorite_hotels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Integer> _result = new ArrayList<Integer>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Integer _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getInt(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countHotel(final int hotelId) {
    final String _sql = "SELECT COUNT(*) FROM favorite_hotels WHERE hotel_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hotelId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HotelWithSearchParams loadHotel(final int hotelId) {
    final String _sql = "SELECT * FROM favorite_hotels WHERE hotel_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, hotelId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "badges");
        final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
        final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_name");
        final int _cursorIndexOfLatinName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_name");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_full_name");
        final int _cursorIndexOfLatinFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_full_name");
        final int _cursorIndexOfMedianMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_median_min_price");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_description");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_address");
        final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_coordinates");
        final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_in_time");
        final int _cursorIndexOfCheckOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_out_time");
        final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity");
        final int _cursorIndexOfPopularity2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity2");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rating");
        final int _cursorIndexOfStars = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_stars");
        final int _cursorIndexOfYearOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_opened");
        final int _cursorIndexOfYearRenovated = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_renovated");
        final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_room_count");
        final int _cursorIndexOfRatingReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_reviews_count");
        final int _cursorIndexOfRentalsType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rentals_type");
        final int _cursorIndexOfTrustYou = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trust_you");
        final int _cursorIndexOfDistricts = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_districts");
        final int _cursorIndexOfKnownGuests = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_known_guests");
        final int _cursorIndexOfAmenitiesShort = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_short");
        final int _cursorIndexOfAmenitiesV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_v2");
        final int _cursorIndexOfPhotoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids");
        final int _cursorIndexOfPhotoIdsByRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids_by");
        final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_property_type");
        final int _cursorIndexOfExtendedPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_extended_property_type");
        final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_scoring");
        final int _cursorIndexOfDistanceToCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_distance_to_center");
        final int _cursorIndexOfPois = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_pois");
        final int _cursorIndexOfNearestPoisByCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_nearest_pois");
        final int _cursorIndexOfBadges_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_badges");
        final int _cursorIndexOfPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_price_group");
        final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_chain");
        final int _cursorIndexOfPoiScores = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_poi_scores");
        final int _cursorIndexOfTrendingSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trending_speed");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_id");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_code");
        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_name");
        final int _cursorIndexOfLatinName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_name");
        final int _cursorIndexOfFullName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_full_name");
        final int _cursorIndexOfParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_parent_names");
        final int _cursorIndexOfLatinFullName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_full_name");
        final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_id");
        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_code");
        final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_name");
        final int _cursorIndexOfLatinCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_country_name");
        final int _cursorIndexOfCenterCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_center_coordinates");
        final int _cursorIndexOfIatas = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_iatas");
        final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_seasons");
        final int _cursorIndexOfHotelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_hotels_count");
        final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_state_code");
        final HashMap<Long, ArrayList<SearchParamsEntity>> _collectionSearchParams = new HashMap<Long, ArrayList<SearchParamsEntity>>();
        while (_cursor.moveToNext()) {
          final Long _tmpKey = _cursor.getLong(_cursorIndexOfId_1);
          ArrayList<SearchParamsEntity> _tmpSearchParamsCollection = _collectionSearchParams.get(_tmpKey);
          if (_tmpSearchParamsCollection == null) {
            _tmpSearchParamsCollection = new ArrayList<SearchParamsEntity>();
            _collectionSearchParams.put(_tmpKey, _tmpSearchParamsCollection);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipfavoriteSearchParamsAscomCalbelorCoreDbEntitySearchParamsEntity(_collectionSearchParams);
        final HotelWithSearchParams _result;
        if(_cursor.moveToFirst()) {
          final HotelDataEntity _tmpHotelData;
          final List<Badge> _tmpBadges;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfBadges);
          _tmpBadges = EntityTypeConverters.stringToBadgeList(_tmp);
          final Integer _tmpRank;
          if (_cursor.isNull(_cursorIndexOfRank)) {
            _tmpRank = null;
          } else {
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
          }
          final Integer _tmpServerId;
          if (_cursor.isNull(_cursorIndexOfServerId)) {
            _tmpServerId = null;
          } else {
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
          }
          final HotelEntity _tmpHotel;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpLatinName;
          _tmpLatinName = _cursor.getString(_cursorIndexOfLatinName);
          final String _tmpFullName;
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
          final String _tmpLatinFullName;
          _tmpLatinFullName = _cursor.getString(_cursorIndexOfLatinFullName);
          final double _tmpMedianMinPrice;
          _tmpMedianMinPrice = _cursor.getDouble(_cursorIndexOfMedianMinPrice);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          final Coordinates _tmpCoordinates;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCoordinates);
          _tmpCoordinates = EntityTypeConverters.stringToCoordinates(_tmp_1);
          final String _tmpCheckInTime;
          _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
          final String _tmpCheckOutTime;
          _tmpCheckOutTime = _cursor.getString(_cursorIndexOfCheckOutTime);
          final int _tmpPopularity;
          _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
          final int _tmpPopularity2;
          _tmpPopularity2 = _cursor.getInt(_cursorIndexOfPopularity2);
          final int _tmpRating;
          _tmpRating = _cursor.getInt(_cursorIndexOfRating);
          final int _tmpStars;
          _tmpStars = _cursor.getInt(_cursorIndexOfStars);
          final Integer _tmpYearOpened;
          if (_cursor.isNull(_cursorIndexOfYearOpened)) {
            _tmpYearOpened = null;
          } else {
            _tmpYearOpened = _cursor.getInt(_cursorIndexOfYearOpened);
          }
          final Integer _tmpYearRenovated;
          if (_cursor.isNull(_cursorIndexOfYearRenovated)) {
            _tmpYearRenovated = null;
          } else {
            _tmpYearRenovated = _cursor.getInt(_cursorIndexOfYearRenovated);
          }
          final int _tmpRoomCount;
          _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
          final int _tmpRatingReviewsCount;
          _tmpRatingReviewsCount = _cursor.getInt(_cursorIndexOfRatingReviewsCount);
          final Hotel.RentalsType _tmpRentalsType;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRentalsType);
          _tmpRentalsType = EntityTypeConverters.intToRentalsType(_tmp_2);
          final TrustYou _tmpTrustYou;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfTrustYou);
          _tmpTrustYou = EntityTypeConverters.stringToTrustYou(_tmp_3);
          final List<District> _tmpDistricts;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfDistricts);
          _tmpDistricts = EntityTypeConverters.stringToDistrictList(_tmp_4);
          final List<KnownGuests> _tmpKnownGuests;
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfKnownGuests);
          _tmpKnownGuests = EntityTypeConverters.stringToKnownGuestsList(_tmp_5);
          final List<AmenityShort> _tmpAmenitiesShort;
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfAmenitiesShort);
          _tmpAmenitiesShort = EntityTypeConverters.stringToAmenitiesShortList(_tmp_6);
          final Amenities _tmpAmenitiesV2;
          final String _tmp_7;
          _tmp_7 = _cursor.getString(_cursorIndexOfAmenitiesV2);
          _tmpAmenitiesV2 = EntityTypeConverters.stringToAmenities(_tmp_7);
          final List<Long> _tmpPhotoIds;
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfPhotoIds);
          _tmpPhotoIds = EntityTypeConverters.stringToLongList(_tmp_8);
          final HashMap<Integer, List<Long>> _tmpPhotoIdsByRoomType;
          final String _tmp_9;
          _tmp_9 = _cursor.getString(_cursorIndexOfPhotoIdsByRoomType);
          _tmpPhotoIdsByRoomType = EntityTypeConverters.stringToPhotoMap(_tmp_9);
          final PropertyType.Simple _tmpPropertyType;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfPropertyType);
          _tmpPropertyType = EntityTypeConverters.intToPropertyType(_tmp_10);
          final PropertyType.Extended _tmpExtendedPropertyType;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfExtendedPropertyType);
          _tmpExtendedPropertyType = EntityTypeConverters.intToExtendedPropertyType(_tmp_11);
          final Map<String, Integer> _tmpScoring;
          final String _tmp_12;
          _tmp_12 = _cursor.getString(_cursorIndexOfScoring);
          _tmpScoring = EntityTypeConverters.stringToScoringMap(_tmp_12);
          final int _tmpDistanceToCenter;
          _tmpDistanceToCenter = _cursor.getInt(_cursorIndexOfDistanceToCenter);
          final List<PoiEntity> _tmpPois;
          final String _tmp_13;
          _tmp_13 = _cursor.getString(_cursorIndexOfPois);
          _tmpPois = EntityTypeConverters.stringToPoisList(_tmp_13);
          final Map<String, PoiEntity> _tmpNearestPoisByCategory;
          final String _tmp_14;
          _tmp_14 = _cursor.getString(_cursorIndexOfNearestPoisByCategory);
          _tmpNearestPoisByCategory = EntityTypeConverters.stringToNearestPoisMap(_tmp_14);
          final List<Badge> _tmpBadges_1;
          final String _tmp_15;
          _tmp_15 = _cursor.getString(_cursorIndexOfBadges_1);
          _tmpBadges_1 = EntityTypeConverters.stringToBadgeList(_tmp_15);
          final Integer _tmpPriceGroup;
          if (_cursor.isNull(_cursorIndexOfPriceGroup)) {
            _tmpPriceGroup = null;
          } else {
            _tmpPriceGroup = _cursor.getInt(_cursorIndexOfPriceGroup);
          }
          final String _tmpChain;
          _tmpChain = _cursor.getString(_cursorIndexOfChain);
          final HotelPoiScores _tmpPoiScores;
          final String _tmp_16;
          _tmp_16 = _cursor.getString(_cursorIndexOfPoiScores);
          _tmpPoiScores = EntityTypeConverters.stringToPoiScores(_tmp_16);
          final double _tmpTrendingSpeed;
          _tmpTrendingSpeed = _cursor.getDouble(_cursorIndexOfTrendingSpeed);
          final CityEntity _tmpCity;
          final int _tmpId_1;
          _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
          final String _tmpCode;
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          final String _tmpLatinName_1;
          _tmpLatinName_1 = _cursor.getString(_cursorIndexOfLatinName_1);
          final String _tmpFullName_1;
          _tmpFullName_1 = _cursor.getString(_cursorIndexOfFullName_1);
          final String _tmpParentNames;
          _tmpParentNames = _cursor.getString(_cursorIndexOfParentNames);
          final String _tmpLatinFullName_1;
          _tmpLatinFullName_1 = _cursor.getString(_cursorIndexOfLatinFullName_1);
          final int _tmpCountryId;
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
          final String _tmpCountryCode;
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
          final String _tmpCountryName;
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
          final String _tmpLatinCountryName;
          _tmpLatinCountryName = _cursor.getString(_cursorIndexOfLatinCountryName);
          final Coordinates _tmpCenterCoordinates;
          final String _tmp_17;
          _tmp_17 = _cursor.getString(_cursorIndexOfCenterCoordinates);
          _tmpCenterCoordinates = EntityTypeConverters.stringToCoordinates(_tmp_17);
          final List<String> _tmpIatas;
          final String _tmp_18;
          _tmp_18 = _cursor.getString(_cursorIndexOfIatas);
          _tmpIatas = EntityTypeConverters.stringToStringList(_tmp_18);
          final List<Season> _tmpSeasons;
          final String _tmp_19;
          _tmp_19 = _cursor.getString(_cursorIndexOfSeasons);
          _tmpSeasons = EntityTypeConverters.stringToSeasonList(_tmp_19);
          final int _tmpHotelsCount;
          _tmpHotelsCount = _cursor.getInt(_cursorIndexOfHotelsCount);
          final String _tmpStateCode;
          _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
          _tmpCity = new CityEntity(_tmpId_1,_tmpCode,_tmpName_1,_tmpLatinName_1,_tmpFullName_1,_tmpParentNames,_tmpLatinFullName_1,_tmpCountryId,_tmpCountryCode,_tmpCountryName,_tmpLatinCountryName,_tmpCenterCoordinates,_tmpIatas,_tmpSeasons,_tmpHotelsCount,_tmpStateCode);
          _tmpHotel = new HotelEntity(_tmpId,_tmpName,_tmpLatinName,_tmpFullName,_tmpLatinFullName,_tmpMedianMinPrice,_tmpDescription,_tmpAddress,_tmpCoordinates,_tmpCheckInTime,_tmpCheckOutTime,_tmpPopularity,_tmpPopularity2,_tmpRating,_tmpStars,_tmpYearOpened,_tmpYearRenovated,_tmpRoomCount,_tmpRatingReviewsCount,_tmpRentalsType,_tmpTrustYou,_tmpDistricts,_tmpKnownGuests,_tmpAmenitiesShort,_tmpAmenitiesV2,_tmpPhotoIds,_tmpPhotoIdsByRoomType,_tmpPropertyType,_tmpExtendedPropertyType,_tmpScoring,_tmpDistanceToCenter,_tmpPois,_tmpNearestPoisByCategory,_tmpBadges_1,_tmpPriceGroup,_tmpChain,_tmpPoiScores,_tmpTrendingSpeed,_tmpCity);
          _tmpHotelData = new HotelDataEntity(_tmpHotel,_tmpBadges,_tmpRank,_tmpServerId);
          ArrayList<SearchParamsEntity> _tmpSearchParamsCollection_1 = null;
          final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId_1);
          _tmpSearchParamsCollection_1 = _collectionSearchParams.get(_tmpKey_1);
          if (_tmpSearchParamsCollection_1 == null) {
            _tmpSearchParamsCollection_1 = new ArrayList<SearchParamsEntity>();
          }
          _result = new HotelWithSearchParams(_tmpHotelData,_tmpSearchParamsCollection_1);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HotelWithSearchParams> loadHotels() {
    final String _sql = "SELECT * FROM favorite_hotels";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "badges");
        final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
        final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_name");
        final int _cursorIndexOfLatinName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_name");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_full_name");
        final int _cursorIndexOfLatinFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_full_name");
        final int _cursorIndexOfMedianMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_median_min_price");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_description");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_address");
        final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_coordinates");
        final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_in_time");
        final int _cursorIndexOfCheckOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_out_time");
        final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity");
        final int _cursorIndexOfPopularity2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity2");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rating");
        final int _cursorIndexOfStars = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_stars");
        final int _cursorIndexOfYearOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_opened");
        final int _cursorIndexOfYearRenovated = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_renovated");
        final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_room_count");
        final int _cursorIndexOfRatingReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_reviews_count");
        final int _cursorIndexOfRentalsType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rentals_type");
        final int _cursorIndexOfTrustYou = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trust_you");
        final int _cursorIndexOfDistricts = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_districts");
        final int _cursorIndexOfKnownGuests = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_known_guests");
        final int _cursorIndexOfAmenitiesShort = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_short");
        final int _cursorIndexOfAmenitiesV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_v2");
        final int _cursorIndexOfPhotoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids");
        final int _cursorIndexOfPhotoIdsByRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids_by");
        final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_property_type");
        final int _cursorIndexOfExtendedPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_extended_property_type");
        final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_scoring");
        final int _cursorIndexOfDistanceToCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_distance_to_center");
        final int _cursorIndexOfPois = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_pois");
        final int _cursorIndexOfNearestPoisByCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_nearest_pois");
        final int _cursorIndexOfBadges_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_badges");
        final int _cursorIndexOfPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_price_group");
        final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_chain");
        final int _cursorIndexOfPoiScores = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_poi_scores");
        final int _cursorIndexOfTrendingSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trending_speed");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_id");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_code");
        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_name");
        final int _cursorIndexOfLatinName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_name");
        final int _cursorIndexOfFullName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_full_name");
        final int _cursorIndexOfParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_parent_names");
        final int _cursorIndexOfLatinFullName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_full_name");
        final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_id");
        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_code");
        final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_name");
        final int _cursorIndexOfLatinCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_country_name");
        final int _cursorIndexOfCenterCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_center_coordinates");
        final int _cursorIndexOfIatas = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_iatas");
        final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_seasons");
        final int _cursorIndexOfHotelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_hotels_count");
        final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_state_code");
        final HashMap<Long, ArrayList<SearchParamsEntity>> _collectionSearchParams = new HashMap<Long, ArrayList<SearchParamsEntity>>();
        while (_cursor.moveToNext()) {
          final Long _tmpKey = _cursor.getLong(_cursorIndexOfId_1);
          ArrayList<SearchParamsEntity> _tmpSearchParamsCollection = _collectionSearchParams.get(_tmpKey);
          if (_tmpSearchParamsCollection == null) {
            _tmpSearchParamsCollection = new ArrayList<SearchParamsEntity>();
            _collectionSearchParams.put(_tmpKey, _tmpSearchParamsCollection);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipfavoriteSearchParamsAscomCalbelorCoreDbEntitySearchParamsEntity(_collectionSearchParams);
        final List<HotelWithSearchParams> _result = new ArrayList<HotelWithSearchParams>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final HotelWithSearchParams _item;
          final HotelDataEntity _tmpHotelData;
          final List<Badge> _tmpBadges;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfBadges);
          _tmpBadges = EntityTypeConverters.stringToBadgeList(_tmp);
          final Integer _tmpRank;
          if (_cursor.isNull(_cursorIndexOfRank)) {
            _tmpRank = null;
          } else {
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
          }
          final Integer _tmpServerId;
          if (_cursor.isNull(_cursorIndexOfServerId)) {
            _tmpServerId = null;
          } else {
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
          }
          final HotelEntity _tmpHotel;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpLatinName;
          _tmpLatinName = _cursor.getString(_cursorIndexOfLatinName);
          final String _tmpFullName;
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
          final String _tmpLatinFullName;
          _tmpLatinFullName = _cursor.getString(_cursorIndexOfLatinFullName);
          final double _tmpMedianMinPrice;
          _tmpMedianMinPrice = _cursor.getDouble(_cursorIndexOfMedianMinPrice);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          final Coordinates _tmpCoordinates;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCoordinates);
          _tmpCoordinates = EntityTypeConverters.stringToCoordinates(_tmp_1);
          final String _tmpCheckInTime;
          _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
          final String _tmpCheckOutTime;
          _tmpCheckOutTime = _cursor.getString(_cursorIndexOfCheckOutTime);
          final int _tmpPopularity;
          _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
          final int _tmpPopularity2;
          _tmpPopularity2 = _cursor.getInt(_cursorIndexOfPopularity2);
          final int _tmpRating;
          _tmpRating = _cursor.getInt(_cursorIndexOfRating);
          final int _tmpStars;
          _tmpStars = _cursor.getInt(_cursorIndexOfStars);
          final Integer _tmpYearOpened;
          if (_cursor.isNull(_cursorIndexOfYearOpened)) {
            _tmpYearOpened = null;
          } else {
            _tmpYearOpened = _cursor.getInt(_cursorIndexOfYearOpened);
          }
          final Integer _tmpYearRenovated;
          if (_cursor.isNull(_cursorIndexOfYearRenovated)) {
            _tmpYearRenovated = null;
          } else {
            _tmpYearRenovated = _cursor.getInt(_cursorIndexOfYearRenovated);
          }
          final int _tmpRoomCount;
          _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
          final int _tmpRatingReviewsCount;
          _tmpRatingReviewsCount = _cursor.getInt(_cursorIndexOfRatingReviewsCount);
          final Hotel.RentalsType _tmpRentalsType;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRentalsType);
          _tmpRentalsType = EntityTypeConverters.intToRentalsType(_tmp_2);
          final TrustYou _tmpTrustYou;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfTrustYou);
          _tmpTrustYou = EntityTypeConverters.stringToTrustYou(_tmp_3);
          final List<District> _tmpDistricts;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfDistricts);
          _tmpDistricts = EntityTypeConverters.stringToDistrictList(_tmp_4);
          final List<KnownGuests> _tmpKnownGuests;
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfKnownGuests);
          _tmpKnownGuests = EntityTypeConverters.stringToKnownGuestsList(_tmp_5);
          final List<AmenityShort> _tmpAmenitiesShort;
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfAmenitiesShort);
          _tmpAmenitiesShort = EntityTypeConverters.stringToAmenitiesShortList(_tmp_6);
          final Amenities _tmpAmenitiesV2;
          final String _tmp_7;
          _tmp_7 = _cursor.getString(_cursorIndexOfAmenitiesV2);
          _tmpAmenitiesV2 = EntityTypeConverters.stringToAmenities(_tmp_7);
          final List<Long> _tmpPhotoIds;
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfPhotoIds);
          _tmpPhotoIds = EntityTypeConverters.stringToLongList(_tmp_8);
          final HashMap<Integer, List<Long>> _tmpPhotoIdsByRoomType;
          final String _tmp_9;
          _tmp_9 = _cursor.getString(_cursorIndexOfPhotoIdsByRoomType);
          _tmpPhotoIdsByRoomType = EntityTypeConverters.stringToPhotoMap(_tmp_9);
          final PropertyType.Simple _tmpPropertyType;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfPropertyType);
          _tmpPropertyType = EntityTypeConverters.intToPropertyType(_tmp_10);
          final PropertyType.Extended _tmpExtendedPropertyType;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfExtendedPropertyType);
          _tmpExtendedPropertyType = EntityTypeConverters.intToExtendedPropertyType(_tmp_11);
          final Map<String, Integer> _tmpScoring;
          final String _tmp_12;
          _tmp_12 = _cursor.getString(_cursorIndexOfScoring);
          _tmpScoring = EntityTypeConverters.stringToScoringMap(_tmp_12);
          final int _tmpDistanceToCenter;
          _tmpDistanceToCenter = _cursor.getInt(_cursorIndexOfDistanceToCenter);
          final List<PoiEntity> _tmpPois;
          final String _tmp_13;
          _tmp_13 = _cursor.getString(_cursorIndexOfPois);
          _tmpPois = EntityTypeConverters.stringToPoisList(_tmp_13);
          final Map<String, PoiEntity> _tmpNearestPoisByCategory;
          final String _tmp_14;
          _tmp_14 = _cursor.getString(_cursorIndexOfNearestPoisByCategory);
          _tmpNearestPoisByCategory = EntityTypeConverters.stringToNearestPoisMap(_tmp_14);
          final List<Badge> _tmpBadges_1;
          final String _tmp_15;
          _tmp_15 = _cursor.getString(_cursorIndexOfBadges_1);
          _tmpBadges_1 = EntityTypeConverters.stringToBadgeList(_tmp_15);
          final Integer _tmpPriceGroup;
          if (_cursor.isNull(_cursorIndexOfPriceGroup)) {
            _tmpPriceGroup = null;
          } else {
            _tmpPriceGroup = _cursor.getInt(_cursorIndexOfPriceGroup);
          }
          final String _tmpChain;
          _tmpChain = _cursor.getString(_cursorIndexOfChain);
          final HotelPoiScores _tmpPoiScores;
          final String _tmp_16;
          _tmp_16 = _cursor.getString(_cursorIndexOfPoiScores);
          _tmpPoiScores = EntityTypeConverters.stringToPoiScores(_tmp_16);
          final double _tmpTrendingSpeed;
          _tmpTrendingSpeed = _cursor.getDouble(_cursorIndexOfTrendingSpeed);
          final CityEntity _tmpCity;
          final int _tmpId_1;
          _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
          final String _tmpCode;
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          final String _tmpLatinName_1;
          _tmpLatinName_1 = _cursor.getString(_cursorIndexOfLatinName_1);
          final String _tmpFullName_1;
          _tmpFullName_1 = _cursor.getString(_cursorIndexOfFullName_1);
          final String _tmpParentNames;
          _tmpParentNames = _cursor.getString(_cursorIndexOfParentNames);
          final String _tmpLatinFullName_1;
          _tmpLatinFullName_1 = _cursor.getString(_cursorIndexOfLatinFullName_1);
          final int _tmpCountryId;
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
          final String _tmpCountryCode;
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
          final String _tmpCountryName;
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
          final String _tmpLatinCountryName;
          _tmpLatinCountryName = _cursor.getString(_cursorIndexOfLatinCountryName);
          final Coordinates _tmpCenterCoordinates;
          final String _tmp_17;
          _tmp_17 = _cursor.getString(_cursorIndexOfCenterCoordinates);
          _tmpCenterCoordinates = EntityTypeConverters.stringToCoordinates(_tmp_17);
          final List<String> _tmpIatas;
          final String _tmp_18;
          _tmp_18 = _cursor.getString(_cursorIndexOfIatas);
          _tmpIatas = EntityTypeConverters.stringToStringList(_tmp_18);
          final List<Season> _tmpSeasons;
          final String _tmp_19;
          _tmp_19 = _cursor.getString(_cursorIndexOfSeasons);
          _tmpSeasons = EntityTypeConverters.stringToSeasonList(_tmp_19);
          final int _tmpHotelsCount;
          _tmpHotelsCount = _cursor.getInt(_cursorIndexOfHotelsCount);
          final String _tmpStateCode;
          _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
          _tmpCity = new CityEntity(_tmpId_1,_tmpCode,_tmpName_1,_tmpLatinName_1,_tmpFullName_1,_tmpParentNames,_tmpLatinFullName_1,_tmpCountryId,_tmpCountryCode,_tmpCountryName,_tmpLatinCountryName,_tmpCenterCoordinates,_tmpIatas,_tmpSeasons,_tmpHotelsCount,_tmpStateCode);
          _tmpHotel = new HotelEntity(_tmpId,_tmpName,_tmpLatinName,_tmpFullName,_tmpLatinFullName,_tmpMedianMinPrice,_tmpDescription,_tmpAddress,_tmpCoordinates,_tmpCheckInTime,_tmpCheckOutTime,_tmpPopularity,_tmpPopularity2,_tmpRating,_tmpStars,_tmpYearOpened,_tmpYearRenovated,_tmpRoomCount,_tmpRatingReviewsCount,_tmpRentalsType,_tmpTrustYou,_tmpDistricts,_tmpKnownGuests,_tmpAmenitiesShort,_tmpAmenitiesV2,_tmpPhotoIds,_tmpPhotoIdsByRoomType,_tmpPropertyType,_tmpExtendedPropertyType,_tmpScoring,_tmpDistanceToCenter,_tmpPois,_tmpNearestPoisByCategory,_tmpBadges_1,_tmpPriceGroup,_tmpChain,_tmpPoiScores,_tmpTrendingSpeed,_tmpCity);
          _tmpHotelData = new HotelDataEntity(_tmpHotel,_tmpBadges,_tmpRank,_tmpServerId);
          ArrayList<SearchParamsEntity> _tmpSearchParamsCollection_1 = null;
          final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId_1);
          _tmpSearchParamsCollection_1 = _collectionSearchParams.get(_tmpKey_1);
          if (_tmpSearchParamsCollection_1 == null) {
            _tmpSearchParamsCollection_1 = new ArrayList<SearchParamsEntity>();
          }
          _item = new HotelWithSearchParams(_tmpHotelData,_tmpSearchParamsCollection_1);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HotelWithSearchParams> loadHotels(final int cityId) {
    final String _sql = "SELECT * FROM favorite_hotels WHERE hotel_city_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, cityId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "badges");
        final int _cursorIndexOfRank = CursorUtil.getColumnIndexOrThrow(_cursor, "rank");
        final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "server_id");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_name");
        final int _cursorIndexOfLatinName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_name");
        final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_full_name");
        final int _cursorIndexOfLatinFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_latin_full_name");
        final int _cursorIndexOfMedianMinPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_median_min_price");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_description");
        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_address");
        final int _cursorIndexOfCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_coordinates");
        final int _cursorIndexOfCheckInTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_in_time");
        final int _cursorIndexOfCheckOutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_check_out_time");
        final int _cursorIndexOfPopularity = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity");
        final int _cursorIndexOfPopularity2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_popularity2");
        final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rating");
        final int _cursorIndexOfStars = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_stars");
        final int _cursorIndexOfYearOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_opened");
        final int _cursorIndexOfYearRenovated = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_year_renovated");
        final int _cursorIndexOfRoomCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_room_count");
        final int _cursorIndexOfRatingReviewsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_reviews_count");
        final int _cursorIndexOfRentalsType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_rentals_type");
        final int _cursorIndexOfTrustYou = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trust_you");
        final int _cursorIndexOfDistricts = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_districts");
        final int _cursorIndexOfKnownGuests = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_known_guests");
        final int _cursorIndexOfAmenitiesShort = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_short");
        final int _cursorIndexOfAmenitiesV2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_amenities_v2");
        final int _cursorIndexOfPhotoIds = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids");
        final int _cursorIndexOfPhotoIdsByRoomType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_photo_ids_by");
        final int _cursorIndexOfPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_property_type");
        final int _cursorIndexOfExtendedPropertyType = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_extended_property_type");
        final int _cursorIndexOfScoring = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_scoring");
        final int _cursorIndexOfDistanceToCenter = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_distance_to_center");
        final int _cursorIndexOfPois = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_pois");
        final int _cursorIndexOfNearestPoisByCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_nearest_pois");
        final int _cursorIndexOfBadges_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_badges");
        final int _cursorIndexOfPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_price_group");
        final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_chain");
        final int _cursorIndexOfPoiScores = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_poi_scores");
        final int _cursorIndexOfTrendingSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trending_speed");
        final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_id");
        final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_code");
        final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_name");
        final int _cursorIndexOfLatinName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_name");
        final int _cursorIndexOfFullName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_full_name");
        final int _cursorIndexOfParentNames = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_parent_names");
        final int _cursorIndexOfLatinFullName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_full_name");
        final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_id");
        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_code");
        final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_country_name");
        final int _cursorIndexOfLatinCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_latin_country_name");
        final int _cursorIndexOfCenterCoordinates = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_center_coordinates");
        final int _cursorIndexOfIatas = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_iatas");
        final int _cursorIndexOfSeasons = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_seasons");
        final int _cursorIndexOfHotelsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_hotels_count");
        final int _cursorIndexOfStateCode = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_state_code");
        final HashMap<Long, ArrayList<SearchParamsEntity>> _collectionSearchParams = new HashMap<Long, ArrayList<SearchParamsEntity>>();
        while (_cursor.moveToNext()) {
          final Long _tmpKey = _cursor.getLong(_cursorIndexOfId_1);
          ArrayList<SearchParamsEntity> _tmpSearchParamsCollection = _collectionSearchParams.get(_tmpKey);
          if (_tmpSearchParamsCollection == null) {
            _tmpSearchParamsCollection = new ArrayList<SearchParamsEntity>();
            _collectionSearchParams.put(_tmpKey, _tmpSearchParamsCollection);
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipfavoriteSearchParamsAscomCalbelorCoreDbEntitySearchParamsEntity(_collectionSearchParams);
        final List<HotelWithSearchParams> _result = new ArrayList<HotelWithSearchParams>(_cursor.getCount());
        while(_cursor.moveToNext()) {
          final HotelWithSearchParams _item;
          final HotelDataEntity _tmpHotelData;
          final List<Badge> _tmpBadges;
          final String _tmp;
          _tmp = _cursor.getString(_cursorIndexOfBadges);
          _tmpBadges = EntityTypeConverters.stringToBadgeList(_tmp);
          final Integer _tmpRank;
          if (_cursor.isNull(_cursorIndexOfRank)) {
            _tmpRank = null;
          } else {
            _tmpRank = _cursor.getInt(_cursorIndexOfRank);
          }
          final Integer _tmpServerId;
          if (_cursor.isNull(_cursorIndexOfServerId)) {
            _tmpServerId = null;
          } else {
            _tmpServerId = _cursor.getInt(_cursorIndexOfServerId);
          }
          final HotelEntity _tmpHotel;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpLatinName;
          _tmpLatinName = _cursor.getString(_cursorIndexOfLatinName);
          final String _tmpFullName;
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
          final String _tmpLatinFullName;
          _tmpLatinFullName = _cursor.getString(_cursorIndexOfLatinFullName);
          final double _tmpMedianMinPrice;
          _tmpMedianMinPrice = _cursor.getDouble(_cursorIndexOfMedianMinPrice);
          final String _tmpDescription;
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          final String _tmpAddress;
          _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
          final Coordinates _tmpCoordinates;
          final String _tmp_1;
          _tmp_1 = _cursor.getString(_cursorIndexOfCoordinates);
          _tmpCoordinates = EntityTypeConverters.stringToCoordinates(_tmp_1);
          final String _tmpCheckInTime;
          _tmpCheckInTime = _cursor.getString(_cursorIndexOfCheckInTime);
          final String _tmpCheckOutTime;
          _tmpCheckOutTime = _cursor.getString(_cursorIndexOfCheckOutTime);
          final int _tmpPopularity;
          _tmpPopularity = _cursor.getInt(_cursorIndexOfPopularity);
          final int _tmpPopularity2;
          _tmpPopularity2 = _cursor.getInt(_cursorIndexOfPopularity2);
          final int _tmpRating;
          _tmpRating = _cursor.getInt(_cursorIndexOfRating);
          final int _tmpStars;
          _tmpStars = _cursor.getInt(_cursorIndexOfStars);
          final Integer _tmpYearOpened;
          if (_cursor.isNull(_cursorIndexOfYearOpened)) {
            _tmpYearOpened = null;
          } else {
            _tmpYearOpened = _cursor.getInt(_cursorIndexOfYearOpened);
          }
          final Integer _tmpYearRenovated;
          if (_cursor.isNull(_cursorIndexOfYearRenovated)) {
            _tmpYearRenovated = null;
          } else {
            _tmpYearRenovated = _cursor.getInt(_cursorIndexOfYearRenovated);
          }
          final int _tmpRoomCount;
          _tmpRoomCount = _cursor.getInt(_cursorIndexOfRoomCount);
          final int _tmpRatingReviewsCount;
          _tmpRatingReviewsCount = _cursor.getInt(_cursorIndexOfRatingReviewsCount);
          final Hotel.RentalsType _tmpRentalsType;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfRentalsType);
          _tmpRentalsType = EntityTypeConverters.intToRentalsType(_tmp_2);
          final TrustYou _tmpTrustYou;
          final String _tmp_3;
          _tmp_3 = _cursor.getString(_cursorIndexOfTrustYou);
          _tmpTrustYou = EntityTypeConverters.stringToTrustYou(_tmp_3);
          final List<District> _tmpDistricts;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfDistricts);
          _tmpDistricts = EntityTypeConverters.stringToDistrictList(_tmp_4);
          final List<KnownGuests> _tmpKnownGuests;
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfKnownGuests);
          _tmpKnownGuests = EntityTypeConverters.stringToKnownGuestsList(_tmp_5);
          final List<AmenityShort> _tmpAmenitiesShort;
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfAmenitiesShort);
          _tmpAmenitiesShort = EntityTypeConverters.stringToAmenitiesShortList(_tmp_6);
          final Amenities _tmpAmenitiesV2;
          final String _tmp_7;
          _tmp_7 = _cursor.getString(_cursorIndexOfAmenitiesV2);
          _tmpAmenitiesV2 = EntityTypeConverters.stringToAmenities(_tmp_7);
          final List<Long> _tmpPhotoIds;
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfPhotoIds);
          _tmpPhotoIds = EntityTypeConverters.stringToLongList(_tmp_8);
          final HashMap<Integer, List<Long>> _tmpPhotoIdsByRoomType;
          final String _tmp_9;
          _tmp_9 = _cursor.getString(_cursorIndexOfPhotoIdsByRoomType);
          _tmpPhotoIdsByRoomType = EntityTypeConverters.stringToPhotoMap(_tmp_9);
          final PropertyType.Simple _tmpPropertyType;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfPropertyType);
          _tmpPropertyType = EntityTypeConverters.intToPropertyType(_tmp_10);
          final PropertyType.Extended _tmpExtendedPropertyType;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfExtendedPropertyType);
          _tmpExtendedPropertyType = EntityTypeConverters.intToExtendedPropertyType(_tmp_11);
          final Map<String, Integer> _tmpScoring;
          final String _tmp_12;
          _tmp_12 = _cursor.getString(_cursorIndexOfScoring);
          _tmpScoring = EntityTypeConverters.stringToScoringMap(_tmp_12);
          final int _tmpDistanceToCenter;
          _tmpDistanceToCenter = _cursor.getInt(_cursorIndexOfDistanceToCenter);
          final List<PoiEntity> _tmpPois;
          final String _tmp_13;
          _tmp_13 = _cursor.getString(_cursorIndexOfPois);
          _tmpPois = EntityTypeConverters.stringToPoisList(_tmp_13);
          final Map<String, PoiEntity> _tmpNearestPoisByCategory;
          final String _tmp_14;
          _tmp_14 = _cursor.getString(_cursorIndexOfNearestPoisByCategory);
          _tmpNearestPoisByCategory = EntityTypeConverters.stringToNearestPoisMap(_tmp_14);
          final List<Badge> _tmpBadges_1;
          final String _tmp_15;
          _tmp_15 = _cursor.getString(_cursorIndexOfBadges_1);
          _tmpBadges_1 = EntityTypeConverters.stringToBadgeList(_tmp_15);
          final Integer _tmpPriceGroup;
          if (_cursor.isNull(_cursorIndexOfPriceGroup)) {
            _tmpPriceGroup = null;
          } else {
            _tmpPriceGroup = _cursor.getInt(_cursorIndexOfPriceGroup);
          }
          final String _tmpChain;
          _tmpChain = _cursor.getString(_cursorIndexOfChain);
          final HotelPoiScores _tmpPoiScores;
          final String _tmp_16;
          _tmp_16 = _cursor.getString(_cursorIndexOfPoiScores);
          _tmpPoiScores = EntityTypeConverters.stringToPoiScores(_tmp_16);
          final double _tmpTrendingSpeed;
          _tmpTrendingSpeed = _cursor.getDouble(_cursorIndexOfTrendingSpeed);
          final CityEntity _tmpCity;
          final int _tmpId_1;
          _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
          final String _tmpCode;
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          final String _tmpLatinName_1;
          _tmpLatinName_1 = _cursor.getString(_cursorIndexOfLatinName_1);
          final String _tmpFullName_1;
          _tmpFullName_1 = _cursor.getString(_cursorIndexOfFullName_1);
          final String _tmpParentNames;
          _tmpParentNames = _cursor.getString(_cursorIndexOfParentNames);
          final String _tmpLatinFullName_1;
          _tmpLatinFullName_1 = _cursor.getString(_cursorIndexOfLatinFullName_1);
          final int _tmpCountryId;
          _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
          final String _tmpCountryCode;
          _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
          final String _tmpCountryName;
          _tmpCountryName = _cursor.getString(_cursorIndexOfCountryName);
          final String _tmpLatinCountryName;
          _tmpLatinCountryName = _cursor.getString(_cursorIndexOfLatinCountryName);
          final Coordinates _tmpCenterCoordinates;
          final String _tmp_17;
          _tmp_17 = _cursor.getString(_cursorIndexOfCenterCoordinates);
          _tmpCenterCoordinates = EntityTypeConverters.stringToCoordinates(_tmp_17);
          final List<String> _tmpIatas;
          final String _tmp_18;
          _tmp_18 = _cursor.getString(_cursorIndexOfIatas);
          _tmpIatas = EntityTypeConverters.stringToStringList(_tmp_18);
          final List<Season> _tmpSeasons;
          final String _tmp_19;
          _tmp_19 = _cursor.getString(_cursorIndexOfSeasons);
          _tmpSeasons = EntityTypeConverters.stringToSeasonList(_tmp_19);
          final int _tmpHotelsCount;
          _tmpHotelsCount = _cursor.getInt(_cursorIndexOfHotelsCount);
          final String _tmpStateCode;
          _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
          _tmpCity = new CityEntity(_tmpId_1,_tmpCode,_tmpName_1,_tmpLatinName_1,_tmpFullName_1,_tmpParentNames,_tmpLatinFullName_1,_tmpCountryId,_tmpCountryCode,_tmpCountryName,_tmpLatinCountryName,_tmpCenterCoordinates,_tmpIatas,_tmpSeasons,_tmpHotelsCount,_tmpStateCode);
          _tmpHotel = new HotelEntity(_tmpId,_tmpName,_tmpLatinName,_tmpFullName,_tmpLatinFullName,_tmpMedianMinPrice,_tmpDescription,_tmpAddress,_tmpCoordinates,_tmpCheckInTime,_tmpCheckOutTime,_tmpPopularity,_tmpPopularity2,_tmpRating,_tmpStars,_tmpYearOpened,_tmpYearRenovated,_tmpRoomCount,_tmpRatingReviewsCount,_tmpRentalsType,_tmpTrustYou,_tmpDistricts,_tmpKnownGuests,_tmpAmenitiesShort,_tmpAmenitiesV2,_tmpPhotoIds,_tmpPhotoIdsByRoomType,_tmpPropertyType,_tmpExtendedPropertyType,_tmpScoring,_tmpDistanceToCenter,_tmpPois,_tmpNearestPoisByCategory,_tmpBadges_1,_tmpPriceGroup,_tmpChain,_tmpPoiScores,_tmpTrendingSpeed,_tmpCity);
          _tmpHotelData = new HotelDataEntity(_tmpHotel,_tmpBadges,_tmpRank,_tmpServerId);
          ArrayList<SearchParamsEntity> _tmpSearchParamsCollection_1 = null;
          final Long _tmpKey_1 = _cursor.getLong(_cursorIndexOfId_1);
          _tmpSearchParamsCollection_1 = _collectionSearchParams.get(_tmpKey_1);
          if (_tmpSearchParamsCollection_1 == null) {
            _tmpSearchParamsCollection_1 = new ArrayList<SearchParamsEntity>();
          }
          _item = new HotelWithSearchParams(_tmpHotelData,_tmpSearchParamsCollection_1);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  private void __fetchRelationshipfavoriteSearchParamsAscomCalbelorCoreDbEntitySearchParamsEntity(final HashMap<Long, ArrayList<SearchParamsEntity>> _map) {
    final Set<Long> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // check if the size is too big, if so divide;
    if(_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      HashMap<Long, ArrayList<SearchParamsEntity>> _tmpInnerMap = new HashMap<Long, ArrayList<SearchParamsEntity>>(androidx.room.RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for(Long _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        if(_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          __fetchRelationshipfavoriteSearchParamsAscomCalbelorCoreDbEntitySearchParamsEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<Long, ArrayList<SearchParamsEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      if(_tmpIndex > 0) {
        __fetchRelationshipfavoriteSearchParamsAscomCalbelorCoreDbEntitySearchParamsEntity(_tmpInnerMap);
      }
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `city_id`,`check_in`,`check_out`,`adults`,`kids`,`currency` FROM `favorite_search_params` WHERE `city_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Long _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "city_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndex(_cursor, "city_id");
      final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndex(_cursor, "check_in");
      final int _cursorIndexOfCheckOut = CursorUtil.getColumnIndex(_cursor, "check_out");
      final int _cursorIndexOfAdults = CursorUtil.getColumnIndex(_cursor, "adults");
      final int _cursorIndexOfKids = CursorUtil.getColumnIndex(_cursor, "kids");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndex(_cursor, "currency");
      while(_cursor.moveToNext()) {
        final Long _tmpKey = _cursor.getLong(_itemKeyIndex);
        ArrayList<SearchParamsEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final SearchParamsEntity _item_1;
          final int _tmpCityId;
          if (_cursorIndexOfCityId == -1) {
            _tmpCityId = 0;
          } else {
            _tmpCityId = _cursor.getInt(_cursorIndexOfCityId);
          }
          final String _tmpCheckIn;
          if (_cursorIndexOfCheckIn == -1) {
            _tmpCheckIn = null;
          } else {
            _tmpCheckIn = _cursor.getString(_cursorIndexOfCheckIn);
          }
          final String _tmpCheckOut;
          if (_cursorIndexOfCheckOut == -1) {
            _tmpCheckOut = null;
          } else {
            _tmpCheckOut = _cursor.getString(_cursorIndexOfCheckOut);
          }
          final int _tmpAdults;
          if (_cursorIndexOfAdults == -1) {
            _tmpAdults = 0;
          } else {
            _tmpAdults = _cursor.getInt(_cursorIndexOfAdults);
          }
          final String _tmpKids;
          if (_cursorIndexOfKids == -1) {
            _tmpKids = null;
          } else {
            _tmpKids = _cursor.getString(_cursorIndexOfKids);
          }
          final String _tmpCurrency;
          if (_cursorIndexOfCurrency == -1) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
          }
          _item_1 = new SearchParamsEntity(_tmpCityId,_tmpCheckIn,_tmpCheckOut,_tmpAdults,_tmpKids,_tmpCurrency);
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
