/*
 * Package names of three messaging apps, held as a set for membership checks.
 */
package com.calbelor.ui.screen.hotel.sharing

object SharingData {

    val APPROVED_APPS = setOf(
        "org.telegram.messenger",
        "com.Slack",
        "com.whatsapp"
    )
}
