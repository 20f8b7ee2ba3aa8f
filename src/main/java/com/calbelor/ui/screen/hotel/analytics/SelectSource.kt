/*
 * Names the three places a selection can come from: hotel, offers or review.
 */
package com.calbelor.ui.screen.hotel.analytics

enum class SelectSource {
    HOTEL, OFFERS, REVIEW
}
