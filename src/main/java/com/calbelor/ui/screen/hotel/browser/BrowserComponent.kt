/*
 * Dagger subcomponent for one browser screen. Its builder must be given a BrowserDataModule
 * wrapping the screen's BrowserData before build(), so that data can be injected anywhere in the
 * graph. It exposes the presenter, sharing delegate, router and repository, along with child
 * components for browser help and the external browser.
 */
package com.calbelor.ui.screen.hotel.browser

import cyvatix.common.di.scope.ScreenScope

import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpComponent
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserComponent
import com.calbelor.ui.screen.hotel.main.sharing.SharingDelegate

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

/**
 * Bindings annotated with ScreenScope are created once for each built component, so every build()
 * call gets its own scoped instances.
 */
@ScreenScope
@Subcomponent(
    modules = [BrowserComponent.BrowserDataModule::class]
)
interface BrowserComponent {

    fun presenter(): BrowserPresenter
    fun sharingDelegate(): SharingDelegate

    fun router(): BrowserRouter

    fun repository(): BrowserRepository

    fun browserHelpComponent(): BrowserHelpComponent

    fun externalBrowserComponent(): ExternalBrowserComponent

    @Subcomponent.Builder
    interface Builder {
        fun browserDataModule(module: BrowserDataModule): Builder

        fun build(): BrowserComponent
    }

    /**
     * Dagger cannot construct a runtime value, so this module carries the caller's BrowserData
     * into the graph through the builder.
     */
    @Module
    class BrowserDataModule(private val browserData: BrowserData) {

        @Provides
        fun provideBrowserData(): BrowserData = browserData
    }
}
