/*
 * Implements DynamicLinks with Singles that never emit or fail, so parsing and link creation leave
 * subscribers waiting.
 */
package com.ixdelia.core.dynamiclinks.stub

import android.content.Intent
import android.net.Uri
import com.ixdelia.core.dynamiclinks.DynamicLinks
import com.ixdelia.utils.BuildInfo
import io.reactivex.Single

/**
 * Being an object, it gives every caller one instance, and that instance holds no state.
 */
object DynamicLinksStub : DynamicLinks {

    override fun parse(intent: Intent): Single<Uri> {
        return Single.never()
    }

    override fun create(
        uri: Uri,
        firebaseDynamicLinkDomain: String,
        packageName: String,
        iosAppPackage: String,
        iosAppId: String
    ): Single<Uri> {
        return Single.never()
    }

    override fun create(uri: Uri, buildInfo: BuildInfo): Single<Uri> {
        return Single.never()
    }
}
