/*
 * Holds, in one mutable object, which flight search filters were applied and with what values,
 * such as dates, segment count, price, stopovers, airlines, alliances, agencies, aircraft, time
 * windows per leg and amenity flags. Callers set the public fields directly as filtering proceeds,
 * then call reset to return the object to its starting values before it is reused.
 */
package ru.cyvatix.screen.filters.statistics

class FiltersStatData {
	var startDate: String? = null
	var returnDate: String? = null
	var isOpenJawSearch = false
	var segmentsCount = 0
	/**
	 * The only non-null Boolean that starts as true. Every other flag starts false, and reset
	 * restores it to true as well.
	 */
	var nothingChanged = true
	var previousFiltersRestored = false
	var sameAirportsFiltered = false
	var baggageFiltered = false
	var overnightFiltered = false
	var timeFiltersApplied = false
	var totalDuration: Int? = null
	var priceFiltered = false
	var stopoversFiltered = false
	var stopoverDuration: Long? = null
	var filteredPrice: Long? = null
	var airlinesFiltered = false
	var selectedAirlines: List<String>? = null
	var deselectedAirlines: List<String>? = null
	var alliancesFiltered = false
	var selectedAlliances: List<String>? = null
	var agenciesFiltered = false
	var selectedAgencies: List<String>? = null
	var aircraftsFiltered = false
	var selectedAircrafts: List<String>? = null
	var origins: List<String>? = null
	var destinations: List<String>? = null
	var stopovers: List<String>? = null
	var stopoversChanged = false
	var sightseeingLayoversFiltered = false
	var sightseeingLayoverFilterSource = ""
	/**
	 * Nullable, so null is a third state distinct from both true and false.
	 */
	var appliedFromDirectFlightsTip: Boolean? = null
	var appliedFiltersList: List<String>? = null

	/**
	 * Outbound-leg time bounds as start/end pairs for departure and arrival. Each stays null until
	 * a caller assigns it.
	 */
	var directDepartureTimeStart: Int? = null
	var directDepartureTimeEnd: Int? = null
	var directArrivalTimeStart: Int? = null
	var directArrivalTimeEnd: Int? = null
	var directFilterTimeButtons: String? = null
	var directDepartureTimeInterval: String? = null

	/**
	 * Same layout as the outbound-leg fields above, kept separately for the return leg.
	 */
	var returnDepartureTimeStart: Int? = null
	var returnDepartureTimeEnd: Int? = null
	var returnArrivalTimeStart: Int? = null
	var returnArrivalTimeEnd: Int? = null
	var returnFilterTimeButtons: String? = null
	var returnDepartureTimeInterval: String? = null

	/**
	 * Amenity and visa flags are plain Booleans that default to false.
	 */
	var multimediaFiltered: Boolean = false
	var wiFiFiltered: Boolean = false
	var usbFiltered: Boolean = false
	var winterEquipmentFiltered: Boolean = false
	var divingFiltered: Boolean = false
	var bicycleFiltered: Boolean = false
	var visaStopoverFiltered: Boolean = false

	/**
	 * Assigns the declared initial value to each listed field. returnDate,
	 * appliedFromDirectFlightsTip and appliedFiltersList are not assigned here, so they keep their
	 * current values.
	 */
	fun reset() {
		startDate = null
		isOpenJawSearch = false
		segmentsCount = 0
		nothingChanged = true
		previousFiltersRestored = false
		sameAirportsFiltered = false
		baggageFiltered = false
		overnightFiltered = false
		timeFiltersApplied = false
		totalDuration = null
		priceFiltered = false
		stopoversFiltered = false
		stopoverDuration = null
		filteredPrice = null
		airlinesFiltered = false
		selectedAirlines = null
		deselectedAirlines = null
		alliancesFiltered = false
		selectedAlliances = null
		agenciesFiltered = false
		selectedAgencies = null
		aircraftsFiltered = false
		selectedAircrafts = null
		origins = null
		destinations = null
		stopovers = null
		stopoversChanged = false
		sightseeingLayoversFiltered = false
		sightseeingLayoverFilterSource = ""
		directDepartureTimeStart = null
		directDepartureTimeEnd = null
		directArrivalTimeStart = null
		directArrivalTimeEnd = null
		directFilterTimeButtons = null
		directDepartureTimeInterval = null
		returnDepartureTimeStart = null
		returnDepartureTimeEnd = null
		returnArrivalTimeStart = null
		returnArrivalTimeEnd = null
		returnFilterTimeButtons = null
		returnDepartureTimeInterval = null
		multimediaFiltered = false
		wiFiFiltered = false
		usbFiltered = false
		winterEquipmentFiltered = false
		divingFiltered = false
		bicycleFiltered = false
		visaStopoverFiltered = false
	}
}
