/*
 * Turns launch intents, shortcuts and tab switches into flight-search navigation on AppRouter.
 * openFlights(intent) picks a URL parser by the intent's scheme or a widget extra, builds
 * SearchParams, and then either starts a search through startSearch or stores the params and shows
 * the search form. startSearch checks in the background that origin and destination cities differ
 * before asking SearchManager to start and opening the searching screen, and falls back to the
 * form on any error. showSearchForm saves simple and open-jaw params to SearchParamsStorage before
 * launching the search tab.
 */
package ru.cyvatix.ui.launch

import android.content.Intent
import android.content.SharedPreferences

import cyvatix.common.navigation.AppRouter

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.R
import ru.cyvatix.core.search.CyvatixSearchStatus
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.launch_features.BadLaunchException
import ru.cyvatix.launch_features.intent_parser.BaseSearchUrlParser
import ru.cyvatix.launch_features.intent_parser.CompatSearchParamsParser
import ru.cyvatix.launch_features.intent_parser.SearchParamsParser
import ru.cyvatix.launch_features.intent_parser.WidgetParamsParser
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.common.repository.PlacesRepository
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searching.SearchingFragmentFactory
import ru.cyvatix.search.SearchConfig
import ru.cyvatix.search.SearchManager
import ru.cyvatix.ui.DialogDelegate
import ru.cyvatix.ui.dialogs.error.ErrorDialog
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.DateUtils

class FlightsLaunchRouter @Inject constructor(
    private val appRouter: AppRouter,
    private val buildInfo: AppBuildInfo,
    private val sharedPreferences: SharedPreferences,
    private val searchParamsStorage: SearchParamsStorage,
    private val searchManager: SearchManager,
    private val placesRepository: PlacesRepository
) {

    /**
     * Shows the search form with no preset parameters, so nothing is saved to storage.
     */
    fun openFlights() {
        showSearchForm(null)
    }

    @Suppress("ComplexMethod")
    @Throws(BadLaunchException::class)
    fun openFlights(
        intent: Intent,
        source: SearchSource,
        dialogDelegate: DialogDelegate
    ): Disposable? {
        // The order of checks matters: http/https data wins, the app's own scheme comes next, and
        // the widget extra is consulted only when the data has neither scheme.
        val paramsParser: BaseSearchUrlParser
        when {
            isLaunchFromWebUrl(intent) -> {
                paramsParser = SearchParamsParser()
            }
            isLaunchFromDeeplink(intent) -> {
                paramsParser = CompatSearchParamsParser()
            }
            isLaunchFromWidget(intent) -> {
                paramsParser = WidgetParamsParser()
            }
            else -> {
                // Thrown before any navigation, so the caller must handle an intent that matches
                // none of the three sources.
                throw BadLaunchException("intent cannot be parsed", R.string.bad_launch_error)
            }
        }
        // A null from the parser skips currency and source; otherwise the builder gets the current
        // app currency and the source's searchParamsSource.
        val searchParams = paramsParser.parseParams(intent)?.currency(CyvatixDependencies.get().appPreferences().currency.get())
            ?.source(source.searchParamsSource)
            ?.build()
        return if (searchParams != null) {
            val ticketHash = getTicketHashIfAvailable(intent)
            val isDepartureDateValid = DateUtils.isDepartureDateValid(searchParams)
            // A search starts only when the intent asks for one and the departure date is valid;
            // an outdated date instead shows the form with the parsed params plus an error dialog.
            if (isNeedStartSearch(intent) && isDepartureDateValid) {
                startSearch(source, searchParams, ticketHash)
            } else {
                showSearchForm(searchParams)
                if (!isDepartureDateValid) {
                    dialogDelegate.createDialog(
                        ErrorDialog.Factory.create(
                            ru.cyvatix.base.R.string.bad_launch_dates_outdated,
                            null,
                            ru.cyvatix.base.R.string.dialog_title_error
                        )
                    )
                }
                // No async work runs on this path, so there is nothing to dispose.
                null
            }
        } else {
            showSearchForm(null)
            null
        }
    }

    @Deprecated(message = "SearchRootFragment responsible for this logic")
    fun openFlightsDefault() {
        // Routes by the current search state: a running, failed or canceled search reopens the
        // searching screen, a finished one opens results, and any other status falls through to
        // the empty form.
        when (searchManager.searchStatus) {
            CyvatixSearchStatus.SEARCHING,
            CyvatixSearchStatus.ERROR,
            CyvatixSearchStatus.CANCELED -> {
                appRouter.launch(SearchTab, SearchingFragmentFactory.createFragment())
                return
            }
            CyvatixSearchStatus.FINISHED -> {
                appRouter.launch(SearchTab, ResultsFragment())
                return
            }
            else -> {}
        }
        showSearchForm(null)
    }

    fun openFlightsWithLastSearch() {
        // The flag picks which stored params are read and defaults to false if it was never
        // written.
        val isComplex = sharedPreferences.getBoolean("last_search_is_complex", false)
        val searchParams = searchParamsStorage.getSearchParams(SearchSource.Shortcut.searchParamsSource, isComplex)
        searchManager.prepareAndStartSearch(searchParams, SearchSource.Shortcut)
        appRouter.launch(SearchTab, SearchingFragmentFactory.createFragment())
    }

    fun switchToFlights() {
        appRouter.switchTab(SearchTab)
    }

    private fun startSearch(
        source: SearchSource,
        searchParams: SearchParams,
        ticketHash: String?
    ): Disposable {
        val searchConfigBuilder = SearchConfig.Builder()
        // The selected ticket hash is set only when the intent carried one.
        if (ticketHash != null) {
            searchConfigBuilder.selectedTicketHash(ticketHash)
        }
        // Only the first segment's cities are compared; an empty segment list throws here,
        // synchronously, before any Rx chain is built.
        val firstSegment = searchParams.segments[0]
        // Both city lookups are zipped and compared with ==; equal cities become an error, so the
        // success callback runs only for distinct cities.
        return Singles.zip(
            placesRepository.getCityForIataInSearchable(firstSegment.origin),
            placesRepository.getCityForIataInSearchable(firstSegment.destination)
        ) { originCity, destinationCity -> originCity == destinationCity }
            .flatMapCompletable { isDestinationOriginEqual ->
                if (isDestinationOriginEqual) {
                    Completable.error(
                        BadLaunchException(
                            "city iatas the same",
                            ru.cyvatix.core.R.string.search_toast_destinations_equality
                        )
                    )
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                searchManager.prepareAndStartSearch(
                    searchParams,
                    source,
                    searchConfigBuilder.build()
                )
                appRouter.launch(SearchTab, SearchingFragmentFactory.createFragment())
            }, {
                // Any error, whether a failed lookup or equal cities, shows the form with the
                // parsed params instead of starting a search.
                showSearchForm(searchParams)
            })
    }

    private fun showSearchForm(searchParams: SearchParams?) {
        // Only simple and open-jaw types are saved, always with false as the second argument;
        // other types and null params save nothing, but the tab launch below still runs.
        when (searchParams?.type) {
            SearchParams.TYPE_SIMPLE -> {
                searchParamsStorage.saveSimpleSearchParams(searchParams, false)
            }
            SearchParams.TYPE_OPEN_JAW -> {
                searchParamsStorage.saveOpenJawSearchParams(searchParams, false)
            }
        }
        appRouter.launch(SearchTab)
    }

    private fun isNeedStartSearch(intent: Intent): Boolean {
        val isStart = getQueryParameter(intent, SEARCH_START_KEY)?.toBoolean()
        // With the app's own scheme a search starts only on an explicit start_search=true;
        // otherwise a missing parameter means start. Any value other than "true"
        // (case-insensitive) means don't start, so "yes" gives false.
        return if (intent.data?.scheme == buildInfo.launchMainScheme) {
            isStart == true
        } else {
            isStart ?: true
        }
    }

    private fun getTicketHashIfAvailable(intent: Intent): String? {
        // The t parameter is tried first and any exception while parsing it is swallowed; a
        // missing or unparsable t falls back to the ticket parameter, which may itself be null.
        try {
            val ticketQueryParameter = getQueryParameter(intent, SECURE_URL_TICKET_HASH_KEY)
            if (ticketQueryParameter != null) {
                return getTicketHashFromTicketSignature(ticketQueryParameter)
            }
        } catch (ignored: Exception) {
        }
        return getQueryParameter(intent, TICKET_HASH_KEY)
    }

    private fun getTicketHashFromTicketSignature(ticketSignature: String): String {
        // Returns the text between the first and last underscore, e.g. "a_b_c" gives indices 2 and
        // 3 and so "b". With fewer than two underscores start exceeds end and substring throws,
        // which the caller catches.
        val startIndex = ticketSignature.indexOf("_") + 1
        val endIndex = ticketSignature.lastIndexOf("_")
        return ticketSignature.substring(startIndex, endIndex)
    }

    private fun getQueryParameter(intent: Intent, name: String): String? {
        // Uri.getQueryParameter throws on non-hierarchical URIs such as mailto:, so those return
        // null up front; any other exception is also turned into null.
        return if (intent.data == null || !intent.data!!.isHierarchical) {
            null
        } else {
            try {
                intent.data?.getQueryParameter(name)
            } catch (ignored: Exception) {
                null
            }
        }
    }

    private fun isLaunchFromWidget(intent: Intent): Boolean {
        val extras = intent.extras
        // The widget is recognised only by this extra key; its value is not read here.
        return extras != null && extras.containsKey("KEY_BEST_PRICE_ITEM_JSON")
    }

    private fun isLaunchFromWebUrl(intent: Intent): Boolean {
        return intent.data?.scheme == HTTP_SCHEME || intent.data?.scheme == HTTPS_SCHEME
    }

    private fun isLaunchFromDeeplink(intent: Intent): Boolean {
        return intent.data?.scheme == buildInfo.launchMainScheme
    }

    companion object {
        private const val HTTP_SCHEME = "http"
        private const val HTTPS_SCHEME = "https"
        private const val SEARCH_START_KEY = "start_search"
        private const val SECURE_URL_TICKET_HASH_KEY = "t"
        private const val TICKET_HASH_KEY = "ticket"
    }
}
