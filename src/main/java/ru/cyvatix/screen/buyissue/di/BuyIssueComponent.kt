package ru.cyvatix.screen.buyissue.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.buyissue.BuyIssueFragment

/**
 * The graph of the buy issue screen (injects the fragment).
 */
@Component(dependencies = [AppComponent::class])
interface BuyIssueComponent {

    /**
     * Fills the fragment's injected fields from the AppComponent graph.
     */
    fun inject(fragment: BuyIssueFragment)

    @Component.Factory
    interface Factory {
        // Unscoped: each create builds a fresh graph over the given AppComponent.
        fun create(appComponent: AppComponent): BuyIssueComponent
    }
}
