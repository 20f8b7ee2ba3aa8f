/*
 * Maps each zone of the response to a PoiZone made of levels of coordinate polygons.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.PoiZone
import com.calbelor.api.proto.PoiZoneResponse

object PoiZonesMapper {

    fun map(proto: PoiZoneResponse): List<PoiZone> {
        // The zone key becomes the category, and its position in displayOrderList gives the order:
        // with order [a, b], zone b gets 1 and an unlisted zone gets null.
        return proto.poiZonesMap.map { (zoneId, zone) ->
            PoiZone(
                title = zone.localizedTitle,
                levels = zone.levelsList.map { level ->
                    PoiZone.Level(
                        depth = level.depth.intern(),
                        polygons = level.polygonsList.map { polygon ->
                            PoiZone.Polygon(polygon.coordsList.map { CoordinatesMapper.map(it) })
                        }
                    )
                },
                category = zoneId,
                order = proto.displayOrderList.indexOf(zoneId).takeIf { it != -1 }
            )
        }
    }

}
