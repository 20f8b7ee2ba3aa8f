package ru.cyvatix.utils

import android.content.Context
import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import timber.log.Timber

/**
 * Keeps downloaded images in the app's cache folder.
 */
object CacheUtil {

    private const val PNG_QUALITY = 100

    /**
     * Writes the bitmap as a PNG named [fileName] into the cache folder, replacing an older one.
     */
    @JvmStatic
    fun cacheBitmapOnSdCard(context: Context, bitmap: Bitmap, fileName: String) {
        try {
            // Opening the stream truncates any file of that name, so the new image replaces it
            // whole; use closes the stream even when compress throws.
            FileOutputStream(File(context.cacheDir, fileName)).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, PNG_QUALITY, it)
            }
        } catch (e: IOException) {
            // A failed write is only logged; the caller gets no signal.
            Timber.w(e)
        }
    }
}
