/*
 * Represents a search as one of five states in a sealed hierarchy, so a `when` over Search can
 * cover every case without an else branch. Each state keeps the SearchInitialData it began with.
 * Progress and Results both hold gate status maps keyed by Int, and Results adds hotels,
 * suggestions, badges, per-city POIs and seasons, gate details and an isFinal flag.
 */
package com.calbelor.sdk.model

import com.calbelor.api.model.Badge
import com.calbelor.api.model.City
import com.calbelor.api.model.GateAdditionalInfo
import com.calbelor.api.model.Poi
import com.calbelor.api.model.SearchInfo
import com.calbelor.api.model.Season

sealed class Search {
    /**
     * Being abstract, it forces every state to take this value in its constructor.
     */
    abstract val initialData: SearchInitialData

    data class Initial(
        override val initialData: SearchInitialData
    ) : Search()

    data class Progress(
        override val initialData: SearchInitialData,
        val searchInfo: SearchInfo,
        val gatesStatusMap: Map<Int, Boolean>
    ) : Search()

    data class Results(
        override val initialData: SearchInitialData,
        val searchInfo: SearchInfo,
        val hotels: List<GodHotel>,
        val suggestions: List<Int>,
        val vibeBadges: List<Badge>,
        val poisInCities: Map<City, List<Poi>>,
        val seasonsInCities: Map<City, List<Season>>,
        val gatesInfoMap: Map<Int, GateAdditionalInfo>,
        val gatesStatusMap: Map<Int, Boolean>,

        val isFinal: Boolean
    ) : Search()

    data class Canceled(
        override val initialData: SearchInitialData
    ) : Search()

    data class Error(
        override val initialData: SearchInitialData,
        val error: Throwable
    ) : Search()
}
