/*
 * Account preferences where every field is optional and defaults to null.
 */
package com.calbelor.api.model

data class AccountSettings(
    val currency: String? = null,
    val dormitoryAndSharedBathroomsEnabled: Boolean? = null,
    val displayPricesMode: DisplayPricesMode? = null,
    val unitSystem: UnitSystem? = null
)
