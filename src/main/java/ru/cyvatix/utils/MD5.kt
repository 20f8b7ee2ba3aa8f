/*
 * A single shared MD5 hasher.
 */
package ru.cyvatix.utils

import java.security.MessageDigest

/**
 * MD5 digests as lower-case hex strings.
 */
class MD5 private constructor() {

    /**
     * UTF-8 bytes are hashed; each of the 16 digest bytes becomes two hex digits, 32 characters in
     * all.
     */
    fun hash(text: String): String =
        MessageDigest.getInstance("MD5")
            .digest(text.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }

    companion object {
        private val instance = MD5()

        @JvmStatic
        fun getInstance(): MD5 = instance
    }
}
