/*
 * The three stateless phases the hotel screen can show, published by HotelScreenPhaseInteractor.
 */
package com.calbelor.ui.screen.hotel.main.model

sealed class PhaseModel {
    object BasicContent : PhaseModel()
    object FullContent : PhaseModel()
    object ErrorContent : PhaseModel()
}
