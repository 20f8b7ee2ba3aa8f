package com.calbelor.api.model

/**
 * Whether prices are shown per night or for the whole stay; [key] is the account setting's value.
 */
enum class DisplayPricesMode(val key: String) {
    /**
     * key is the account setting's stored value; keep it when renaming an entry.
     */
    PER_NIGHT("per_night"),
    PER_STAY("per_stay")
}
