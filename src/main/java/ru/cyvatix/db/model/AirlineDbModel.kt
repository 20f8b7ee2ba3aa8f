/*
 * ORMLite-mapped row of airline reference data, with a generated integer key and nullable text
 * columns for code, contact details, travel policies, wiki and a UI color. Only name and ui_color
 * set column names explicitly; the others take their field names.
 */
package ru.cyvatix.db.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor that ORMLite can
 * use when reading rows; id stays null until an insert generates it.
 */
@DatabaseTable
class AirlineDbModel(
        @DatabaseField(generatedId = true) val id: Int? = null,
        @DatabaseField(canBeNull = true) val iata: String? = null,
        @DatabaseField(canBeNull = true, columnName = "name") val name: String? = null,
        @DatabaseField(canBeNull = true) val url: String? = null,
        @DatabaseField(canBeNull = true) val phone: String? = null,
        @DatabaseField(canBeNull = true) val feedback: String? = null,
        @DatabaseField(canBeNull = true) val address: String? = null,
        @DatabaseField(canBeNull = true) val baggage: String? = null,
        @DatabaseField(canBeNull = true) val animals: String? = null,
        @DatabaseField(canBeNull = true) val checkin: String? = null,
        @DatabaseField(canBeNull = true) val wiki: String? = null,
        @DatabaseField(canBeNull = true, columnName = "ui_color") val uiColor: String? = null
)
