/*
 * Builds the information screen's presenter from AppComponent together with ViewModule and
 * ProfileModule. Dagger requires the AppComponent dependency to be set on the builder before
 * build().
 */
package ru.cyvatix.screen.information

import dagger.Component

import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.profile.dependency.ProfileModule

@Component(
    dependencies = [AppComponent::class],
    modules = [ViewModule::class, ProfileModule::class]
)
interface InformationComponent {

    val presenter: InformationPresenter

    @Component.Builder
    interface Builder {
        fun appComponent(appComponent: AppComponent): Builder
        fun viewModule(viewModule: ViewModule): Builder
        fun profileModule(profileModule: ProfileModule): Builder
        fun build(): InformationComponent
    }
}
