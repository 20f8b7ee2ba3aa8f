/*
 * Persists a GdprState as a tag string under the instance's key. Progress also keeps a date, and
 * Result keeps a file id and a date, each under a fixed key. LocalDateTime values go through UTC
 * to epoch milliseconds on write and back through the UTC zone on read, so the same wall-clock
 * value returns. set writes the payload before the tag, and get picks its branch from the tag.
 */
package com.calbelor.core.profile.preferences.value

import com.calbelor.api.model.GdprState
import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.ZoneOffset

class GdprStateValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: GdprState
) : TypedValue<GdprState>(
    delegate = delegate,
    key = key,
    defaultValue = defaultValue
) {

    override fun get(): GdprState {
        // A missing tag reads as Initial; any unrecognized tag throws IllegalArgumentException.
        return when (val value = delegate.getString(key, KEY_AUTH_STATE_INITIAL)) {
            KEY_AUTH_STATE_INITIAL ->
                GdprState.Initial

            KEY_AUTH_STATE_PROGRESS ->
                GdprState.Progress(
                    // Dates are stored as UTC epoch millis
                    date = Instant.ofEpochMilli(
                        delegate.getLong(KEY_AUTH_STATE_PROGRESS_DATE, 0)
                    ).atZone(Clock.systemUTC().zone).toLocalDateTime()
                )

            KEY_AUTH_STATE_RESULT ->
                GdprState.Result(
                    fileId = delegate.getString(KEY_AUTH_STATE_RESULT_FILE_ID, ""),
                    date = Instant.ofEpochMilli(
                        delegate.getLong(KEY_AUTH_STATE_RESULT_DATE, 0)
                    ).atZone(Clock.systemUTC().zone).toLocalDateTime()
                )

            else -> throw IllegalArgumentException("Unknown auth state $value")
        }
    }

    override fun set(value: GdprState) {
        when (value) {
            is GdprState.Initial -> {
                with(delegate) {
                    // Only the tag is written; earlier Progress or Result fields stay in the
                    // store, but get ignores them while the tag is Initial.
                    putString(key, KEY_AUTH_STATE_INITIAL)
                }
            }

            is GdprState.Progress -> {
                with(delegate) {
                    // toInstant(ZoneOffset.UTC) treats the local date-time as UTC, matching the
                    // UTC zone used in get; one second past the epoch start is stored as 1000.
                    putLong(KEY_AUTH_STATE_PROGRESS_DATE, value.date.toInstant(ZoneOffset.UTC).toEpochMilli())
                    putString(key, KEY_AUTH_STATE_PROGRESS)
                }
            }

            is GdprState.Result -> {
                with(delegate) {
                    putString(KEY_AUTH_STATE_RESULT_FILE_ID, value.fileId)
                    putLong(KEY_AUTH_STATE_RESULT_DATE, value.date.toInstant(ZoneOffset.UTC).toEpochMilli())
                    putString(key, KEY_AUTH_STATE_RESULT)
                }
            }
        }
    }

    private companion object {
        const val KEY_AUTH_STATE_INITIAL = ".AUTH_STATE_INITIAL"
        const val KEY_AUTH_STATE_PROGRESS = ".AUTH_STATE_PROGRESS"
        const val KEY_AUTH_STATE_RESULT = ".AUTH_STATE_RESULT"

        /**
         * These keys do not include the instance's key, so all GdprStateValue instances on one
         * delegate share them.
         */
        const val KEY_AUTH_STATE_PROGRESS_DATE = ".AUTH_STATE_PROGRESS_DATE"
        const val KEY_AUTH_STATE_RESULT_FILE_ID = ".AUTH_STATE_RESULT_FILE_ID"
        const val KEY_AUTH_STATE_RESULT_DATE = ".AUTH_STATE_RESULT_DATE"
    }
}
