package ru.cyvatix.utils

import ru.cyvatix.core.clientinfo.ClientInfo
import ru.cyvatix.di.AppComponent

/**
 * The client info of requests made where nothing is injected.
 */
object ClientInfoUtils {

    /**
     * Goes through the app component on every call, so it must already be set up.
     */
    @JvmStatic
    fun createClientInfo(): ClientInfo = AppComponent.get().clientInfoBuilder().build()
}
