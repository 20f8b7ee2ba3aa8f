/*
 * Reads a whole asset file as UTF-8 text and closes the stream.
 */
package ru.cyvatix.extensions

import android.content.res.AssetManager

fun AssetManager.read(filePath: String): String =
    open(filePath).bufferedReader().use { it.readText() }
