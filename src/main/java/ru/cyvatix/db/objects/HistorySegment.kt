/*
 * A plain value holding a segment's origin, destination and date strings.
 */
package ru.cyvatix.db.objects

data class HistorySegment(val origin: String,
                          val destination: String,
                          val date: String)
