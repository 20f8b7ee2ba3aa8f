package com.ixdelia.core.remoteconfig

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Remote configuration: values fetched from a back end, falling back to the defaults set here.
 */
interface RemoteConfig {

    fun setDeveloperModeEnabled(enabled: Boolean)

    /**
     * Fetches the values and makes them active; emits whether new values were activated.
     */
    fun fetchAndActivate(): Single<Boolean>

    /**
     * Completes once values can be read.
     */
    fun observeInitialized(): Completable

    /**
     * Before any fetch is activated, the getters return the values given to setDefaults.
     */
    fun getBoolean(key: String): Boolean

    fun getString(key: String): String

    fun getLong(key: String): Long

    fun getDouble(key: String): Double

    fun setDefaults(defaults: Map<String, Any>)
}
