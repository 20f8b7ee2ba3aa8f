/*
 * When a view attaches, the presenter pushes it the interactor's option list. When an option is
 * chosen, it stores that option's type and navigates back, closing the picker.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import cyvatix.common.navigation.AppRouter
import javax.inject.Inject
import ru.cyvatix.mvp.util.BasePresenter

class SortingPickerPresenter @Inject constructor(
    private val interactor: SortingPickerContract.Interactor,
    private val appRouter: AppRouter
) : BasePresenter<SortingPickerContract.View>(), SortingPickerContract.Presenter {

    override fun attachView(view: SortingPickerContract.View) {
        super.attachView(view)
        // The list is rebuilt on every attach, so the check mark follows the currently stored
        // sorting type.
        view.setData(interactor.getItemsList())
    }

    override fun sortingTypeSelected(item: SortingPickerItem) {
        interactor.setSortingType(item.sortingType)
        // Navigation happens only after the new type has been handed to the interactor.
        appRouter.back()
    }
}
