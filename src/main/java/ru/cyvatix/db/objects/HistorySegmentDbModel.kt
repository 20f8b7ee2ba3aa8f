/*
 * A segment as written into the history JSON column. Gson stores the point types under origin_type
 * and destination_type, and the other fields under their property names.
 */
package ru.cyvatix.db.objects

import com.google.gson.annotations.SerializedName

data class HistorySegmentDbModel(val origin: String,
                                 val destination: String,
                                 val date: String,
                                 @SerializedName("origin_type") val originType: String,
                                 @SerializedName("destination_type") val destinationType: String)
