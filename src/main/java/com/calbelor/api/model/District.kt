/*
 * A district with its id, display name and path.
 */
package com.calbelor.api.model

import java.io.Serializable

data class District(
    val id: Int,
    val name: String,
    val path: String
) : Serializable
