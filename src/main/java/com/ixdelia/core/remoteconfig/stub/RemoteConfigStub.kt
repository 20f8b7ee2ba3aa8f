/*
 * Stands in for remote config: fetching reports success at once, and values come only from the
 * defaults map.
 */
package com.ixdelia.core.remoteconfig.stub

import com.ixdelia.core.remoteconfig.RemoteConfig

import io.reactivex.Completable
import io.reactivex.Single

class RemoteConfigStub : RemoteConfig {

    private var defaults: Map<String, Any> = emptyMap()

    override fun setDeveloperModeEnabled(enabled: Boolean) {}

    override fun fetchAndActivate(): Single<Boolean> =
        Single.just(true)

    override fun observeInitialized(): Completable =
        Completable.complete()

    /**
     * A missing key gives false, and the getters below fall back to "", 0L or 0.0 the same way.
     */
    override fun getBoolean(key: String) =
        defaults[key] as Boolean? ?: false

    override fun getString(key: String) =
        defaults[key] as String? ?: ""

    /**
     * Any Number converts, so a default stored as Int 5 reads as 5L, while a value that is not a
     * Number throws ClassCastException.
     */
    override fun getLong(key: String) =
        (defaults[key] as Number?)?.toLong() ?: 0L

    override fun getDouble(key: String) =
        (defaults[key] as Number?)?.toDouble() ?: 0.0

    override fun setDefaults(defaults: Map<String, Any>) {
        // Replaces the whole map instead of merging it, and keeps the caller's map object.
        this.defaults = defaults
    }
}
