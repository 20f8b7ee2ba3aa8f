/*
 * Holds one rating category as a numeric value with its label text.
 */
package com.calbelor.ui.screen.hotel.main.segment.ratings

data class Score(val value: Int, val text: String)
