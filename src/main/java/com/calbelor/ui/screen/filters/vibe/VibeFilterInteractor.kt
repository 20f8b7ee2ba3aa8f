/*
 * Turns each emission of the shared vibe filter group into a view model, and toggles a filter by
 * its badge code on request.
 */
package com.calbelor.ui.screen.filters.vibe

import cyvatix.common.di.scope.ScreenScope
import com.calbelor.core.filters.Filters
import com.calbelor.core.filters.filter.VibeFilters
import io.reactivex.Observable
import javax.inject.Inject

@ScreenScope
internal class VibeFilterInteractor @Inject constructor(
    filters: Filters
) : VibeFilterContract.Interactor {

    private val vibeFilters: VibeFilters = filters.vibeFilters

    /**
     * Each filter's badge code becomes the item key, so toggleItem can find that filter again by
     * the same code.
     */
    override fun viewModel(): Observable<VibeFilterViewModel> = vibeFilters.observe()
        .map { group ->
            VibeFilterViewModel(
                items = group.items.map { filter ->
                    VibeFilterViewModel.Item(
                        key = filter.badge.code,
                        title = filter.badge.label,
                        checked = filter.isEnabled
                    )
                }
            )
        }

    override fun toggleItem(item: String) {
        // A code that matches no filter is ignored.
        vibeFilters.items.firstOrNull { it.badge.code == item }
            ?.toggle()
    }
}
