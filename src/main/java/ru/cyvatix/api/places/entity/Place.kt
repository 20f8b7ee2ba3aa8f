/*
 * Holds one place entry that Gson fills from JSON and turns into one of two shapes: an
 * autocomplete item built through PlaceAutocompleteItem.Builder, or a flat DatabasePlaceData row.
 * Setters are private, so code outside the class cannot change values after decoding.
 */
package ru.cyvatix.api.places.entity

import com.google.gson.annotations.SerializedName
import ru.cyvatix.db.objects.DatabasePlaceData

class Place {

    @SerializedName("city_code")
    var cityCode: String? = null
        private set

    @SerializedName("city_name")
    var cityName: String? = null
        private set

    var code: String? = null
        private set

    var coordinates: Coordinates? = null
        private set


    @SerializedName("country_code")
    var countryCode: String? = null
        private set

    @SerializedName("country_name")
    var countryName: String? = null
        private set

    @SerializedName("index_strings")
    var indexStrings: List<String>? = null
        private set

    @SerializedName("main_airport_name")
    var mainAirportName: String? = null
        private set

    var name: String? = null
        private set

    @SerializedName("state_code")
    var stateCode: String? = null
        private set

    var type: String? = null
        private set

    /**
     * Defaults to 0, the value the initializer gives it.
     */
    var weight: Int = 0
        private set

    val searchable: Boolean = true

    fun toPlaceAutocompleteItem(): PlaceAutocompleteItem =
        PlaceAutocompleteItem.Builder()
          .type(type).code(code).name(name)
          .cityName(cityName).cityCode(cityCode)
          .indexStrings(indexStrings).coordinates(coordinates)
          .countryName(countryName).weight(weight)
          .stateCode(stateCode).countryCode(countryCode)
          .searchable(searchable)
          .mainAirportName(mainAirportName)
          .build()

    /**
     * Copies each property into a local, then passes them positionally; index strings are
     * comma-joined, e.g. ["mow", "moscow"] becomes "mow,moscow", and null stays null.
     */
    fun toDatabasePlaceData(): DatabasePlaceData {
        val type = this.type
        val code = this.code
        val name = this.name
        val cityCode = this.cityCode
        val cityName = this.cityName
        val countryCode = this.countryCode
        val countryName = this.countryName
        val stateCode = this.stateCode
        val isSearchable = this.searchable
        val weight = this.weight
        val indexString =
          if (indexStrings != null) indexStrings!!.joinToString(",") else null
        // Missing coordinates yield 0.0 for both latitude and longitude, indistinguishable from a
        // real point at 0,0.
        val latitude = if (coordinates != null) coordinates!!.latitude else 0.0
        val longitude = if (coordinates != null) coordinates!!.longitude else 0.0
        val mainAirportName = this.mainAirportName
        // Arguments are positional, so this order, longitude before latitude included, must follow
        // the DatabasePlaceData constructor.
        return DatabasePlaceData(isSearchable,
          countryCode,
          countryName,
          longitude,
          latitude,
          indexString,
          cityCode,
          cityName,
          stateCode,
          name,
          code,
          type,
          mainAirportName,
          weight)
    }

}
