package io.pritavia.typedvalue.date

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

/**
 * A date stored as an ISO-8601 string; the default is the first day of the epoch.
 */
open class LocalDateValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: LocalDate = LocalDate.ofEpochDay(0)
) : TypedValue<LocalDate>(delegate, key, defaultValue) {

    override fun get(): LocalDate =
        if (delegate.contains(key)) {
            // Reads the dashed year-month-day text that set writes; a string in another form makes
            // get throw DateTimeParseException.
            LocalDate.parse(delegate.getString(key, ""), DateTimeFormatter.ISO_LOCAL_DATE)
        } else {
            defaultValue
        }

    /**
     * Written in the same ISO form that get parses.
     */
    override fun set(value: LocalDate) =
        delegate.putString(key, value.format(DateTimeFormatter.ISO_LOCAL_DATE))
}
