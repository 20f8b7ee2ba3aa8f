/*
 * Runs one search at a time through the engine and publishes each state on a relay that replays
 * the latest one to new subscribers. startSearch cancels the current run, saves the params, emits
 * Initial, then forwards engine results, with engine errors turned into Search.Error.
 */
package com.calbelor.sdk.impl

import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.engine.SearchEngine
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.SearchInitialData
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class SearchRepositoryImpl(
    override val searchPreferences: SearchPreferences,
    private val searchEngine: SearchEngine
) : SearchRepository {

    override val searchStream: BehaviorRelay<Search> = BehaviorRelay.create()

    private var searchDisposable = Disposables.disposed()

    override fun startSearch(initialData: SearchInitialData) {
        // Cancelling first stops results of the previous run from reaching the stream after the
        // new Initial.
        cancelSearch()
        searchPreferences.lastSearchSearchParams.set(initialData.searchParams)
        searchStream.accept(Search.Initial(initialData))
        searchDisposable = searchEngine.newSearch(initialData)
            .onErrorReturn { throwable -> Search.Error(initialData, throwable) }
            .subscribeBy(
                onError = { throwable -> Timber.e(throwable) },
                onNext = searchStream::accept
            )
    }

    override fun cancelSearch() {
        // Before any search the relay holds no value, so nothing is emitted or disposed, and a
        // repeated cancel does not emit a second Canceled.
        searchStream.value?.let { search ->
            if (search !is Search.Canceled) {
                searchStream.accept(Search.Canceled(search.initialData))
            }
            // Only dispose a subscription that is still active
            val disposable = searchDisposable.takeIf { searchDisposable.isDisposed == false }
            disposable?.dispose()
        }
    }
}
