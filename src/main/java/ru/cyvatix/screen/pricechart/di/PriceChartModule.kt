/*
 * Dagger module that, within MvpScope, builds the search parameters for the price chart screen and
 * two passenger-price helpers. PriceChartParams.source decides where the search parameters come
 * from. Both helpers take their passenger data from that same scoped SearchParams, so the
 * calculator and the hint formatter always work with the same passengers.
 */
package ru.cyvatix.screen.pricechart.di

import com.ixdelia.utils.resources.StringProvider
import dagger.Module
import dagger.Provides
import kotlin.jvm.JvmStatic
import ru.cyvatix.constants.SearchSource
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.dependencies.scope.MvpScope
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.repositories.searching.SearchParamsStorage
import ru.cyvatix.screen.pricechart.model.PriceChartParams
import ru.cyvatix.screen.pricechart.model.PriceChartSource
import ru.cyvatix.search.PassengerPriceCalculator
import ru.cyvatix.utils.PassengerPriceHintFormatter

@Module
object PriceChartModule {

    @JvmStatic
    @MvpScope
    @Provides
    fun provideSearchParams(
        params: PriceChartParams,
        searchParamsStorage: SearchParamsStorage,
        searchParamsRepository: SearchParamsRepository
    ): SearchParams {
        // The DATEPICKER source reads the simple search params stored under the price calendar's
        // source key. Every other source uses the repository's current search params.
        return when (params.source) {
            PriceChartSource.DATEPICKER -> searchParamsStorage.getSimpleSearchParams(SearchSource.PriceCalendar.searchParamsSource)
            else -> searchParamsRepository.searchParams
        }
    }

    @JvmStatic
    @MvpScope
    @Provides
    fun providePriceCalculator(
        appPreferences: AppPreferences,
        searchParams: SearchParams
    ): PassengerPriceCalculator {
        // Passengers come from the SearchParams chosen above, so the price follows the source that
        // opened the screen.
        return PassengerPriceCalculator(appPreferences, searchParams.passengers)
    }

    @JvmStatic
    @MvpScope
    @Provides
    fun providePriceFormatter(
        appPreferences: AppPreferences,
        searchParams: SearchParams,
        stringProvider: StringProvider
    ): PassengerPriceHintFormatter {
        // Uses the same passengers as the calculator, so the hint text matches the computed price.
        return PassengerPriceHintFormatter(appPreferences, searchParams.passengers, stringProvider)
    }
}
