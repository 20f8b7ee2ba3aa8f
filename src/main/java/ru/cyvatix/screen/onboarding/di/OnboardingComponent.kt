package ru.cyvatix.screen.onboarding.di

import dagger.Component
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.onboarding.OnboardingFragment

/**
 * The graph of this screen, read off DaggerOnboardingComponent (its builder/factory and the accessors the screen uses).
 */
@Component(dependencies = [AppComponent::class])
interface OnboardingComponent {

    /**
     * Fills the fragment's injected fields from AppComponent; call it before the fragment uses any
     * of them.
     */
    fun inject(fragment: OnboardingFragment)

    @Component.Factory
    interface Factory {
        fun create(appComponent: AppComponent): OnboardingComponent
    }
}
