package com.ixdelia.feature.featureflags

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.utils.BuildInfo

/**
 * What the feature flags settings screen needs from the app.
 */
interface FeatureFlagsSettingsDependencies {

    fun appType(): BuildInfo.AppType

    /**
     * Storage of overridden flag values, kept apart from the defaults of defaultValueStorage.
     */
    fun overriddenValueStorage(): FeatureFlagsOverriddenValueStorage

    fun defaultValueStorage(): FeatureFlagsDefaultValueStorage
}
