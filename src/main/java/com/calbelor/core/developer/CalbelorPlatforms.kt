/*
 * Defines two base URL constants, one for production and one for staging.
 */
package com.calbelor.core.developer

object CalbelorPlatforms {

    const val PROD_URL = "https://api.staybook.example/"
    const val STAGING_URL = "https://api.beta.staybook.example/"
}
