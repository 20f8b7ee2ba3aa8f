package ru.cyvatix.screen.appinfo

import android.app.Application

import javax.inject.Inject

class AppInfoInteractor @Inject constructor(
    val application: Application
) {
    fun googlePlayUrl(): String = "market://details?id=" + application.packageName

}
