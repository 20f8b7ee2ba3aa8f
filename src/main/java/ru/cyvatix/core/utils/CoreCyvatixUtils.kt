package ru.cyvatix.core.utils

import android.content.Context
import android.content.SharedPreferences

import ru.cyvatix.core.clientinfo.ClientInfo

/**
 * Helpers of the flights core.
 */
object CoreCyvatixUtils {

    /**
     * The file name of these preferences. Renaming it starts from empty preferences, since stored
     * values stay in the old file.
     */
    private const val CORE_PREFERENCES = "cyvatix_core"

    @JvmStatic
    fun createClientInfoBuilder(context: Context): ClientInfo.Builder = ClientInfo.Builder(context)

    /**
     * The preferences of the flights core (developer settings and the like), kept apart from the
     * app's own.
     */
    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(CORE_PREFERENCES, Context.MODE_PRIVATE)
}
