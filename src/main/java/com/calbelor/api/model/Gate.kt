package com.calbelor.api.model

import java.io.Serializable

/**
 * An agency that takes part in a search. [order] is its place in the list shown to the user
 * (Int.MAX_VALUE when it is not shown).
 */
data class Gate(
    val id: Int,
    val name: String,
    val order: Int,
    val showToUser: Boolean,
    val isImportant: Boolean
) : Serializable
