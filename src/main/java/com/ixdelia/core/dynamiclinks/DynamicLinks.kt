package com.ixdelia.core.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.ixdelia.utils.BuildInfo
import io.reactivex.Single

/**
 * Reads deep links out of dynamic-link intents and wraps links into dynamic links.
 */
interface DynamicLinks {

    /**
     * The deep link the intent carries.
     */
    fun parse(intent: Intent): Single<Uri>

    /**
     * A dynamic link on [firebaseDynamicLinkDomain] that opens [uri] in the Android app [packageName]
     * or the iOS app [iosAppPackage] ([iosAppId] in the App Store).
     */
    fun create(
        uri: Uri,
        firebaseDynamicLinkDomain: String,
        packageName: String,
        iosAppPackage: String,
        iosAppId: String
    ): Single<Uri>

    /**
     * A dynamic link that opens [uri] in the app [buildInfo] describes.
     */
    fun create(uri: Uri, buildInfo: BuildInfo): Single<Uri>
}
