/*
 * One filters-table row that pairs a direction hash with a filter snapshot map stored as
 * serialized text. Writes go through SnapshotSerializer with a native strategy whose bytes are
 * Base64-encoded for the column. Reading deserializedData decodes the column back. Messages passed
 * to the strategy's third callback are logged as warnings under the FiltersSerializer tag.
 */
package ru.cyvatix.db.objects

import android.util.Base64
import com.google.gson.JsonSyntaxException
import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.ixdelia.filters.serialization.SnapshotSerializer
import com.ixdelia.filters.serialization.strategy.native_.NativeSerializationStrategy
import timber.log.Timber

@DatabaseTable(tableName = "filters")
class FiltersDatabaseObject() {

    @DatabaseField(generatedId = true)
    private var id: Int? = null
    @DatabaseField(columnName = COLUMN_SERIALIZED_DATA)
    private var serializedData: String? = null
    @DatabaseField(columnName = COLUMN_DIRECTION_ID)
    private var directionHash: String = ""

    /**
     * This has no DatabaseField annotation, so ORMLite never stores it, and each instance builds
     * its own serializer.
     */
    private val serializer: SnapshotSerializer = SnapshotSerializer(NativeSerializationStrategy({
        Base64.encodeToString(it, Base64.DEFAULT)
    }, { Base64.decode(it, Base64.DEFAULT) }, {
        Timber.tag("FiltersSerializer").w(it)
    }))

    /**
     * This decodes again on every read and gives null when nothing was stored; bad data throws the
     * declared exceptions.
     */
    val deserializedData: Map<String, Any>?
        @Throws(JsonSyntaxException::class, ClassCastException::class)
        get() = if (serializedData != null) serializer.deserialize(serializedData!!) else null

    /**
     * This returns the direction hash, not the generated numeric id.
     */
    fun getId(): String = directionHash

    constructor(directionHash: String, snapshot: Map<String, Any>) : this() {
        this.directionHash = directionHash
        setDataAndSerialize(snapshot)
    }

    /**
     * Serialize snapshot and save in DB field.
     */
    fun setDataAndSerialize(snapshot: Map<String, Any>) {
        this.serializedData = serializer.serialize(snapshot)
    }

    companion object {

        /**
         * FiltersDatabaseModel queries and deletes by this column, so it stays public.
         */
        const val COLUMN_DIRECTION_ID = "direction_id"

        private const val COLUMN_SERIALIZED_DATA = "serialized_data"
    }
}
