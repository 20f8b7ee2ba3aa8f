package com.calbelor.analytics.di

import android.app.Application
import com.ixdelia.utils.BuildInfo

/**
 * What this module needs from the rest of the program.
 */
interface BaseAnalyticsDependencies {

    fun application(): Application

    fun buildInfo(): BuildInfo

    /**
     * The token comes as a plain String, the same way every dependency list here takes it.
     */
    fun token(): String
}
