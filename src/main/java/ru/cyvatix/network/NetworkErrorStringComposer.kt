/*
 * Turns a string resource id into text. The instance method uses the application context from the
 * injected DeviceDataProvider, and the companion function uses a context the caller passes in. The
 * instance overload only delegates to the companion function.
 */
package ru.cyvatix.network

import android.content.Context
import androidx.annotation.StringRes
import javax.inject.Inject
import retrofit2.HttpException
import ru.cyvatix.core.http.exception.ServerException
import ru.cyvatix.source.DeviceDataProvider

/**
 * Resolves error string resources through the application context
 */
class NetworkErrorStringComposer @Inject constructor(
    private val dataProvider: DeviceDataProvider
) {

    @JvmOverloads
    fun getErrorMessage(@StringRes messageId: Int, exception: Throwable? = null): String {
        return getErrorMessage(dataProvider.app, messageId, exception)
    }

    companion object {

        fun getErrorMessage(appContext: Context?, @StringRes messageId: Int, exception: Throwable? = null): String {
            // A null context gives an empty string instead of throwing.
            return appContext?.getString(messageId).orEmpty()
        }

        /**
         * Formats HTTP and server errors as "code" plus their status code, and any other throwable
         * as its simple class name.
         */
        private fun getExceptionText(exception: Throwable): String {
            return when (exception) {
                is HttpException -> "code " + exception.code()
                is ServerException -> "code " + exception.responseCode
                else -> exception.javaClass.simpleName
            }
        }
    }
}
