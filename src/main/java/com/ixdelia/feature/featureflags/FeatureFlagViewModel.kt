/*
 * One flag row's display state, including whether a differing override is in effect.
 */
package com.ixdelia.feature.featureflags

data class FeatureFlagViewModel(
    val id: String,
    val description: String,
    val isEnabled: Boolean,
    val isOverridden: Boolean
)
