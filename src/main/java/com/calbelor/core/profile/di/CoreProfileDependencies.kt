/*
 * The inputs the host provides so that the profile component can build its preferences.
 */
package com.calbelor.core.profile.di

import android.app.Application
import com.ixdelia.utils.BuildInfo

interface CoreProfileDependencies {

    fun application(): Application

    fun buildInfo(): BuildInfo
}
