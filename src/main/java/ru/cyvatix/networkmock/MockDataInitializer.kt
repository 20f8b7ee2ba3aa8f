/*
 * Copies mock-endpoint settings from an Intent's extras into the shared MockHostParams, which
 * MockHostInterceptor reads on every request. Requests sent before this runs are not redirected.
 */
package ru.cyvatix.networkmock

import android.content.Intent
import timber.log.Timber

object MockDataInitializer {

    fun loadTestDataIfNecessary(intent: Intent) {
        // Nothing changes when the intent has no extras or the enable flag is absent or false.
        intent.extras?.let { intentExtras ->
            if (intentExtras.getBoolean(MockIntentParams.ENDPOINTS_MOCK_ENABLE, false)) {
                Timber.d("shouldMockHost true. Mocked urls:")
                MockHostParams.shouldMockHost = true
                // Without a hosts bundle, mocking is switched on but hostsMap keeps its previous
                // contents. Missing string values become empty strings.
                intentExtras.getBundle(MockIntentParams.ENDPOINTS_MOCK_HOSTS)?.let { bundle ->
                    MockHostParams.hostsMap = bundle.keySet().associate { it to bundle.getString(it, "") }
                    MockHostParams.hostsMap.map { mapEntry -> "${mapEntry.key} - ${mapEntry.value}" }
                        .also { map -> Timber.d(map.toString()) }
                }
            }
        }
    }

    object MockIntentParams {
        const val ENDPOINTS_MOCK_ENABLE = "endpoints_mock_enable"
        const val ENDPOINTS_MOCK_HOSTS = "endpoints_mock_hosts"
    }
}
