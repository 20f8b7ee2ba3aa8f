package com.calbelor.ui.screen.hotel.main.segment.amenities

import com.calbelor.ui.screen.hotel.Model

/**
 * Base of the hotel and room amenities segments, which one view shows.
 */
abstract class AmenitiesModel : Model()
