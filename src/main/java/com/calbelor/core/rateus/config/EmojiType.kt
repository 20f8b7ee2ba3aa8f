/*
 * Rate-us emoji styles; the factory maps remote config strings onto these values.
 */
package com.calbelor.core.rateus.config

enum class EmojiType(val value: String) {
    STARS("stars"),
    FACES("faces")
}
