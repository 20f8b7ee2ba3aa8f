/*
 * Supplies the shipped default states: a flag is on exactly when its id appears as a whole line in
 * the enabled_features.txt asset.
 */
package com.ixdelia.core.featureflags

import android.app.Application

class FeatureFlagsDefaultValueStorage(application: Application) {
    /**
     * The asset is read once, on the first lookup, so a missing asset makes that first get throw.
     */
    private val enabledFeatures: List<String> by lazy { readEnabledFeatures(application) }

    operator fun get(id: String): Boolean {
        return enabledFeatures.contains(id)
    }

    private fun readEnabledFeatures(application: Application): List<String> {
        return application.assets.open(FILE_NAME)
            .bufferedReader()
            .readLines()
            .filter { line -> line.matches(COMMENT_REGEX).not() }
    }

    companion object {
        private const val FILE_NAME = "enabled_features.txt"
        private val COMMENT_REGEX = Regex("//.*$")
    }
}
