/*
 * Converts the protobuf POI score set into the app model: each score map entry becomes one
 * HotelPoiScore whose nearest POIs go through HotelPoiMapper, while signals pass through
 * unchanged.
 */
package com.calbelor.api.model.mapper

import com.calbelor.api.model.HotelPoiScore
import com.calbelor.api.model.HotelPoiScores

object HotelPoiScoresMapper {

    fun map(scores: com.calbelor.api.proto.HotelPoiScores): HotelPoiScores {
        return HotelPoiScores(
            scores = scores.scoresMap.map { (categories, score) ->
                HotelPoiScore(
                    id = categories.intern(),
                    title = score.localizedTitle.intern(),
                    score = score.score,
                    nearestPois = score.nearestPoisList.map { poi ->
                        HotelPoiMapper.map(poi)
                    }
                )
            },
            signals = scores.signals
        )
    }

}
