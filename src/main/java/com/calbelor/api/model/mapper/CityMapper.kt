/*
 * Converts a protobuf Location into the app's City model, copying its identifiers, names and
 * country fields, mapping the center coordinates through CoordinatesMapper, and flattening the
 * per-category season map into a list of dated Season entries. The metaSearchRequired flag comes
 * from the caller, not the proto, and defaults to false.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.City
import com.calbelor.api.model.Season
import com.calbelor.api.proto.Location
import org.threeten.bp.LocalDate

object CityMapper {

    fun map(proto: Location, metaSearchRequired: Boolean = false): City {
        return with(proto) {
            City(
                id = id,
                code = code,
                name = name,
                latinName = latinName,
                fullName = fullName,
                parentNames = parentsNames,
                latinFullName = latinFullName,
                countryId = countryId,
                countryCode = countryCode,
                countryName = countryName,
                latinCountryName = latinCountryName,
                centerCoordinates = CoordinatesMapper.map(centerCoords),
                hotelsCount = propertyTypesCount.total,
                iatas = iatasList,
                seasons = seasonsMap.flatMap {
                    // Each map entry yields zero, one or two seasons, current before next, all
                    // tagged with the entry's key; for example {"beach": current and next, "ski":
                    // next only} gives three Seasons, and an empty map gives an empty list.
                    mutableListOf<Season>().apply {
                        if (it.value.hasCurrentSeason()) {
                            add(it.value.currentSeason.toSeason(it.key))
                        }
                        if (it.value.hasNextSeason()) {
                            add(it.value.nextSeason.toSeason(it.key))
                        }
                    }
                },
                metaSearchRequired = metaSearchRequired
            )
        }
    }

    /**
     * Both bounds go through LocalDate.parse, so from and to must be ISO-8601 year-month-day
     * strings or parsing throws.
     */
    private fun Location.SeasonDate.toSeason(category: String) =
        Season(category, LocalDate.parse(from), LocalDate.parse(to))
}
