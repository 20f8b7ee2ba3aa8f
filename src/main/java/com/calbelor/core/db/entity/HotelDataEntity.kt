/*
 * Stores a favorite hotel as one Room row. The hotel's fields are flattened in with a "hotel_"
 * prefix, so the "hotel_id" primary key comes from its id, beside badges, rank and a server id.
 * create and createHotelData convert to and from GodHotel.
 */
package com.calbelor.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity

import com.calbelor.api.model.Badge
import com.calbelor.core.db.entity.embedded.HotelEntity
import com.calbelor.sdk.model.GodHotel
import com.calbelor.sdk.model.RoomsAvailability

@Entity(tableName = "favorite_hotels", primaryKeys = ["hotel_id"])
data class HotelDataEntity(
	@Embedded(prefix = "hotel_")
	val hotel: HotelEntity,
	@ColumnInfo(name = "badges")
	val badges: List<Badge>,
	@ColumnInfo(name = "rank")
	val rank: Int?,
	@ColumnInfo(name = "server_id")
	val serverId: Int?
) {

	/**
	 * Data that has no column comes back as defaults: an empty list and UNKNOWN availability.
	 */
	fun createHotelData(): GodHotel {
		return GodHotel(
			hotel.createHotel(),
			emptyList(),
			badges,
			rank,
			RoomsAvailability.UNKNOWN
		)
	}

	companion object {

		fun create(hotelData: GodHotel, serverId: Int?): HotelDataEntity {
			return HotelDataEntity(
				hotel = HotelEntity.create(hotelData.hotel),
				badges = hotelData.badges,
				rank = hotelData.hotelRank,
				serverId = serverId
			)
		}
	}
}
