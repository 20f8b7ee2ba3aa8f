/*
 * A stateless singleton that marks a list slot as a loading placeholder.
 */
package com.calbelor.ui.view.hotel.stub

object HotelListPlaceholderItemViewModel
