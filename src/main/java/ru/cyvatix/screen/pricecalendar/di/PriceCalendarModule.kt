/*
 * Dagger module that passes the screen's params and the date-selection callback into the presenter
 * it provides, along with the injected repository and device data provider.
 */
package ru.cyvatix.screen.pricecalendar.di

import dagger.Module
import dagger.Provides

import org.threeten.bp.LocalDate

import ru.cyvatix.dependencies.scope.MvpScope
import ru.cyvatix.screen.pricecalendar.PriceCalendarPresenter
import ru.cyvatix.screen.pricecalendar.PriceCalendarRepository
import ru.cyvatix.screen.pricecalendar.model.PriceCalendarParams
import ru.cyvatix.source.DeviceDataProvider

@Module
class PriceCalendarModule(
    private val params: PriceCalendarParams,
    private val onDatesSelected: (depart: LocalDate, returnDate: LocalDate?) -> Unit
) {

    /**
     * Scoped with MvpScope, so one presenter instance is reused within that scope.
     */
    @Provides
    @MvpScope
    fun providePresenter(
        repository: PriceCalendarRepository,
        deviceDataProvider: DeviceDataProvider
    ): PriceCalendarPresenter = PriceCalendarPresenter(params, repository, deviceDataProvider, onDatesSelected)
}
