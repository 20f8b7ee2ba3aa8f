/*
 * Turns optional title and subtitle string resources into text, builds a login screen with them
 * and the referring screen, and opens it as a modal bottom sheet.
 */
package ru.cyvatix.screen.auth

import androidx.annotation.StringRes
import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.source.DeviceDataProvider

class AuthRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val deviceDataProvider: DeviceDataProvider
) {

    fun openAuthScreen(
        referringScreen: String,
        @StringRes titleRes: Int? = null,
        @StringRes subtitleRes: Int? = null
    ) {
        // A null resource id stays null, so the login screen shows its default text.
        val title = titleRes?.let { deviceDataProvider.resources.getString(it) }
        val subtitle = subtitleRes?.let { deviceDataProvider.resources.getString(it) }
        val fragment = LoginFragment.create(
            referringScreen = referringScreen,
            title = title,
            subtitle = subtitle
        )
        appRouter.openModalBottomSheet(fragment)
    }
}
