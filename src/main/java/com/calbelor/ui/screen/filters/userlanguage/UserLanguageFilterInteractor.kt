/*
 * Connects the user-language filter held in Filters to its list item. viewModel turns each emitted
 * params state into a view model with a localized title, LESS/MORE flags and a slider position.
 * changeSliderValue, changeState and resetFilter write back to that same filter object. State maps
 * to slider positions 1.0, 2.0 and 3.0, and back again. Every read of params goes through
 * checkNotNull, so the filter must already hold params.
 */
package com.calbelor.ui.screen.filters.userlanguage

import cyvatix.common.di.scope.ScreenScope

import com.calbelor.core.R
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.UserLanguageFilter
import com.calbelor.core.filters.filter.UserLanguageFilter.Params.State
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.Observable

import javax.inject.Inject

@ScreenScope
class UserLanguageFilterInteractor @Inject constructor(
    filters: Filters,
    private val strings: StringProvider
) : UserLanguageFilterContract.Interactor {

    /**
     * Read once at construction; every method below shares this instance.
     */
    private val userLanguageFilter = filters.userLanguageFilter

    /**
     * If an emission has null params, checkNotNull throws IllegalStateException and the stream
     * ends with that error.
     */
    override fun viewModel(): Observable<UserLanguageFilterViewModel> = userLanguageFilter.observe()
        .map { params -> checkNotNull(params.params).state }
        .map { state -> prepareViewModel(state) }

    override fun changeSliderValue(sliderValue: Double) {
        val filterState = toFilterState(sliderValue)
        // Only state is replaced via copy, so userLanguage and any other params fields keep their
        // values.
        userLanguageFilter.params = checkNotNull(userLanguageFilter.params).copy(state = filterState)
    }

    override fun changeState(state: UserLanguageFilter.Params.State) {
        userLanguageFilter.params = checkNotNull(userLanguageFilter.params).copy(state = state)
    }

    override fun resetFilter() = userLanguageFilter.reset()

    private fun prepareViewModel(state: UserLanguageFilter.Params.State): UserLanguageFilterViewModel {
        // The title uses the filter's current params rather than the emitted value. An unsupported
        // language throws here, inside the map.
        val title = strings.getString(guestsStringResId(checkNotNull(userLanguageFilter.params).userLanguage)).capitalize()
        val isLess = state == State.LESS
        val isMore = state == State.MORE
        val sliderValue = state.toSliderValue()
        return UserLanguageFilterViewModel(title, isLess, isMore, sliderValue)
    }

    /**
     * Inverse of toFilterState for the three states, e.g. NEUTRAL gives 2.0 and 2.0 maps back to
     * NEUTRAL.
     */
    private fun State.toSliderValue(): Double =
        when (this) {
            State.LESS -> 1.0
            State.NEUTRAL -> 2.0
            State.MORE -> 3.0
        }

    /**
     * Compares the Double exactly: only 1.0 and 3.0 give LESS and MORE, and any other value, such
     * as 2.5, gives NEUTRAL.
     */
    private fun toFilterState(sliderValue: Double): State =
        when (sliderValue) {
            1.0 -> State.LESS
            3.0 -> State.MORE
            else -> State.NEUTRAL
        }

    /**
     * Any code outside these ten, such as "en", throws IllegalArgumentException.
     */
    private fun guestsStringResId(language: String): Int =
        when (language) {
            "de" -> R.string.hl_de_guests
            "es" -> R.string.hl_es_guests
            "fr" -> R.string.hl_fr_guests
            "it" -> R.string.hl_it_guests
            "ja" -> R.string.hl_ja_guests
            "ko" -> R.string.hl_ko_guests
            "pt" -> R.string.hl_pt_guests
            "ru" -> R.string.hl_ru_guests
            "th" -> R.string.hl_th_guests
            "zh" -> R.string.hl_zh_guests
            else -> throw IllegalArgumentException("Unsupported language: $language")
        }
}
