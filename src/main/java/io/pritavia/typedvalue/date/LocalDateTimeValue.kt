package io.pritavia.typedvalue.date

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * A date and time stored as an ISO-8601 string; the default is the start of the epoch.
 */
open class LocalDateTimeValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: LocalDateTime = LocalDateTime.of(1970, 1, 1, 0, 0)
) : TypedValue<LocalDateTime>(delegate, key, defaultValue) {

    override fun get(): LocalDateTime =
        if (delegate.contains(key)) {
            // Parses the text that set wrote; a stored string in any other form makes get throw
            // DateTimeParseException.
            LocalDateTime.parse(delegate.getString(key, ""), DateTimeFormatter.ISO_LOCAL_DATE_TIME)
        } else {
            defaultValue
        }

    /**
     * Seconds are always written and the fraction of a second only when it is non-zero; get parses
     * both forms.
     */
    override fun set(value: LocalDateTime) =
        delegate.putString(key, value.format(DateTimeFormatter.ISO_LOCAL_DATE_TIME))
}
