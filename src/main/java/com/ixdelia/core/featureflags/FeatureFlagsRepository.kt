/*
 * Resolves a flag's state: a stored override wins, otherwise the asset default applies.
 */
package com.ixdelia.core.featureflags

class FeatureFlagsRepository(
    private val overriddenValueStorage: FeatureFlagsOverriddenValueStorage,
    private val defaultValueStorage: FeatureFlagsDefaultValueStorage
) {

    fun isEnabled(flag: FeatureFlag): Boolean {
        // A stored false beats an asset line listing the id, because ?: falls through only on
        // null.
        return overriddenValueStorage.get(flag.id) ?: defaultValueStorage.get(flag.id)
    }
}
