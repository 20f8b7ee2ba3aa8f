/*
 * Lists five room-availability states, from HAS_ROOMS through UNKNOWN.
 */
package com.calbelor.sdk.model

public enum class RoomsAvailability {
    HAS_ROOMS, SOLD_OUT, LOADING, NO_ROOMS, UNKNOWN
}
