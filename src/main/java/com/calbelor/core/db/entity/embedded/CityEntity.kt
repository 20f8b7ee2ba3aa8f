/*
 * Converts a city between the API model City and a Room column set that has no Entity annotation
 * of its own. The companion create builds the stored form from a City, and createCity rebuilds a
 * City from it. The round trip loses data: metaSearchRequired is not stored and must be passed
 * back in, and a null parentNames comes back as an empty string.
 */
package com.calbelor.core.db.entity.embedded

import androidx.room.ColumnInfo
import com.calbelor.api.model.City
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Season

/**
 * These are the stored column names, so renaming any of them changes the schema and existing
 * databases would need a Room migration.
 */
private const val CITY_COLUMN_ID = "id"
private const val CITY_COLUMN_CODE = "code"
private const val CITY_COLUMN_NAME = "name"
private const val CITY_COLUMN_LATIN_NAME = "latin_name"
private const val CITY_COLUMN_FULL_NAME = "full_name"
private const val CITY_COLUMN_PARENT_NAMES = "parent_names"
private const val CITY_COLUMN_LATIN_FULL_NAME = "latin_full_name"
private const val CITY_COLUMN_COUNTRY_ID = "country_id"
private const val CITY_COLUMN_COUNTRY_CODE = "country_code"
private const val CITY_COLUMN_COUNTRY_NAME = "country_name"
private const val CITY_COLUMN_LATIN_COUNTRY_NAME = "latin_country_name"
private const val CITY_COLUMN_CENTER_COORDINATES = "center_coordinates"
private const val CITY_COLUMN_IATAS = "iatas"
private const val CITY_COLUMN_SEASONS = "seasons"
private const val CITY_COLUMN_HOTELS_COUNT = "hotels_count"
private const val CITY_COLUMN_STATE_CODE = "state_code"

/**
 * Room cannot store Coordinates or the list fields directly, so they depend on type converters.
 * iatas is the only var, and the data class equals and hashCode follow its current value.
 * stateCode is written but createCity never reads it.
 */
data class CityEntity(
    @ColumnInfo(name = CITY_COLUMN_ID) val id: Int,
    @ColumnInfo(name = CITY_COLUMN_CODE) val code: String,
    @ColumnInfo(name = CITY_COLUMN_NAME) val name: String,
    @ColumnInfo(name = CITY_COLUMN_LATIN_NAME) val latinName: String,
    @ColumnInfo(name = CITY_COLUMN_FULL_NAME) val fullName: String,
    @ColumnInfo(name = CITY_COLUMN_PARENT_NAMES) val parentNames: String?,
    @ColumnInfo(name = CITY_COLUMN_LATIN_FULL_NAME) val latinFullName: String,
    @ColumnInfo(name = CITY_COLUMN_COUNTRY_ID) val countryId: Int,
    @ColumnInfo(name = CITY_COLUMN_COUNTRY_CODE) val countryCode: String,
    @ColumnInfo(name = CITY_COLUMN_COUNTRY_NAME) val countryName: String,
    @ColumnInfo(name = CITY_COLUMN_LATIN_COUNTRY_NAME) val latinCountryName: String,
    @ColumnInfo(name = CITY_COLUMN_CENTER_COORDINATES) val centerCoordinates: Coordinates,
    @ColumnInfo(name = CITY_COLUMN_IATAS) var iatas: List<String>,
    @ColumnInfo(name = CITY_COLUMN_SEASONS) val seasons: List<Season>,
    @ColumnInfo(name = CITY_COLUMN_HOTELS_COUNT) val hotelsCount: Int,
    @Deprecated("obsolete", ReplaceWith("")) @ColumnInfo(name = CITY_COLUMN_STATE_CODE) val stateCode: String
) {

    /**
     * Copies each stored field into a City and takes metaSearchRequired from the caller, since no
     * column holds it. parentNames.orEmpty() turns a NULL parent_names column into an empty string
     * rather than null.
     */
    fun createCity(metaSearchRequired: Boolean): City {
        return City(
            id = id,
            code = code,
            name = name,
            latinName = latinName,
            fullName = fullName,
            parentNames = parentNames.orEmpty(),
            latinFullName = latinFullName,
            countryId = countryId,
            countryCode = countryCode,
            countryName = countryName,
            latinCountryName = latinCountryName,
            centerCoordinates = centerCoordinates,
            hotelsCount = hotelsCount,
            iatas = iatas,
            seasons = seasons,
            metaSearchRequired = metaSearchRequired
        )
    }

    companion object {

        /**
         * Passes every shared field through unchanged and drops City.metaSearchRequired. stateCode
         * always gets the same empty string, because no City field is mapped to it.
         */
        fun create(city: City): CityEntity {
            return CityEntity(
                id = city.id,
                code = city.code,
                name = city.name,
                latinName = city.latinName,
                fullName = city.fullName,
                parentNames = city.parentNames,
                latinFullName = city.latinFullName,
                countryId = city.countryId,
                countryCode = city.countryCode,
                countryName = city.countryName,
                latinCountryName = city.latinCountryName,
                centerCoordinates = city.centerCoordinates,
                iatas = city.iatas,
                seasons = city.seasons,
                hotelsCount = city.hotelsCount,
                stateCode = ""
            )
        }

    }

}
