/*
 * Named constants for two city location identifiers.
 */
package com.calbelor.core.location

object LocationIds {
    const val MOSCOW = 12153
    const val SAINT_PETERSBURG = 12196
}
