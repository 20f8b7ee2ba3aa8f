package com.calbelor.api.model

import java.io.Serializable

/**
 * One of a hotel's amenities in the short (id and slug) form the filters check.
 */
data class AmenityShort(
    val id: Int,
    val slug: String,
    val name: String
) : Serializable
