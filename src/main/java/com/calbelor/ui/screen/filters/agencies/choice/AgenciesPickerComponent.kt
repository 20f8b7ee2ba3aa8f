/*
 * Dagger component for the agencies picker. It takes every binding from
 * AgenciesPickerDependencies, has no scope annotation, and exposes the presenter.
 */
package com.calbelor.ui.screen.filters.agencies.choice

import dagger.Component

@Component(dependencies = [AgenciesPickerDependencies::class])
interface AgenciesPickerComponent {

    fun presenter(): AgenciesPickerPresenter

    @Component.Factory
    interface Factory {
        fun create(agenciesPickerDependencies: AgenciesPickerDependencies): AgenciesPickerComponent
    }
}
