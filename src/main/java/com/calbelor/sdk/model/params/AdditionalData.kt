/*
 * Holds a currency string and an optional integer selection, null by default.
 */
package com.calbelor.sdk.model.params

public data class AdditionalData(
    val currency: String,
    val selection: List<Int>? = null
)
