package com.calbelor.ui.screen.hotel.reviews

import com.calbelor.api.model.HotelReview

/**
 * Whether reviews come from Booking.com, whose reviews the screens show first: the gate is known
 * by its display name.
 */
fun HotelReview.Gate.isBooking(): Boolean = name.contains(BOOKING_GATE_NAME, ignoreCase = true)

/**
 * Matched as a case-insensitive substring, so any gate name containing it counts.
 */
private const val BOOKING_GATE_NAME = "booking"
