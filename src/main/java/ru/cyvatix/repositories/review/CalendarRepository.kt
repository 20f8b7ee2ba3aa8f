/*
 * Inserts an event into the device calendar through the calendar content provider and returns the
 * new row id. createEvent first asks getPrimaryCalendarId for the target calendar, so each call
 * runs one query and one insert on the injected ContentResolver. Calendar permissions are not
 * checked here and the lint warning is suppressed, so callers must already hold them.
 */
package ru.cyvatix.repositories.review

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.provider.CalendarContract
import javax.inject.Inject

@SuppressLint("MissingPermission")
class CalendarRepository @Inject constructor(private val contentResolver: ContentResolver) {

    /**
     * @return event id or 0, if event was not added
     */
    fun createEvent(startMillis: Long, endMillis: Long, title: String, description: String):Long {

        val event = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, startMillis)
            put(CalendarContract.Events.DTEND, endMillis)
            put(CalendarContract.Events.TITLE, title)
            put(CalendarContract.Events.DESCRIPTION, description)
            // When no primary calendar is found, -1 is written as the calendar id.
            put(CalendarContract.Events.CALENDAR_ID, getPrimaryCalendarId())
            put(CalendarContract.Events.EVENT_TIMEZONE, "Etc/UTC")
        }

        val eventUri = contentResolver.insert(CalendarContract.Events.CONTENT_URI, event)

        // The provider returns a URI ending in the new row id, so a URI ending in /events/42 gives
        // 42, while a null URI gives 0.
        return eventUri?.lastPathSegment?.toLong() ?: 0L
    }

    private fun getPrimaryCalendarId(): Long {
        val id = CalendarContract.Calendars._ID
        val projection = arrayOf(id)

        // Only rows flagged IS_PRIMARY=1 are selected and the first one wins. use closes the
        // cursor on every path, including the early return.
        contentResolver.query(
                CalendarContract.Calendars.CONTENT_URI,
                projection, "${CalendarContract.Calendars.IS_PRIMARY}=1", null, null
        )?.use { cursor ->
            if (cursor.moveToNext()) {
                return cursor.getLong(projection.indexOf(id))
            }
        }
        // Returned when the query yields a null cursor or no primary row.
        return -1
    }
}
