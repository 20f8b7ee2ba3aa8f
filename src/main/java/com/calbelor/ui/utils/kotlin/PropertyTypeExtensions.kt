/*
 * Maps each extended property type to its string resource and reads it through either Resources or
 * StringProvider, so both kinds of caller get the same text from one table.
 */
package com.calbelor.ui.utils.kotlin

import android.content.res.Resources
import androidx.annotation.StringRes
import com.calbelor.api.model.PropertyType
import com.calbelor.ui.R
import com.ixdelia.utils.resources.StringProvider

/** The name of the kind of property (hotel, hostel, apartment...) shown on hotel cards and screens. */
fun PropertyType.Extended.propertyName(resources: Resources): String = resources.getString(nameRes())

fun PropertyType.Extended.propertyName(stringProvider: StringProvider): String = stringProvider.getString(nameRes())

/**
 * The when covers every enum value and has no else, so a new PropertyType.Extended value fails to
 * compile here until it gets a string.
 */
@StringRes
private fun PropertyType.Extended.nameRes(): Int = when (this) {
    PropertyType.Extended.APARTHOTEL -> R.string.hl_property_type_aparthotel
    PropertyType.Extended.APARTMENT -> R.string.hl_property_type_apartment
    PropertyType.Extended.BB -> R.string.hl_property_type_bb
    PropertyType.Extended.FARM -> R.string.hl_property_type_farm
    PropertyType.Extended.GUEST -> R.string.hl_property_type_guest
    PropertyType.Extended.HOSTEL -> R.string.hl_property_type_hostel
    PropertyType.Extended.HOTEL -> R.string.hl_property_type_hotel
    PropertyType.Extended.LODGE -> R.string.hl_property_type_lodge
    PropertyType.Extended.MOTEL -> R.string.hl_property_type_motel
    PropertyType.Extended.RESORT -> R.string.hl_property_type_resort
    PropertyType.Extended.ROOM -> R.string.hl_property_type_room
    PropertyType.Extended.VACATION -> R.string.hl_property_type_vacation
    PropertyType.Extended.VILLA -> R.string.hl_property_type_villa
    // OTHER has its own string; it is not a fallback for unknown types.
    PropertyType.Extended.OTHER -> R.string.hl_property_type_other
}
