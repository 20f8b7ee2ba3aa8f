/*
 * Contract the price chart presenter drives: it pushes screen, prices, selection and error state
 * into the view and reads user actions back from one stream.
 */
package ru.cyvatix.screen.pricechart

import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable
import ru.cyvatix.screen.pricechart.viewmodel.PriceChartViewAction
import ru.cyvatix.screen.pricechart.viewmodel.PricesViewModel
import ru.cyvatix.screen.pricechart.viewmodel.ScreenViewModel
import ru.cyvatix.screen.pricechart.viewmodel.SelectionViewModel

/**
 * The price chart screen: prices by date, the selected dates and search errors.
 */
interface PriceChartMvpView : MvpView {

    fun bindScreenView(viewModel: ScreenViewModel)

    /**
     * User actions reach the presenter only through this stream, not through callback methods.
     */
    fun observeViewActions(): Observable<PriceChartViewAction>

    fun bindPricesView(viewModel: PricesViewModel)

    fun bindSearchError(throwable: Throwable)

    fun bindSelectionView(viewModel: SelectionViewModel)
}
