/*
 * Read-side counterpart of HistorySegmentDbModel with nullable type fields, so stored JSON lacking
 * origin_type or destination_type still deserializes.
 */
package ru.cyvatix.db.objects

import com.google.gson.annotations.SerializedName

class NullableHistorySegmentDbModel(val origin: String,
                                    val destination: String,
                                    val date: String,
                                    @SerializedName("origin_type") val originType: String?,
                                    @SerializedName("destination_type") val destinationType: String?)
