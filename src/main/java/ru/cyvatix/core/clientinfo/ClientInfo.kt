package ru.cyvatix.core.clientinfo

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.Locale

import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.utils.AndroidUtils

/**
 * Who asks, sent along with the mobile intelligence requests: the app, the device, its screen,
 * locale and (where known) position, and the user token.
 */
data class ClientInfo(
    @SerializedName("app_version") @Expose val appVersion: String?,
    @SerializedName("os") @Expose val os: String,
    @SerializedName("os_version") @Expose val osVersion: String,
    @SerializedName("device_model") @Expose val deviceModel: String,
    @SerializedName("locale") @Expose val locale: String,
    @SerializedName("resolution") @Expose val resolution: Resolution,
    @SerializedName("coordinates") @Expose val coordinates: Coordinates?,
    @SerializedName("token") @Expose val token: String
) {

    /**
     * Builds a fresh [ClientInfo] on every [build], so the locale and position are current.
     */
    class Builder(context: Context) {

        /**
         * The application context keeps the builder from holding an Activity.
         */
        private val context: Context = context.applicationContext ?: context

        /**
         * Every field is read again on each call, so locale, orientation and position changes show
         * up.
         */
        fun build(): ClientInfo {
            // Width and height follow the current orientation, so they swap on rotation.
            val metrics: DisplayMetrics = context.resources.displayMetrics
            // Any failure to read the package info sends a null app version instead of failing the
            // build.
            val appVersion = try {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (e: Exception) {
                null
            }
            // The locale is sent in Locale.toString form, e.g. "ru_RU". Coordinates are null when
            // no fast location is known, and the token is generated and stored on first use.
            return ClientInfo(
                appVersion = appVersion,
                os = "android",
                osVersion = Build.VERSION.RELEASE,
                deviceModel = Build.MODEL,
                locale = Locale.getDefault().toString(),
                resolution = Resolution(metrics.widthPixels, metrics.heightPixels),
                coordinates = AndroidUtils.getFastLocation(context),
                token = UserIdentificationPrefs(context).token
            )
        }
    }
}
