/*
 * Builds an ACTION_SEND intent for a feedback email and wraps it in a system chooser. The
 * recipient falls back to an address picked by the device locale. When a log is requested, the
 * body gets a device block with the model, Android version, app version, the constructor's token
 * and network addresses. A failure while gathering these details is logged and yields an empty
 * block, so an intent is still returned.
 */
package com.calbelor.core.email.composer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import com.calbelor.core.email.R
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import timber.log.Timber

internal class FeedbackEmailComposerImpl(
    private val app: Application,
    private val token: String
) : FeedbackEmailComposer {

    override fun prepareEmailIntent(
        chooserTitle: String,
        subject: String,
        address: String?,
        message: String?,
        attachLog: Boolean
    ): Intent {
        val intent = Intent(Intent.ACTION_SEND).apply { type = "plain/text" }
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(address ?: getDefaultEmail()))
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        val messageBuilder = StringBuilder(message ?: "")
        if (attachLog) {
            messageBuilder.append(app.deviceInfo())
        }
        // A blank body is left out: for example, a null message with attachLog false gives an
        // empty string, so EXTRA_TEXT is never set.
        messageBuilder.toString().takeIf { it.isNotBlank() }?.let { intent.putExtra(Intent.EXTRA_TEXT, it) }
        return Intent.createChooser(intent, chooserTitle)
    }

    private fun Context.deviceInfo(): String {
        return try {
            // Any exception in this block, such as the package lookup failing, drops the whole
            // device block rather than only part of it.
            val applicationVersion = packageManager.getPackageInfo(packageName, 0).versionName
            val deviceModel = Build.MODEL
            val androidVersion = Build.VERSION.RELEASE
            val ip = getIPAddresses()

            "\n\n\n${getString(R.string.hl_about_mail_info)}" +
                "\nDevice: $deviceModel" +
                "\nAndroid version: $androidVersion" +
                "\nApplication version: $applicationVersion" +
                "\nToken: $token" +
                "\nIP: $ip\n\n"
        } catch (e: Exception) {
            Timber.e(e)
            ""
        }
    }

    /**
     * The loop body returns on its first pass, so only the first interface's addresses appear,
     * formatted as a bracketed list. With no interfaces, or on an exception, the result is an
     * empty string.
     */
    private fun getIPAddresses(): String {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            while (interfaces.hasMoreElements()) {
                val addresses = interfaces.nextElement().inetAddresses
                return Collections.list(addresses).toString()
            }
        } catch (e: Exception) {
            // ignored, the address list is optional
        }
        return ""
    }

    private fun getDefaultEmail(): String {
        val localeDefault = Locale.getDefault()
        // Only the language code is compared, so any Russian locale, such as ru_RU or ru_UA, picks
        // the Russian address.
        return if (localeDefault.language == "ru") CALBELOR_EMAIL_RU else CALBELOR_EMAIL
    }

    private companion object {
        const val CALBELOR_EMAIL = "android@staybook.example"
        const val CALBELOR_EMAIL_RU = "android@ru.staybook.example"
    }
}
