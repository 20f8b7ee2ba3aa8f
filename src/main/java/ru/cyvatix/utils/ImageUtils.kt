package ru.cyvatix.utils

import android.content.Context
import android.net.Uri
import android.util.Base64

/**
 * Image helpers.
 */
object ImageUtils {

    /**
     * The bytes of the image at [uri] as Base64 text (no line breaks); empty when it cannot be
     * read.
     */
    @JvmStatic
    fun getBase64ImageString(uri: Uri, context: Context): String {
        // The whole image is read into memory; a null stream from the resolver gives an empty
        // string.
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return ""
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
