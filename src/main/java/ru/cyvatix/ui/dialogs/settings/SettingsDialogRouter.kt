package ru.cyvatix.ui.dialogs.settings

import javax.inject.Inject
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

/**
 * Navigation of the price display settings dialog; the dialog only opens the system settings of
 * the app (BaseActivityRouter.openSystemSettings).
 */
class SettingsDialogRouter @Inject constructor(
    provider: BaseActivityProvider
) : BaseActivityRouter(provider)
