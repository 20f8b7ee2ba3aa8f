package com.calbelor.api.model

import java.io.Serializable

/**
 * A label shown on a hotel ("Great location"...). [color] is a packed colour int.
 */
data class Badge(
    val code: String,
    val label: String,
    val color: Int,
    val type: String,
    val order: Int,
    val showOnSearchCard: Boolean
) : Serializable
