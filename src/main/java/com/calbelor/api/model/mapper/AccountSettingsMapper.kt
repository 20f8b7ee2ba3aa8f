package com.calbelor.api.model.mapper

import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.DisplayPricesMode
import com.calbelor.api.model.UnitSystem

/**
 * Maps the account settings. A setting the account has not stored (an unset wrapper), or a value
 * this app does not know, becomes null.
 */
object AccountSettingsMapper {

    fun map(proto: com.calbelor.api.proto.AccountSettings): AccountSettings {
        return with(proto) {
            AccountSettings(
                currency = if (hasCurrency()) currency.value else null,
                dormitoryAndSharedBathroomsEnabled = if (hasDormitoryAndSharedBathroomsEnabled()) {
                    dormitoryAndSharedBathroomsEnabled.value
                } else {
                    null
                },
                displayPricesMode = if (hasDisplayPricesMode()) {
                    // Matches on key; a key no enum entry has becomes null instead of failing the
                    // whole mapping.
                    DisplayPricesMode.values().firstOrNull { it.key == displayPricesMode.value }
                } else {
                    null
                },
                unitSystem = if (hasUnitSystem()) {
                    UnitSystem.values().firstOrNull { it.key == unitSystem.value }
                } else {
                    null
                }
            )
        }
    }
}
