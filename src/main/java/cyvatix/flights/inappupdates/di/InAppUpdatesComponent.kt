/*
 * Builds and stores the Dagger graph for the in-app update feature, which exposes just the view
 * delegate. Callers run init once with the version code and a dependencies holder, and later look
 * the graph up with get.
 */
package cyvatix.flights.inappupdates.di

import android.content.SharedPreferences
import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.inappupdates.InAppUpdates
import cyvatix.common.statistics.api.StatisticsTracker
import cyvatix.flights.inappupdates.InAppUpdatesViewDelegate
import dagger.BindsInstance
import dagger.Component
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository

@FeatureScope
@Component(
    dependencies = [InAppUpdatesComponent.InAppUpdatesDependencies::class],
    modules = [InAppUpdatesModule::class]
)
interface InAppUpdatesComponent {

    /**
     * Dagger builds this from the module and the bindings below; anything marked FeatureScope is
     * shared only within this component instance.
     */
    val viewDelegate: InAppUpdatesViewDelegate

    @Component.Factory
    interface Factory {
        /**
         * The initial data is bound directly as an injectable value, so appVersionCode reaches any
         * class that asks for InAppUpdatesInitialData.
         */
        fun create(
            @BindsInstance initialData: InAppUpdatesInitialData,
            dependencies: InAppUpdatesDependencies
        ): InAppUpdatesComponent
    }

    /**
     * Dagger treats each property getter of this holder as a binding the graph can inject, such as
     * SharedPreferences for the preferences module.
     */
    class InAppUpdatesDependencies(
        val externalNavigator: InAppUpdatesExternalNavigator,
        val inAppUpdates: InAppUpdates,
        val remoteConfigRepository: AsRemoteConfigRepository,
        val sharedPreferences: SharedPreferences,
        val statisticsTracker: StatisticsTracker
    )

    data class InAppUpdatesInitialData(
        val appVersionCode: Int
    )

    companion object {

        private var instance: InAppUpdatesComponent? = null

        /**
         * Calling it again replaces the stored graph, so FeatureScope objects are created anew and
         * the old ones are no longer returned by get.
         */
        fun init(
            initialData: InAppUpdatesInitialData,
            dependencies: InAppUpdatesDependencies
        ) {
            instance = DaggerInAppUpdatesComponent.factory().create(initialData, dependencies)
        }

        /**
         * Returns null until init has run.
         */
        fun get(): InAppUpdatesComponent? = instance
    }
}
