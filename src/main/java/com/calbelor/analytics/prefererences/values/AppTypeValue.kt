/*
 * Stores a build app type as text by mapping each app type constant to a fixed label.
 */
package com.calbelor.analytics.prefererences.values

import com.ixdelia.utils.BuildInfo
import io.pritavia.typedvalue.KeyValueDelegate

class AppTypeValue(delegate: KeyValueDelegate, key: String) :
    ObjectTypedValue<BuildInfo.AppType>(delegate, key) {
    /**
     * The when has no else branch, so a new app type constant will not compile until it gets a
     * label here.
     */
    override fun serialize(value: BuildInfo.AppType) =
        when (value) {
            BuildInfo.AppType.CALBELOR -> "Calbelor"
            BuildInfo.AppType.CYVATIX -> "Cyvatix"
            BuildInfo.AppType.IXDELIA -> "Ixdelia"
            BuildInfo.AppType.SDK -> "SDK"
        }
}
