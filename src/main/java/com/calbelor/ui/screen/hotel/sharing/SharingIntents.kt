package com.calbelor.ui.screen.hotel.sharing

import android.content.Intent

/**
 * Groups an image share intent, a text share intent and the URL being shared.
 */
data class SharingIntents(
    val imageIntent: Intent,
    val textIntent: Intent,
    val sharingUrl: String
)
