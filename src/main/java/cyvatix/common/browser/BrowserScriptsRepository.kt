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
        // A failed request returns an empty list that is not cached, so a later call asks again.
        return browserScriptsCache?.let { browserScripts ->
            Single.just(browserScripts)
        } ?: browserApi.filtrationScripts()
            .map(FiltrationScriptsResponse::filtrationScripts)
            .doOnSuccess { browserScripts ->
                browserScriptsCache = browserScripts
            }
            // return an empty list on errors
            .onErrorReturnItem(emptyList())
    }
}
