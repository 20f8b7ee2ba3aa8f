package com.calbelor.core.db.dao;

import android.database.Cursor;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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
import com.calbelor.core.db.entity.DestinationDataEntity;
import com.calbelor.core.db.entity.EntityTypeConverters;
import com.calbelor.core.db.entity.embedded.AirportEntity;
import com.calbelor.core.db.entity.embedded.CityEntity;
import com.calbelor.core.db.entity.embedded.HotelEntity;
import com.calbelor.core.db.entity.embedded.PoiEntity;
import com.calbelor.sdk.model.params.DestinationType;
import java.lang.Boolean;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class DestinationHistoryDao_Impl extends DestinationHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DestinationDataEntity> __insertionAdapterOfDestinationDataEntity;

  public DestinationHistoryDao_Impl(RoomDatabase __db) {
    super(__db);
    this.__db = __db;
    this.__insertionAdapterOfDestinationDataEntity = new EntityInsertionAdapter<DestinationDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `destination_data` (`id`,`type`,`meta_search_required`,`created_at`,`hotel_id`,`hotel_name`,`hotel_latin_name`,`hotel_full_name`,`hotel_latin_full_name`,`hotel_median_min_price`,`hotel_description`,`hotel_address`,`hotel_coordinates`,`hotel_check_in_time`,`hotel_check_out_time`,`hotel_popularity`,`hotel_popularity2`,`hotel_rating`,`hotel_stars`,`hotel_year_opened`,`hotel_year_renovated`,`hotel_room_count`,`hotel_reviews_count`,`hotel_rentals_type`,`hotel_trust_you`,`hotel_districts`,`hotel_known_guests`,`hotel_amenities_short`,`hotel_amenities_v2`,`hotel_photo_ids`,`hotel_photo_ids_by`,`hotel_property_type`,`hotel_extended_property_type`,`hotel_scoring`,`hotel_distance_to_center`,`hotel_pois`,`hotel_nearest_pois`,`hotel_badges`,`hotel_price_group`,`hotel_chain`,`hotel_poi_scores`,`hotel_trending_speed`,`hotel_city_id`,`hotel_city_code`,`hotel_city_name`,`hotel_city_latin_name`,`hotel_city_full_name`,`hotel_city_parent_names`,`hotel_city_latin_full_name`,`hotel_city_country_id`,`hotel_city_country_code`,`hotel_city_country_name`,`hotel_city_latin_country_name`,`hotel_city_center_coordinates`,`hotel_city_iatas`,`hotel_city_seasons`,`hotel_city_hotels_count`,`hotel_city_state_code`,`city_id`,`city_code`,`city_name`,`city_latin_name`,`city_full_name`,`city_parent_names`,`city_latin_full_name`,`city_country_id`,`city_country_code`,`city_country_name`,`city_latin_country_name`,`city_center_coordinates`,`city_iatas`,`city_seasons`,`city_hotels_count`,`city_state_code`,`poi_id`,`poi_name`,`poi_category`,`poi_coordinates`,`poi_distanceToHotel`,`airport_id`,`airport_iata`,`airport_name`,`airport_latin_name`,`airport_coordinates`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DestinationDataEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final int _tmp;
        _tmp = EntityTypeConverters.destinationTypeToInt(value.getType());
        stmt.bindLong(2, _tmp);
        final Integer _tmp_1;
        _tmp_1 = value.getMetaSearchRequired() == null ? null : (value.getMetaSearchRequired() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        stmt.bindLong(4, value.getCreatedAt());
        final HotelEntity _tmpHotel = value.getHotel();
        if(_tmpHotel != null) {
          stmt.bindLong(5, _tmpHotel.getId());
          if (_tmpHotel.getName() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpHotel.getName());
          }
          if (_tmpHotel.getLatinName() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpHotel.getLatinName());
          }
          if (_tmpHotel.getFullName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpHotel.getFullName());
          }
          if (_tmpHotel.getLatinFullName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpHotel.getLatinFullName());
          }
          stmt.bindDouble(10, _tmpHotel.getMedianMinPrice());
          if (_tmpHotel.getDescription() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpHotel.getDescription());
          }
          if (_tmpHotel.getAddress() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpHotel.getAddress());
          }
          final String _tmp_2;
          _tmp_2 = EntityTypeConverters.coordinatesToString(_tmpHotel.getCoordinates());
          if (_tmp_2 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_2);
          }
          if (_tmpHotel.getCheckInTime() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpHotel.getCheckInTime());
          }
          if (_tmpHotel.getCheckOutTime() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpHotel.getCheckOutTime());
          }
          stmt.bindLong(16, _tmpHotel.getPopularity());
          stmt.bindLong(17, _tmpHotel.getPopularity2());
          stmt.bindLong(18, _tmpHotel.getRating());
          stmt.bindLong(19, _tmpHotel.getStars());
          if (_tmpHotel.getYearOpened() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindLong(20, _tmpHotel.getYearOpened());
          }
          if (_tmpHotel.getYearRenovated() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindLong(21, _tmpHotel.getYearRenovated());
          }
          stmt.bindLong(22, _tmpHotel.getRoomCount());
          stmt.bindLong(23, _tmpHotel.getRatingReviewsCount());
          final int _tmp_3;
          _tmp_3 = EntityTypeConverters.rentalsTypeToInt(_tmpHotel.getRentalsType());
          stmt.bindLong(24, _tmp_3);
          final String _tmp_4;
          _tmp_4 = EntityTypeConverters.trustYouToString(_tmpHotel.getTrustYou());
          if (_tmp_4 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmp_4);
          }
          final String _tmp_5;
          _tmp_5 = EntityTypeConverters.districtListToString(_tmpHotel.getDistricts());
          if (_tmp_5 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_5);
          }
          final String _tmp_6;
          _tmp_6 = EntityTypeConverters.knownGuestsListToString(_tmpHotel.getKnownGuests());
          if (_tmp_6 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_6);
          }
          final String _tmp_7;
          _tmp_7 = EntityTypeConverters.amenitiesShortListToString(_tmpHotel.getAmenitiesShort());
          if (_tmp_7 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_7);
          }
          final String _tmp_8;
          _tmp_8 = EntityTypeConverters.amenitiesToString(_tmpHotel.getAmenitiesV2());
          if (_tmp_8 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmp_8);
          }
          final String _tmp_9;
          _tmp_9 = EntityTypeConverters.longListToString(_tmpHotel.getPhotoIds());
          if (_tmp_9 == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_9);
          }
          final String _tmp_10;
          _tmp_10 = EntityTypeConverters.photosMapToString(_tmpHotel.getPhotoIdsByRoomType());
          if (_tmp_10 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_10);
          }
          final int _tmp_11;
          _tmp_11 = EntityTypeConverters.propertyTypeToInt(_tmpHotel.getPropertyType());
          stmt.bindLong(32, _tmp_11);
          final int _tmp_12;
          _tmp_12 = EntityTypeConverters.extendedPropertyTypeToInt(_tmpHotel.getExtendedPropertyType());
          stmt.bindLong(33, _tmp_12);
          final String _tmp_13;
          _tmp_13 = EntityTypeConverters.scoringMapToString(_tmpHotel.getScoring());
          if (_tmp_13 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_13);
          }
          stmt.bindLong(35, _tmpHotel.getDistanceToCenter());
          final String _tmp_14;
          _tmp_14 = EntityTypeConverters.poisListToString(_tmpHotel.getPois());
          if (_tmp_14 == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmp_14);
          }
          final String _tmp_15;
          _tmp_15 = EntityTypeConverters.nearestPoisMapToString(_tmpHotel.getNearestPoisByCategory());
          if (_tmp_15 == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_15);
          }
          final String _tmp_16;
          _tmp_16 = EntityTypeConverters.badgeListToString(_tmpHotel.getBadges());
          if (_tmp_16 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmp_16);
          }
          if (_tmpHotel.getPriceGroup() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmpHotel.getPriceGroup());
          }
          if (_tmpHotel.getChain() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpHotel.getChain());
          }
          final String _tmp_17;
          _tmp_17 = EntityTypeConverters.poiScoresToString(_tmpHotel.getPoiScores());
          if (_tmp_17 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_17);
          }
          stmt.bindDouble(42, _tmpHotel.getTrendingSpeed());
          final CityEntity _tmpCity = _tmpHotel.getCity();
          if(_tmpCity != null) {
            stmt.bindLong(43, _tmpCity.getId());
            if (_tmpCity.getCode() == null) {
              stmt.bindNull(44);
            } else {
              stmt.bindString(44, _tmpCity.getCode());
            }
            if (_tmpCity.getName() == null) {
              stmt.bindNull(45);
            } else {
              stmt.bindString(45, _tmpCity.getName());
            }
            if (_tmpCity.getLatinName() == null) {
              stmt.bindNull(46);
            } else {
              stmt.bindString(46, _tmpCity.getLatinName());
            }
            if (_tmpCity.getFullName() == null) {
              stmt.bindNull(47);
            } else {
              stmt.bindString(47, _tmpCity.getFullName());
            }
            if (_tmpCity.getParentNames() == null) {
              stmt.bindNull(48);
            } else {
              stmt.bindString(48, _tmpCity.getParentNames());
            }
            if (_tmpCity.getLatinFullName() == null) {
              stmt.bindNull(49);
            } else {
              stmt.bindString(49, _tmpCity.getLatinFullName());
            }
            stmt.bindLong(50, _tmpCity.getCountryId());
            if (_tmpCity.getCountryCode() == null) {
              stmt.bindNull(51);
            } else {
              stmt.bindString(51, _tmpCity.getCountryCode());
            }
            if (_tmpCity.getCountryName() == null) {
              stmt.bindNull(52);
            } else {
              stmt.bindString(52, _tmpCity.getCountryName());
            }
            if (_tmpCity.getLatinCountryName() == null) {
              stmt.bindNull(53);
            } else {
              stmt.bindString(53, _tmpCity.getLatinCountryName());
            }
            final String _tmp_18;
            _tmp_18 = EntityTypeConverters.coordinatesToString(_tmpCity.getCenterCoordinates());
            if (_tmp_18 == null) {
              stmt.bindNull(54);
            } else {
              stmt.bindString(54, _tmp_18);
            }
            final String _tmp_19;
            _tmp_19 = EntityTypeConverters.stringListToString(_tmpCity.getIatas());
            if (_tmp_19 == null) {
              stmt.bindNull(55);
            } else {
              stmt.bindString(55, _tmp_19);
            }
            final String _tmp_20;
            _tmp_20 = EntityTypeConverters.seasonListToString(_tmpCity.getSeasons());
            if (_tmp_20 == null) {
              stmt.bindNull(56);
            } else {
              stmt.bindString(56, _tmp_20);
            }
            stmt.bindLong(57, _tmpCity.getHotelsCount());
            if (_tmpCity.getStateCode() == null) {
              stmt.bindNull(58);
            } else {
              stmt.bindString(58, _tmpCity.getStateCode());
            }
          } else {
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
            stmt.bindNull(58);
          }
        } else {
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
          stmt.bindNull(58);
        }
        final CityEntity _tmpCity_1 = value.getCity();
        if(_tmpCity_1 != null) {
          stmt.bindLong(59, _tmpCity_1.getId());
          if (_tmpCity_1.getCode() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpCity_1.getCode());
          }
          if (_tmpCity_1.getName() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, _tmpCity_1.getName());
          }
          if (_tmpCity_1.getLatinName() == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmpCity_1.getLatinName());
          }
          if (_tmpCity_1.getFullName() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpCity_1.getFullName());
          }
          if (_tmpCity_1.getParentNames() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpCity_1.getParentNames());
          }
          if (_tmpCity_1.getLatinFullName() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindString(65, _tmpCity_1.getLatinFullName());
          }
          stmt.bindLong(66, _tmpCity_1.getCountryId());
          if (_tmpCity_1.getCountryCode() == null) {
            stmt.bindNull(67);
          } else {
            stmt.bindString(67, _tmpCity_1.getCountryCode());
          }
          if (_tmpCity_1.getCountryName() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, _tmpCity_1.getCountryName());
          }
          if (_tmpCity_1.getLatinCountryName() == null) {
            stmt.bindNull(69);
          } else {
            stmt.bindString(69, _tmpCity_1.getLatinCountryName());
          }
          final String _tmp_21;
          _tmp_21 = EntityTypeConverters.coordinatesToString(_tmpCity_1.getCenterCoordinates());
          if (_tmp_21 == null) {
            stmt.bindNull(70);
          } else {
            stmt.bindString(70, _tmp_21);
          }
          final String _tmp_22;
          _tmp_22 = EntityTypeConverters.stringListToString(_tmpCity_1.getIatas());
          if (_tmp_22 == null) {
            stmt.bindNull(71);
          } else {
            stmt.bindString(71, _tmp_22);
          }
          final String _tmp_23;
          _tmp_23 = EntityTypeConverters.seasonListToString(_tmpCity_1.getSeasons());
          if (_tmp_23 == null) {
            stmt.bindNull(72);
          } else {
            stmt.bindString(72, _tmp_23);
          }
          stmt.bindLong(73, _tmpCity_1.getHotelsCount());
          if (_tmpCity_1.getStateCode() == null) {
            stmt.bindNull(74);
          } else {
            stmt.bindString(74, _tmpCity_1.getStateCode());
          }
        } else {
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
          stmt.bindNull(72);
          stmt.bindNull(73);
          stmt.bindNull(74);
        }
        final PoiEntity _tmpPoi = value.getPoi();
        if(_tmpPoi != null) {
          stmt.bindLong(75, _tmpPoi.getId());
          if (_tmpPoi.getName() == null) {
            stmt.bindNull(76);
          } else {
            stmt.bindString(76, _tmpPoi.getName());
          }
          if (_tmpPoi.getCategory() == null) {
            stmt.bindNull(77);
          } else {
            stmt.bindString(77, _tmpPoi.getCategory());
          }
          final String _tmp_24;
          _tmp_24 = EntityTypeConverters.coordinatesToString(_tmpPoi.getCoordinates());
          if (_tmp_24 == null) {
            stmt.bindNull(78);
          } else {
            stmt.bindString(78, _tmp_24);
          }
          if (_tmpPoi.getDistanceToHotel() == null) {
            stmt.bindNull(79);
          } else {
            stmt.bindLong(79, _tmpPoi.getDistanceToHotel());
          }
        } else {
          stmt.bindNull(75);
          stmt.bindNull(76);
          stmt.bindNull(77);
          stmt.bindNull(78);
          stmt.bindNull(79);
        }
        final AirportEntity _tmpAirport = value.getAirport();
        if(_tmpAirport != null) {
          stmt.bindLong(80, _tmpAirport.getId());
          if (_tmpAirport.getIata() == null) {
            stmt.bindNull(81);
          } else {
            stmt.bindString(81, _tmpAirport.getIata());
          }
          if (_tmpAirport.getName() == null) {
            stmt.bindNull(82);
          } else {
            stmt.bindString(82, _tmpAirport.getName());
          }
          if (_tmpAirport.getLatinName() == null) {
            stmt.bindNull(83);
          } else {
            stmt.bindString(83, _tmpAirport.getLatinName());
          }
          final String _tmp_25;
          _tmp_25 = EntityTypeConverters.coordinatesToString(_tmpAirport.getCoordinates());
          if (_tmp_25 == null) {
            stmt.bindNull(84);
          } else {
            stmt.bindString(84, _tmp_25);
          }
        } else {
          stmt.bindNull(80);
          stmt.bindNull(81);
          stmt.bindNull(82);
          stmt.bindNull(83);
          stmt.bindNull(84);
        }
      }
    };
  }

  @Override
  public void addItem(final DestinationDataEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDestinationDataEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DestinationDataEntity> loadDestinationHistory() {
    final String _sql = "SELECT * FROM destination_data ORDER BY created_at DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfMetaSearchRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_search_required");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_id");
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
      final int _cursorIndexOfBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_badges");
      final int _cursorIndexOfPriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_price_group");
      final int _cursorIndexOfChain = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_chain");
      final int _cursorIndexOfPoiScores = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_poi_scores");
      final int _cursorIndexOfTrendingSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_trending_speed");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "hotel_city_id");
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
      final int _cursorIndexOfId_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
      final int _cursorIndexOfName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
      final int _cursorIndexOfLatinName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latin_name");
      final int _cursorIndexOfFullName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_full_name");
      final int _cursorIndexOfParentNames_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_parent_names");
      final int _cursorIndexOfLatinFullName_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latin_full_name");
      final int _cursorIndexOfCountryId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_country_id");
      final int _cursorIndexOfCountryCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_country_code");
      final int _cursorIndexOfCountryName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_country_name");
      final int _cursorIndexOfLatinCountryName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_latin_country_name");
      final int _cursorIndexOfCenterCoordinates_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_center_coordinates");
      final int _cursorIndexOfIatas_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_iatas");
      final int _cursorIndexOfSeasons_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_seasons");
      final int _cursorIndexOfHotelsCount_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_hotels_count");
      final int _cursorIndexOfStateCode_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "city_state_code");
      final int _cursorIndexOfId_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_id");
      final int _cursorIndexOfName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_name");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_category");
      final int _cursorIndexOfCoordinates_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_coordinates");
      final int _cursorIndexOfDistanceToHotel = CursorUtil.getColumnIndexOrThrow(_cursor, "poi_distanceToHotel");
      final int _cursorIndexOfId_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_id");
      final int _cursorIndexOfIata = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_iata");
      final int _cursorIndexOfName_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_name");
      final int _cursorIndexOfLatinName_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_latin_name");
      final int _cursorIndexOfCoordinates_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "airport_coordinates");
      final List<DestinationDataEntity> _result = new ArrayList<DestinationDataEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DestinationDataEntity _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final DestinationType _tmpType;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfType);
        _tmpType = EntityTypeConverters.intToDestinationType(_tmp);
        final Boolean _tmpMetaSearchRequired;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfMetaSearchRequired)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfMetaSearchRequired);
        }
        _tmpMetaSearchRequired = _tmp_1 == null ? null : _tmp_1 != 0;
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        final HotelEntity _tmpHotel;
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfLatinName) && _cursor.isNull(_cursorIndexOfFullName) && _cursor.isNull(_cursorIndexOfLatinFullName) && _cursor.isNull(_cursorIndexOfMedianMinPrice) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCoordinates) && _cursor.isNull(_cursorIndexOfCheckInTime) && _cursor.isNull(_cursorIndexOfCheckOutTime) && _cursor.isNull(_cursorIndexOfPopularity) && _cursor.isNull(_cursorIndexOfPopularity2) && _cursor.isNull(_cursorIndexOfRating) && _cursor.isNull(_cursorIndexOfStars) && _cursor.isNull(_cursorIndexOfYearOpened) && _cursor.isNull(_cursorIndexOfYearRenovated) && _cursor.isNull(_cursorIndexOfRoomCount) && _cursor.isNull(_cursorIndexOfRatingReviewsCount) && _cursor.isNull(_cursorIndexOfRentalsType) && _cursor.isNull(_cursorIndexOfTrustYou) && _cursor.isNull(_cursorIndexOfDistricts) && _cursor.isNull(_cursorIndexOfKnownGuests) && _cursor.isNull(_cursorIndexOfAmenitiesShort) && _cursor.isNull(_cursorIndexOfAmenitiesV2) && _cursor.isNull(_cursorIndexOfPhotoIds) && _cursor.isNull(_cursorIndexOfPhotoIdsByRoomType) && _cursor.isNull(_cursorIndexOfPropertyType) && _cursor.isNull(_cursorIndexOfExtendedPropertyType) && _cursor.isNull(_cursorIndexOfScoring) && _cursor.isNull(_cursorIndexOfDistanceToCenter) && _cursor.isNull(_cursorIndexOfPois) && _cursor.isNull(_cursorIndexOfNearestPoisByCategory) && _cursor.isNull(_cursorIndexOfBadges) && _cursor.isNull(_cursorIndexOfPriceGroup) && _cursor.isNull(_cursorIndexOfChain) && _cursor.isNull(_cursorIndexOfPoiScores) && _cursor.isNull(_cursorIndexOfTrendingSpeed) && _cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfLatinName_1) && _cursor.isNull(_cursorIndexOfFullName_1) && _cursor.isNull(_cursorIndexOfParentNames) && _cursor.isNull(_cursorIndexOfLatinFullName_1) && _cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfLatinCountryName) && _cursor.isNull(_cursorIndexOfCenterCoordinates) && _cursor.isNull(_cursorIndexOfIatas) && _cursor.isNull(_cursorIndexOfSeasons) && _cursor.isNull(_cursorIndexOfHotelsCount) && _cursor.isNull(_cursorIndexOfStateCode))) {
          final int _tmpId_1;
          _tmpId_1 = _cursor.getInt(_cursorIndexOfId_1);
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
          final String _tmp_2;
          _tmp_2 = _cursor.getString(_cursorIndexOfCoordinates);
          _tmpCoordinates = EntityTypeConverters.stringToCoordinates(_tmp_2);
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
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfRentalsType);
          _tmpRentalsType = EntityTypeConverters.intToRentalsType(_tmp_3);
          final TrustYou _tmpTrustYou;
          final String _tmp_4;
          _tmp_4 = _cursor.getString(_cursorIndexOfTrustYou);
          _tmpTrustYou = EntityTypeConverters.stringToTrustYou(_tmp_4);
          final List<District> _tmpDistricts;
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfDistricts);
          _tmpDistricts = EntityTypeConverters.stringToDistrictList(_tmp_5);
          final List<KnownGuests> _tmpKnownGuests;
          final String _tmp_6;
          _tmp_6 = _cursor.getString(_cursorIndexOfKnownGuests);
          _tmpKnownGuests = EntityTypeConverters.stringToKnownGuestsList(_tmp_6);
          final List<AmenityShort> _tmpAmenitiesShort;
          final String _tmp_7;
          _tmp_7 = _cursor.getString(_cursorIndexOfAmenitiesShort);
          _tmpAmenitiesShort = EntityTypeConverters.stringToAmenitiesShortList(_tmp_7);
          final Amenities _tmpAmenitiesV2;
          final String _tmp_8;
          _tmp_8 = _cursor.getString(_cursorIndexOfAmenitiesV2);
          _tmpAmenitiesV2 = EntityTypeConverters.stringToAmenities(_tmp_8);
          final List<Long> _tmpPhotoIds;
          final String _tmp_9;
          _tmp_9 = _cursor.getString(_cursorIndexOfPhotoIds);
          _tmpPhotoIds = EntityTypeConverters.stringToLongList(_tmp_9);
          final HashMap<Integer, List<Long>> _tmpPhotoIdsByRoomType;
          final String _tmp_10;
          _tmp_10 = _cursor.getString(_cursorIndexOfPhotoIdsByRoomType);
          _tmpPhotoIdsByRoomType = EntityTypeConverters.stringToPhotoMap(_tmp_10);
          final PropertyType.Simple _tmpPropertyType;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfPropertyType);
          _tmpPropertyType = EntityTypeConverters.intToPropertyType(_tmp_11);
          final PropertyType.Extended _tmpExtendedPropertyType;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfExtendedPropertyType);
          _tmpExtendedPropertyType = EntityTypeConverters.intToExtendedPropertyType(_tmp_12);
          final Map<String, Integer> _tmpScoring;
          final String _tmp_13;
          _tmp_13 = _cursor.getString(_cursorIndexOfScoring);
          _tmpScoring = EntityTypeConverters.stringToScoringMap(_tmp_13);
          final int _tmpDistanceToCenter;
          _tmpDistanceToCenter = _cursor.getInt(_cursorIndexOfDistanceToCenter);
          final List<PoiEntity> _tmpPois;
          final String _tmp_14;
          _tmp_14 = _cursor.getString(_cursorIndexOfPois);
          _tmpPois = EntityTypeConverters.stringToPoisList(_tmp_14);
          final Map<String, PoiEntity> _tmpNearestPoisByCategory;
          final String _tmp_15;
          _tmp_15 = _cursor.getString(_cursorIndexOfNearestPoisByCategory);
          _tmpNearestPoisByCategory = EntityTypeConverters.stringToNearestPoisMap(_tmp_15);
          final List<Badge> _tmpBadges;
          final String _tmp_16;
          _tmp_16 = _cursor.getString(_cursorIndexOfBadges);
          _tmpBadges = EntityTypeConverters.stringToBadgeList(_tmp_16);
          final Integer _tmpPriceGroup;
          if (_cursor.isNull(_cursorIndexOfPriceGroup)) {
            _tmpPriceGroup = null;
          } else {
            _tmpPriceGroup = _cursor.getInt(_cursorIndexOfPriceGroup);
          }
          final String _tmpChain;
          _tmpChain = _cursor.getString(_cursorIndexOfChain);
          final HotelPoiScores _tmpPoiScores;
          final String _tmp_17;
          _tmp_17 = _cursor.getString(_cursorIndexOfPoiScores);
          _tmpPoiScores = EntityTypeConverters.stringToPoiScores(_tmp_17);
          final double _tmpTrendingSpeed;
          _tmpTrendingSpeed = _cursor.getDouble(_cursorIndexOfTrendingSpeed);
          final CityEntity _tmpCity;
          final int _tmpId_2;
          _tmpId_2 = _cursor.getInt(_cursorIndexOfId_2);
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
          final String _tmp_18;
          _tmp_18 = _cursor.getString(_cursorIndexOfCenterCoordinates);
          _tmpCenterCoordinates = EntityTypeConverters.stringToCoordinates(_tmp_18);
          final List<String> _tmpIatas;
          final String _tmp_19;
          _tmp_19 = _cursor.getString(_cursorIndexOfIatas);
          _tmpIatas = EntityTypeConverters.stringToStringList(_tmp_19);
          final List<Season> _tmpSeasons;
          final String _tmp_20;
          _tmp_20 = _cursor.getString(_cursorIndexOfSeasons);
          _tmpSeasons = EntityTypeConverters.stringToSeasonList(_tmp_20);
          final int _tmpHotelsCount;
          _tmpHotelsCount = _cursor.getInt(_cursorIndexOfHotelsCount);
          final String _tmpStateCode;
          _tmpStateCode = _cursor.getString(_cursorIndexOfStateCode);
          _tmpCity = new CityEntity(_tmpId_2,_tmpCode,_tmpName_1,_tmpLatinName_1,_tmpFullName_1,_tmpParentNames,_tmpLatinFullName_1,_tmpCountryId,_tmpCountryCode,_tmpCountryName,_tmpLatinCountryName,_tmpCenterCoordinates,_tmpIatas,_tmpSeasons,_tmpHotelsCount,_tmpStateCode);
          _tmpHotel = new HotelEntity(_tmpId_1,_tmpName,_tmpLatinName,_tmpFullName,_tmpLatinFullName,_tmpMedianMinPrice,_tmpDescription,_tmpAddress,_tmpCoordinates,_tmpCheckInTime,_tmpCheckOutTime,_tmpPopularity,_tmpPopularity2,_tmpRating,_tmpStars,_tmpYearOpened,_tmpYearRenovated,_tmpRoomCount,_tmpRatingReviewsCount,_tmpRentalsType,_tmpTrustYou,_tmpDistricts,_tmpKnownGuests,_tmpAmenitiesShort,_tmpAmenitiesV2,_tmpPhotoIds,_tmpPhotoIdsByRoomType,_tmpPropertyType,_tmpExtendedPropertyType,_tmpScoring,_tmpDistanceToCenter,_tmpPois,_tmpNearestPoisByCategory,_tmpBadges,_tmpPriceGroup,_tmpChain,_tmpPoiScores,_tmpTrendingSpeed,_tmpCity);
        }  else  {
          _tmpHotel = null;
        }
        final CityEntity _tmpCity_1;
        if (! (_cursor.isNull(_cursorIndexOfId_3) && _cursor.isNull(_cursorIndexOfCode_1) && _cursor.isNull(_cursorIndexOfName_2) && _cursor.isNull(_cursorIndexOfLatinName_2) && _cursor.isNull(_cursorIndexOfFullName_2) && _cursor.isNull(_cursorIndexOfParentNames_1) && _cursor.isNull(_cursorIndexOfLatinFullName_2) && _cursor.isNull(_cursorIndexOfCountryId_1) && _cursor.isNull(_cursorIndexOfCountryCode_1) && _cursor.isNull(_cursorIndexOfCountryName_1) && _cursor.isNull(_cursorIndexOfLatinCountryName_1) && _cursor.isNull(_cursorIndexOfCenterCoordinates_1) && _cursor.isNull(_cursorIndexOfIatas_1) && _cursor.isNull(_cursorIndexOfSeasons_1) && _cursor.isNull(_cursorIndexOfHotelsCount_1) && _cursor.isNull(_cursorIndexOfStateCode_1))) {
          final int _tmpId_3;
          _tmpId_3 = _cursor.getInt(_cursorIndexOfId_3);
          final String _tmpCode_1;
          _tmpCode_1 = _cursor.getString(_cursorIndexOfCode_1);
          final String _tmpName_2;
          _tmpName_2 = _cursor.getString(_cursorIndexOfName_2);
          final String _tmpLatinName_2;
          _tmpLatinName_2 = _cursor.getString(_cursorIndexOfLatinName_2);
          final String _tmpFullName_2;
          _tmpFullName_2 = _cursor.getString(_cursorIndexOfFullName_2);
          final String _tmpParentNames_1;
          _tmpParentNames_1 = _cursor.getString(_cursorIndexOfParentNames_1);
          final String _tmpLatinFullName_2;
          _tmpLatinFullName_2 = _cursor.getString(_cursorIndexOfLatinFullName_2);
          final int _tmpCountryId_1;
          _tmpCountryId_1 = _cursor.getInt(_cursorIndexOfCountryId_1);
          final String _tmpCountryCode_1;
          _tmpCountryCode_1 = _cursor.getString(_cursorIndexOfCountryCode_1);
          final String _tmpCountryName_1;
          _tmpCountryName_1 = _cursor.getString(_cursorIndexOfCountryName_1);
          final String _tmpLatinCountryName_1;
          _tmpLatinCountryName_1 = _cursor.getString(_cursorIndexOfLatinCountryName_1);
          final Coordinates _tmpCenterCoordinates_1;
          final String _tmp_21;
          _tmp_21 = _cursor.getString(_cursorIndexOfCenterCoordinates_1);
          _tmpCenterCoordinates_1 = EntityTypeConverters.stringToCoordinates(_tmp_21);
          final List<String> _tmpIatas_1;
          final String _tmp_22;
          _tmp_22 = _cursor.getString(_cursorIndexOfIatas_1);
          _tmpIatas_1 = EntityTypeConverters.stringToStringList(_tmp_22);
          final List<Season> _tmpSeasons_1;
          final String _tmp_23;
          _tmp_23 = _cursor.getString(_cursorIndexOfSeasons_1);
          _tmpSeasons_1 = EntityTypeConverters.stringToSeasonList(_tmp_23);
          final int _tmpHotelsCount_1;
          _tmpHotelsCount_1 = _cursor.getInt(_cursorIndexOfHotelsCount_1);
          final String _tmpStateCode_1;
          _tmpStateCode_1 = _cursor.getString(_cursorIndexOfStateCode_1);
          _tmpCity_1 = new CityEntity(_tmpId_3,_tmpCode_1,_tmpName_2,_tmpLatinName_2,_tmpFullName_2,_tmpParentNames_1,_tmpLatinFullName_2,_tmpCountryId_1,_tmpCountryCode_1,_tmpCountryName_1,_tmpLatinCountryName_1,_tmpCenterCoordinates_1,_tmpIatas_1,_tmpSeasons_1,_tmpHotelsCount_1,_tmpStateCode_1);
        }  else  {
          _tmpCity_1 = null;
        }
        final PoiEntity _tmpPoi;
        if (! (_cursor.isNull(_cursorIndexOfId_4) && _cursor.isNull(_cursorIndexOfName_3) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfCoordinates_1) && _cursor.isNull(_cursorIndexOfDistanceToHotel))) {
          final int _tmpId_4;
          _tmpId_4 = _cursor.getInt(_cursorIndexOfId_4);
          final String _tmpName_3;
          _tmpName_3 = _cursor.getString(_cursorIndexOfName_3);
          final String _tmpCategory;
          _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          final Coordinates _tmpCoordinates_1;
          final String _tmp_24;
          _tmp_24 = _cursor.getString(_cursorIndexOfCoordinates_1);
          _tmpCoordinates_1 = EntityTypeConverters.stringToCoordinates(_tmp_24);
          final Integer _tmpDistanceToHotel;
          if (_cursor.isNull(_cursorIndexOfDistanceToHotel)) {
            _tmpDistanceToHotel = null;
          } else {
            _tmpDistanceToHotel = _cursor.getInt(_cursorIndexOfDistanceToHotel);
          }
          _tmpPoi = new PoiEntity(_tmpId_4,_tmpName_3,_tmpCategory,_tmpCoordinates_1,_tmpDistanceToHotel);
        }  else  {
          _tmpPoi = null;
        }
        final AirportEntity _tmpAirport;
        if (! (_cursor.isNull(_cursorIndexOfId_5) && _cursor.isNull(_cursorIndexOfIata) && _cursor.isNull(_cursorIndexOfName_4) && _cursor.isNull(_cursorIndexOfLatinName_3) && _cursor.isNull(_cursorIndexOfCoordinates_2))) {
          final int _tmpId_5;
          _tmpId_5 = _cursor.getInt(_cursorIndexOfId_5);
          final String _tmpIata;
          _tmpIata = _cursor.getString(_cursorIndexOfIata);
          final String _tmpName_4;
          _tmpName_4 = _cursor.getString(_cursorIndexOfName_4);
          final String _tmpLatinName_3;
          _tmpLatinName_3 = _cursor.getString(_cursorIndexOfLatinName_3);
          final Coordinates _tmpCoordinates_2;
          final String _tmp_25;
          _tmp_25 = _cursor.getString(_cursorIndexOfCoordinates_2);
          _tmpCoordinates_2 = EntityTypeConverters.stringToCoordinates(_tmp_25);
          _tmpAirport = new AirportEntity(_tmpId_5,_tmpIata,_tmpName_4,_tmpLatinName_3,_tmpCoordinates_2);
        }  else  {
          _tmpAirport = null;
        }
        _item = new DestinationDataEntity(_tmpId,_tmpType,_tmpHotel,_tmpCity_1,_tmpPoi,_tmpAirport,_tmpMetaSearchRequired,_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
