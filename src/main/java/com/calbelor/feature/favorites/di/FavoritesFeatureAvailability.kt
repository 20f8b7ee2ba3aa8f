package com.calbelor.feature.favorites.di

import com.ixdelia.utils.BuildInfo

class FavoritesFeatureAvailability(
    private val buildInfo: BuildInfo
) : com.calbelor.core.favorites.feature.FavoritesFeatureAvailability {

    /**
     * Available only in the CALBELOR app type and never in instant builds.
     */
    override val isFavoritesAvailable: Boolean
        get() = buildInfo.appType == BuildInfo.AppType.CALBELOR && !buildInfo.isInstant
}
