/*
 * Builds the MvpScope graph that hands out the flight info presenters, on top of AppComponent. The
 * module carries the flight, trip class and baggage info given at build time. It passes them, with
 * the injected interactor, into each new FlightInfoPresenterNew.
 */
package ru.cyvatix.screen.flightinfo.di

import dagger.Component
import dagger.Module
import dagger.Provides
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.dependencies.scope.MvpScope
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.flightinfo.FlightInfoInteractor
import ru.cyvatix.screen.flightinfo.FlightInfoPresenter
import ru.cyvatix.screen.flightinfo.experemental.FlightInfoPresenterNew

@MvpScope
@Component(
    modules = [FlightInfoComponent.FlightInfoModule::class],
    dependencies = [AppComponent::class]
)
interface FlightInfoComponent {
    fun flightInfoPresenter(): FlightInfoPresenter

    fun flightInfoPresenterNew(): FlightInfoPresenterNew

    @Component.Builder
    interface Builder {
        /**
         * Both builder calls are needed before build. The module has no no-argument constructor
         * and AppComponent is a declared dependency, so Dagger's build throws if either is
         * missing.
         */
        fun flightInfoModule(flightInfoModule: FlightInfoModule): Builder
        fun appComponent(appComponent: AppComponent): Builder
        fun build(): FlightInfoComponent
    }

    @Module
    class FlightInfoModule(
        val flight: Flight,
        val tripClass: String,
        val baggageInfo: BaggageInfo
    ) {
        /**
         * The provider has no scope annotation, so each request builds a new presenter from the
         * same module arguments.
         */
        @Provides
        fun provideFligntInfoPresenterNew(flightInfoInteractor: FlightInfoInteractor) =
            FlightInfoPresenterNew(flight, tripClass, baggageInfo, flightInfoInteractor)
    }
}
