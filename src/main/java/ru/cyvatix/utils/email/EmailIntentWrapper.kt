/*
 * Builds a chooser intent for sending feedback email, filling the recipient, subject and body from
 * the caller and, on request, from device, build, profile and locale data. prepareEmailIntent is
 * the entry point, and the private properties are getters, so each call reads the current user ID,
 * support token, region and language anew.
 */
package ru.cyvatix.utils.email

import android.content.Intent
import android.content.res.Resources
import android.os.Build
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.ixdelia.utils.BuildInfo
import javax.inject.Inject
import javax.inject.Singleton
import ru.cyvatix.core.R
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.repositories.locale.LocaleRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.AppBuildInfo

@Singleton
class EmailIntentWrapper @Inject constructor(
    deviceDataProvider: DeviceDataProvider,
    private val appBuildInfo: AppBuildInfo,
    private val profileStorage: ProfileStorage,
    private val userPrefs: UserIdentificationPrefs,
    private val localeRepository: LocaleRepository
) : FeedbackEmailComposer {

    private companion object {
        private const val AS_MAIL = "android@app-one.example"
        private const val JR_MAIL = "android@app-two.example"
        private const val AS_MAIL_RU = "android@app-one-ru.example"
    }

    private val resources: Resources = deviceDataProvider.resources

    override fun prepareEmailIntent(
        chooserTitle: String,
        subject: String,
        address: String?,
        message: String?,
        attachLog: Boolean
    ): Intent {
        return Intent(Intent.ACTION_SEND).apply {
            type = "plain/text"
            // A null address falls back to a default chosen first by app type and otherwise by the
            // current language.
            putExtra(Intent.EXTRA_EMAIL, arrayOf(address ?: defaultEmail))
            // With attachLog the region is appended, so subject "Help" becomes "Help (X)", where X
            // is the current region.
            val mailSubject = if (attachLog) "$subject ($userRegion)" else subject
            putExtra(Intent.EXTRA_SUBJECT, mailSubject)
            var text = message ?: ""
            if (attachLog) text += emailServiceInfo
            // EXTRA_TEXT is left out when there is neither a message nor attached info, for
            // example a null message with attachLog false.
            if (text.isNotBlank()) {
                putExtra(Intent.EXTRA_TEXT, text)
            }
        }.let {
            Intent.createChooser(it, chooserTitle)
        }
    }

    private val emailServiceInfo: String
        get() {
            val userId = profileStorage.getUserId()
            // An empty user ID leaves only a line break in place of the ID line.
            val id = if (userId.isEmpty()) "\n" else "Cyvatix User ID: $userId\n\n"
            return "\n\n\n" + resources.getString(R.string.text_mail_info_message) +
                    "\nDevice: " + Build.MODEL +
                    "\nAndroid version: " + Build.VERSION.RELEASE +
                    "\nApplication version: " + appBuildInfo.versionName + " " +
                    "\nSupport ID: " + userPrefs.getToken() + "\n" + id
        }

    private val defaultEmail: String
        get() = when (appBuildInfo.appType) {
            BuildInfo.AppType.IXDELIA -> JR_MAIL
            else -> getAsEmail(userLanguage)
        }

    private val userRegion: String
        get() = localeRepository.getCurrentRegion()

    private val userLanguage: String
        get() = localeRepository.getCurrentLanguage()

    private fun getAsEmail(lang: String): String {
        // Only the exact lowercase code "ru" selects the Russian address.
        return if ("ru" == lang) AS_MAIL_RU else AS_MAIL
    }

}
