package cyvatix.common.browser

import cyvatix.common.browser.api.model.FiltrationScriptsResponse
import cyvatix.common.di.scope.FeatureScope
import io.reactivex.Single
import javax.inject.Inject

@FeatureScope
class BrowserScriptsRepository @Inject constructor(
    private val browserApi: BrowserApi
) {

    private var browserScriptsCache: List<String>? = null

    fun getBrowserScripts(): Single<List<String>> {
        // A failed request is cached as an empty list, so it is not retried for the lifetime of
        // this scoped instance.
        return browserScriptsCache?.let { browserScripts ->
            Single.just(browserScripts)
        } ?: browserApi.filtrationScripts()
            .map(FiltrationScriptsResponse::filtrationScripts)
            // return an empty list on errors
            .onErrorReturnItem(emptyList())
            .doOnSuccess { browserScripts ->
                browserScriptsCache = browserScripts
            }
    }
}
