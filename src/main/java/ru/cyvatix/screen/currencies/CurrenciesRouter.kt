/*
 * Currencies screen router; all navigation comes from BaseActivityRouter, with the activity
 * supplied by the injected provider.
 */
package ru.cyvatix.screen.currencies

import javax.inject.Inject

import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider

class CurrenciesRouter @Inject constructor(
    activityProvider: BaseActivityProvider
) : BaseActivityRouter(activityProvider)
