/*
 * Returns a new RemoteConfigStub on each call, so callers never share defaults.
 */
package com.ixdelia.core.remoteconfig.stub

import com.ixdelia.core.remoteconfig.RemoteConfig

object RemoteConfigFactory {

    fun remoteConfig(): RemoteConfig = RemoteConfigStub()
}
