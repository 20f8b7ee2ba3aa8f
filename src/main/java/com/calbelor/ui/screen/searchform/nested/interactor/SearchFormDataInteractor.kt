/*
 * Holds the search form's current SearchParams, lets the nested form screens replace the
 * destination, calendar or guests section, and pushes every new value to observers through a
 * relay. Without injected initial params it starts from the stored params, writes each section
 * change back to storage, and, once observePreferencesIfNeeded is called, also follows stored
 * params and the profile currency. reset drops those subscriptions.
 */
package com.calbelor.ui.screen.searchform.nested.interactor

import cyvatix.common.di.scope.FeatureScope

import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import timber.log.Timber

@FeatureScope
class SearchFormDataInteractor @Inject constructor(
    initialSearchParams: SearchParams?,
    private val searchPreferences: SearchPreferences,
    private val profilePreferences: ProfilePreferences
) {

    /**
     * A PublishRelay keeps no value, so observeData prepends the current params itself.
     */
    private val dataRelay = PublishRelay.create<SearchParams>()

    // Without explicit initial params the form works on the stored params and persists its changes
    private val shouldSaveAllChanges = initialSearchParams == null

    /**
     * In the storage-backed mode the stored value is read once, at construction.
     */
    private var searchParams: SearchParams =
        initialSearchParams ?: searchPreferences.searchParams.get()

    private val disposables = CompositeDisposable()

    fun observeData(): Observable<SearchParams> {
        // startWith takes searchParams when observeData is called, so a later subscriber to the
        // returned Observable first gets that older value, then the relay's updates.
        return dataRelay.startWith(searchParams)
    }

    fun getLatestData(): SearchParams {
        return searchParams
    }

    fun observePreferencesIfNeeded() {
        // Calling this twice in this mode subscribes twice until reset runs.
        if (!shouldSaveAllChanges) return

        searchPreferences.searchParams
            .asObservable()
            .subscribeBy(onError = Timber::e, onNext = ::updateData)
            .addTo(disposables)

        profilePreferences
            .currency
            .asObservable()
            .map { searchParams.additionalData.copy(currency = it) }
            .subscribeBy(onError = Timber::e, onNext = ::updateData)
            .addTo(disposables)
    }

    fun reset() {
        // clear disposes the subscriptions but keeps the container usable, so
        // observePreferencesIfNeeded can subscribe again afterwards.
        disposables.clear()
    }

    /**
     * Params from storage replace the state as a whole, keep their own timestamp and are not saved
     * back.
     */
    private fun updateData(searchParams: SearchParams) {
        this.searchParams = searchParams
        dataRelay.accept(this.searchParams)
    }

    private fun updateData(additionalData: AdditionalData) {
        this.searchParams = this.searchParams.copy(
            additionalData = additionalData,
            lastUpdateTimestamp = System.currentTimeMillis()
        )
        // Unlike the section setters, a currency change is never written to storage.
        dataRelay.accept(this.searchParams)
    }

    fun updateData(data: DestinationData) {
        // Each section setter stamps lastUpdateTimestamp with the current time, saves in the
        // storage-backed mode, and only then emits, so getLatestData already returns the new value
        // inside a subscriber.
        this.searchParams = this.searchParams.copy(
            destinationData = data,
            lastUpdateTimestamp = System.currentTimeMillis()
        )
        if (shouldSaveAllChanges) {
            searchPreferences.searchParams.set(this.searchParams)
        }
        dataRelay.accept(this.searchParams)
    }

    fun updateData(data: CalendarData) {
        this.searchParams = this.searchParams.copy(
            calendarData = data,
            lastUpdateTimestamp = System.currentTimeMillis()
        )
        if (shouldSaveAllChanges) {
            searchPreferences.searchParams.set(this.searchParams)
        }
        dataRelay.accept(this.searchParams)
    }

    fun updateData(data: GuestsData) {
        this.searchParams = this.searchParams.copy(
            guestsData = data,
            lastUpdateTimestamp = System.currentTimeMillis()
        )
        if (shouldSaveAllChanges) {
            searchPreferences.searchParams.set(this.searchParams)
        }
        dataRelay.accept(this.searchParams)
    }
}
