package com.calbelor.ui.screen.hotel.main.segment.location

/**
 * The one location hint shown for a hotel (close to the center, to the metro...).
 */
data class HotelHintModel(
    val text: String
)
