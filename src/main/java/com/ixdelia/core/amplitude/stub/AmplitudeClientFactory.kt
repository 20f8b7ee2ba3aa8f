/*
 * Supplies an AmplitudeClient by building a new AmplitudeClientStub on every call.
 */
package com.ixdelia.core.amplitude.stub

import com.ixdelia.core.amplitude.AmplitudeClient

object AmplitudeClientFactory {

    fun amplitudeClient(): AmplitudeClient {
        return AmplitudeClientStub()
    }
}
