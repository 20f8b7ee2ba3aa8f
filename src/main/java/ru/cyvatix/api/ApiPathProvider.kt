package ru.cyvatix.api

import java.util.Locale

import javax.inject.Inject

import ru.cyvatix.utils.AppBuildInfo

/**
 * The path segment that names this app in the mobile APIs and static resources
 * (".../android/<app>/..."): the app type, e.g. "cyvatix" or "sdk".
 */
class ApiPathProvider @Inject constructor(private val buildInfo: AppBuildInfo) {

    val applicationPath: String
        get() = buildInfo.appType.name.toLowerCase(Locale.US)
}
