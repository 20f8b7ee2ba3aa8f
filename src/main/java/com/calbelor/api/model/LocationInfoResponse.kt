/*
 * Groups Hotel lists and Poi lists in two separate maps, each keyed by City.
 */
package com.calbelor.api.model

data class LocationInfoResponse(val hotelsInCities: Map<City, List<Hotel>>,
                                val poisInCities: Map<City, List<Poi>>)
