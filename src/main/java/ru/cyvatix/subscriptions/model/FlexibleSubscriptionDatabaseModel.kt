/*
 * Maps a flexible subscription from the API onto one row of the flexible_subscriptions table.
 * ORMLite fills instances through the no-argument constructor and the annotated fields, while
 * fromApiModel builds them through the full constructor. That path computes the fingerprint from
 * the route codes, month codes, one-way flag and range. The id column is the primary key, and the
 * fingerprint column carries a unique index that the DAO uses to find a stored subscription with
 * the same parameters.
 */
package ru.cyvatix.subscriptions.model

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import ru.cyvatix.api.subscriptions.flexible.`object`.FlexibleSubscription
import ru.cyvatix.subscriptions.FlexibleSubscriptionFingerprintBuilder

@DatabaseTable(tableName = FlexibleSubscriptionDatabaseModel.TABLE_NAME)
class FlexibleSubscriptionDatabaseModel() {

    @DatabaseField(columnName = COLUMN_ID, id = true, unique = true)
    lateinit var id: String
        private set

    /**
     * Unique, so two subscriptions whose parameters hash to the same value cannot both be stored.
     */
    @DatabaseField(index = true, unique = true, columnName = COLUMN_FINGER_PRINT)
    var fingerPrint: Int = 0
        private set

    @DatabaseField
    lateinit var origin: String
        private set

    @DatabaseField
    lateinit var destination: String
        private set

    /**
     * Unlike the other fields, price has a public setter, so it can be changed after construction.
     */
    @DatabaseField
    var price: Long = 0

    @DatabaseField
    var priceDelta: Long = 0
        private set

    @DatabaseField
    lateinit var priceUpdatedAt: String
        private set

    /**
     * Month codes joined with the default separator of joinToString, so codes a and b are stored
     * as "a, b"; the fingerprint hashes the code list itself instead.
     */
    @DatabaseField
    var months: String? = null
        private set

    /**
     * Null when the API subscription has no range; durationMax behaves the same way.
     */
    @DatabaseField
    var durationMin: Int? = null
        private set

    @DatabaseField
    var durationMax: Int? = null
        private set

    @DatabaseField
    var isOneWay: Boolean = false
        private set

    @DatabaseField
    lateinit var originType: String
        private set

    @DatabaseField
    lateinit var destinationType: String
        private set

    @DatabaseField
    lateinit var createdAt: String
        private set

    @DatabaseField
    lateinit var actualUntil: String
        private set

    /**
     * Each argument is assigned to its field, so every lateinit field is initialised after this
     * constructor runs.
     */
    constructor(
        id: String, fingerPrint: Int, origin: String, destination: String,
        price: Long, priceDelta: Long, priceUpdatedAt: String, months: String?,
        durationMin: Int?, durationMax: Int?, isOneWay: Boolean,
        originType: String, destinationType: String, createdAt: String, actualUntil: String
    ) : this() {
        this.id = id
        this.fingerPrint = fingerPrint

        this.origin = origin
        this.destination = destination

        this.price = price
        this.priceDelta = priceDelta
        this.priceUpdatedAt = priceUpdatedAt

        this.months = months

        this.durationMin = durationMin
        this.durationMax = durationMax

        this.isOneWay = isOneWay

        this.originType = originType
        this.destinationType = destinationType

        this.createdAt = createdAt
        this.actualUntil = actualUntil
    }

    companion object {
        const val TABLE_NAME = "flexible_subscriptions"
        const val COLUMN_ID = "id"
        const val COLUMN_FINGER_PRINT = "fingerPrint"

        /**
         * A missing price becomes value 0, delta 0 and an empty update time. The same months list
         * feeds both the fingerprint and the stored string, so both are derived from one source.
         */
        fun fromApiModel(flexibleSubscription: FlexibleSubscription) = FlexibleSubscriptionDatabaseModel(
            id = flexibleSubscription.id,
            fingerPrint = FlexibleSubscriptionFingerprintBuilder.withParams(
                origin = flexibleSubscription.origin.code,
                destination = flexibleSubscription.destination.code,
                months = flexibleSubscription.months.map { it.code },
                oneWay = flexibleSubscription.oneWay,
                range = flexibleSubscription.range
            ),
            origin = flexibleSubscription.origin.code,
            destination = flexibleSubscription.destination.code,
            price = flexibleSubscription.price?.value ?: 0,
            priceDelta = flexibleSubscription.price?.delta ?: 0,
            priceUpdatedAt = flexibleSubscription.price?.updatedAt ?: "",
            months = flexibleSubscription.months.joinToString { it.code },
            durationMin = flexibleSubscription.range?.minDays,
            durationMax = flexibleSubscription.range?.maxDays,
            isOneWay = flexibleSubscription.oneWay,
            originType = flexibleSubscription.origin.type,
            destinationType = flexibleSubscription.destination.type,
            createdAt = flexibleSubscription.createdAt,
            actualUntil = flexibleSubscription.actualUntil
        )
    }
}
