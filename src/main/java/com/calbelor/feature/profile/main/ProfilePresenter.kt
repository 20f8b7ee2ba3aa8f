/*
 * Drives the profile screen by turning five profile preference streams into one ordered list of
 * items for the view and routing the view's actions to preference toggles, overlays, external
 * navigation, rate-us and feedback. Everything starts in attachView, and its subscriptions last
 * until the view detaches. Toggling a preference needs no explicit rebind, because the changed
 * value flows back through the combined stream and rebuilds the whole list. Currency changes after
 * the first emission are also compared with the currently active search, so the user can be warned
 * that it uses another currency.
 */
package com.calbelor.feature.profile.main

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.common.navigation.AppRouter
import com.calbelor.analytics.prefererences.AnalyticsPreferences
import com.calbelor.api.model.AuthState
import com.calbelor.core.auth.feature.AuthFeatureAvailability
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.developer.feature.DeveloperFeatureAvailability
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.core.rateus.config.RateMode
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.config.RateUsConfigFactory
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.calbelor.core.remoteconfig.HlRemoteConfigRepository
import com.calbelor.di.qualifier.AppVersion
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.aboutus.AboutUsFragment
import com.calbelor.feature.profile.account.AccountInfoFragment
import com.calbelor.feature.profile.currency.CurrencyFragment
import com.calbelor.feature.profile.di.ProfileFeatureComponent
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.feature.profile.main.ProfileMvpView.ProfileViewModel
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnActionButtonItemClicked
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnCheckablePreferenceItemClicked
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnLoginClicked
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnPreferenceItemClicked
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnProfileSettingsClicked
import com.calbelor.feature.profile.main.ProfileMvpView.ViewAction.OnRestartSearchRequested
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.calbelor.ui.utils.auth.SocialNetworkStyle
import com.calbelor.ui.view.avatar.ProfileAvatarViewModel
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.rxkotlin.Observables
import timber.log.Timber
import javax.inject.Inject

/**
 * Two navigators of the same type are injected and used for different calls: externalNavigator
 * restarts search and opens login, while profileExternalNavigator opens the developer screen and
 * the rate-us dialog. featureComponent supplies the child components for the overlay and
 * bottom-sheet fragments.
 */
@FeatureScope
class ProfilePresenter @Inject constructor(
    @AppVersion private val appVersion: String,
    @AppVersion private val appVersionCode: Int,
    private val featureComponent: ProfileFeatureComponent,
    private val analyticsPreferences: AnalyticsPreferences,
    private val authFeatureAvailability: AuthFeatureAvailability,
    private val authProcessor: AuthProcessor,
    private val buildInfo: BuildInfo,
    private val developerFeatureAvailability: DeveloperFeatureAvailability,
    private val emailComposer: FeedbackEmailComposer,
    private val externalNavigator: ProfileFeatureExternalNavigator,
    private val profileExternalNavigator: ProfileFeatureExternalNavigator,
    private val profilePreferences: ProfilePreferences,
    private val rateUsConditionsTracker: RateUsConditionsTracker,
    private val remoteConfigRepository: HlRemoteConfigRepository,
    private val router: AppRouter,
    private val searchRepository: SearchRepository,
    private val rxSchedulers: RxSchedulers,
    private val stringProvider: StringProvider
) : BasePresenter<ProfileMvpView>() {

    override fun attachView(view: ProfileMvpView) {
        super.attachView(view)

        // combineLatest emits only after all five streams have produced a value, then rebuilds the
        // full model on any later change to any of them. The model is built on the io scheduler
        // and bound on the ui scheduler, and errors are only logged at warn level.
        Observables.combineLatest(
                profilePreferences.authState.asObservable(),
                profilePreferences.currency.asObservable(),
                profilePreferences.unitSystem.asObservable(),
                profilePreferences.totalPricePerNight.asObservable(),
                profilePreferences.showDormitoryRoomsAndSharedBathrooms.asObservable(),
                ::prepareViewModel
            )
                .subscribeOn(rxSchedulers.io())
                .observeOn(rxSchedulers.ui()).subscribeUntilDetach(
            onNext = view::bindTo,
            onError = Timber::w
        )

        // The first emission is skipped, so only currency changes made after attaching reach
        // handleCurrencyUpdate, not the value present when the screen opens.
        profilePreferences.currency.asObservable().skip(1).subscribeUntilDetach(
            onNext = ::handleCurrencyUpdate
        )

        // Every click or request from the view is funnelled through handleViewAction, and failures
        // are logged rather than rethrown.
        view.viewActions().subscribeUntilDetach(
            onNext = ::handleViewAction,
            onError = Timber::w
        )
    }

    /**
     * Builds the list in a fixed order with SpaceItemModel entries as separators. With auth and
     * developer options both unavailable it yields 13 items; with both available it yields 16,
     * adding the auth item, its separator and the dev-settings button. The version line keeps only
     * the last three digits of the version code, so code 20417 shows as #417.
     */
    private fun prepareViewModel(
        authState: AuthState,
        currency: String,
        unitSystem: UnitSystem,
        totalPricePerNight: Boolean,
        isDormitoryRoomsAndSharedBathroomsEnabled: Boolean
    ) = ProfileViewModel(
        sequenceOf<ProfileItemModel>()
            .plus(ProfileItemModel.SpaceItemModel)
            .let {
                // Begin block: Authorization
                if (authFeatureAvailability.isAuthAvailable) {
                    // The auth item and its trailing separator are added together, so turning auth
                    // off removes both and keeps the spacing even.
                    it.plus(
                        listOf(
                            prepareAuthStateItemModel(authState),
                            ProfileItemModel.SpaceItemModel
                        )
                    )
                } else {
                    // Auth unavailable: the sequence passes through unchanged and no login or
                    // account entry is shown.
                    it
                }
                // End block: Authorization
            }
            .plus(
                ProfileItemModel.PreferenceItemModel.CurrencyItemModel(
                    value = currency
                )
            )
            .plus(
                ProfileItemModel.PreferenceItemModel.UnitSystemItemModel(
                    value = stringProvider.getString(
                        if (unitSystem == UnitSystem.METRIC) R.string.hl_kilometers else R.string.hl_miles
                    )
                )
            )
            .plus(
                ProfileItemModel.PreferenceItemModel.TotalPricePerNightItemModel(
                    value = stringProvider.getString(
                        if (totalPricePerNight) R.string.hl_total_price_per_night else
                            R.string.hl_total_price_per_offer
                    )
                )
            )
            .plus(ProfileItemModel.SpaceItemModel)
            .plus(
                ProfileItemModel.CheckablePreferenceItemModel
                    .ShowDormitoryRoomsAndSharedBathroomsItemModel(
                        isEnabled = isDormitoryRoomsAndSharedBathroomsEnabled
                    )
            )
            .plus(ProfileItemModel.SpaceItemModel)
            .plus(ProfileItemModel.ActionButtonItemModel.OpenRateUsItemModel)
            .plus(ProfileItemModel.ActionButtonItemModel.OpenFeedbackItemModel)
            .plus(ProfileItemModel.ActionButtonItemModel.OpenAboutUsItemModel)
            .let {
                // Begin block: Developer option
                if (developerFeatureAvailability.isAvailable) {
                    // The dev-settings button goes last in the action group, just before the
                    // version block.
                    it.plus(
                        ProfileItemModel.ActionButtonItemModel.OpenDevSettingsItemModel
                    )
                } else {
                    it
                }
                // End block: Developer option
            }
            .plus(ProfileItemModel.SpaceItemModel)
            .plus(
                ProfileItemModel.AppVersionItemModel(
                    value = "$appVersion-${buildInfo.store} #${appVersionCode % 1000}"
                )
            )
            .plus(ProfileItemModel.SpaceItemModel)
            .toList()
    )

    /**
     * Maps the stored auth state to the header item, either an avatar for a signed-in account or
     * the single Unauthorized item.
     */
    private fun prepareAuthStateItemModel(authState: AuthState): ProfileItemModel.AuthStateItemModel {
        return when (authState) {
            is AuthState.Authorized -> {
                // A missing account name falls back to a localized default, so the avatar always
                // has a name to display.
                val userName = authState.accountInfo.name
                    ?: stringProvider.getString(R.string.hl_profile_account_default_name)

                ProfileItemModel.AuthStateItemModel.AuthorizedItemModel(
                    ProfileAvatarViewModel(
                        name = userName,
                        photoUrl = authState.accountInfo.photo,
                        socialNetworkStyle = SocialNetworkStyle.fromCode(authState.socialNetworkCode)
                    )
                )
            }
            AuthState.Unauthorized -> {
                ProfileItemModel.AuthStateItemModel.UnauthorizedItemModel
            }
        }
    }

    /**
     * Each action type goes to exactly one handler, and item clicks are split further by the
     * item's model type.
     */
    private fun handleViewAction(viewAction: ViewAction) {
        when (viewAction) {
            is OnPreferenceItemClicked -> handlePreferenceItemClicked(viewAction.item)
            is OnCheckablePreferenceItemClicked -> handleCheckablePreferenceItemClicked(viewAction.item)
            is OnActionButtonItemClicked -> handleActionButtonItemClicked(viewAction.item)
            is OnLoginClicked -> handleLoginClicked()
            is OnProfileSettingsClicked -> handleProfileSettingsClicked()
            is OnRestartSearchRequested -> handleRestartSearchRequested()
        }
    }

    /**
     * The item objects are singletons, so each branch matches by equality.
     */
    private fun handleActionButtonItemClicked(item: ProfileItemModel.ActionButtonItemModel) {
        when (item) {
            ProfileItemModel.ActionButtonItemModel.OpenRateUsItemModel -> handleRateUsItemClicked()
            ProfileItemModel.ActionButtonItemModel.OpenFeedbackItemModel -> handleFeedbackItemClicked()
            ProfileItemModel.ActionButtonItemModel.OpenAboutUsItemModel -> handleAboutUsItemClicked()
            ProfileItemModel.ActionButtonItemModel.OpenDevSettingsItemModel -> handleOpenDevSettingsItemClicked()
        }
    }

    /**
     * Toggling the stored flag is enough, because the combined preference stream re-emits and the
     * list is rebuilt with the new checked state.
     */
    private fun handleCheckablePreferenceItemClicked(item: ProfileItemModel.CheckablePreferenceItemModel) {
        when (item) {
            is ProfileItemModel.CheckablePreferenceItemModel.ShowDormitoryRoomsAndSharedBathroomsItemModel ->
                profilePreferences.showDormitoryRoomsAndSharedBathrooms.toggle()
        }
    }

    /**
     * Currency opens a picker, while price mode and unit system are binary preferences that flip
     * in place. Their new labels arrive through the combined stream.
     */
    private fun handlePreferenceItemClicked(item: ProfileItemModel.PreferenceItemModel) {
        when (item) {
            is ProfileItemModel.PreferenceItemModel.CurrencyItemModel -> handleCurrencyItemClicked()
            is ProfileItemModel.PreferenceItemModel.TotalPricePerNightItemModel ->
                profilePreferences.totalPricePerNight.toggle()
            is ProfileItemModel.PreferenceItemModel.UnitSystemItemModel ->
                profilePreferences.unitSystem.toggle()
        }
    }

    /**
     * The currency picker is shown as an overlay built from its own child component of
     * featureComponent.
     */
    private fun handleCurrencyItemClicked() {
        router.openOverlay(
            fragment = CurrencyFragment.create(featureComponent.currencyComponent())
        )
    }

    private fun handleOpenDevSettingsItemClicked() {
        profileExternalNavigator.openDeveloperScreen()
    }

    private fun handleRestartSearchRequested() {
        externalNavigator.restartSearch()
    }

    /**
     * When auth is unavailable a login click is silently ignored. The auth processor is passed on
     * to the login screen.
     */
    private fun handleLoginClicked() {
        if (authFeatureAvailability.isAuthAvailable) {
            externalNavigator.openLoginScreen(authProcessor)
        }
    }

    private fun handleProfileSettingsClicked() {
        // Reads the current auth state synchronously instead of from a stream. The account screen
        // may open only for an Authorized state.
        when (val state = profilePreferences.authState.get()) {
            is AuthState.Authorized -> {
                router.openModalBottomSheet(
                    fragment = AccountInfoFragment.create(featureComponent.accountInfoComponent()),
                    title = state.accountInfo.name
                )
            }
            is AuthState.Unauthorized -> {
                // Precondition: the view must offer profile settings only when signed in,
                // otherwise this handler throws.
                throw IllegalStateException("Unable to open account info in unauthorized state")
            }
        }
    }

    /**
     * Users already recorded as having rated go straight to the store. Everyone else gets a config
     * built fresh on each click from build info and remote config.
     */
    private fun handleRateUsItemClicked() {
        if (rateUsConditionsTracker.isRated()) {
            view?.toGooglePlay()
        } else {
            showRatingDialog(
                rateUsConfig = RateUsConfigFactory.create(
                    buildInfo = buildInfo,
                    remoteConfigRepository = remoteConfigRepository
                )
            )
        }
    }

    private fun showRatingDialog(rateUsConfig: RateUsConfig) {
        // With rate mode OFF the dialog is bypassed and the store opens directly, so the button
        // always leads somewhere.
        if (rateUsConfig.rateMode == RateMode.OFF) {
            view?.toGooglePlay()
        } else {
            profileExternalNavigator.openRateUsDialog(rateUsConfig)
        }
    }

    private fun handleAboutUsItemClicked() {
        router.openOverlay(
            fragment = AboutUsFragment.create(featureComponent.aboutUsComponent())
        )
    }

    private fun handleFeedbackItemClicked() {
        // The feedback counter is incremented on every click, before and regardless of whether an
        // email is actually sent.
        analyticsPreferences.feedbackCount.increment()

        // The composed intent asks for the log to be attached, and the view is responsible for
        // launching it.
        view?.sendFeedbackEmail(
            intent = emailComposer.prepareEmailIntent(
                chooserTitle = stringProvider.getString(R.string.hl_about_mail_title),
                subject = stringProvider.getString(R.string.hl_about_mail_subject),
                attachLog = true
            )
        )
    }

    /**
     * Runs only for currency changes made after attaching. It shows a notice when the active
     * search was started with a different currency.
     */
    private fun handleCurrencyUpdate(currency: String) {
        val hasActiveSearchWithDifferentCurrency = hasActiveSearchWithDifferentCurrency(
            searchRepository = searchRepository,
            matchCurrency = currency
        )
        if (hasActiveSearchWithDifferentCurrency) {
            view?.showSearchPrefsChangedNotification()
        }
    }

    private fun hasActiveSearchWithDifferentCurrency(
        searchRepository: SearchRepository,
        matchCurrency: String
    ): Boolean {
        // Takes the latest search snapshot synchronously. No search, a canceled search or a failed
        // search never triggers the notice. For example, an ongoing search with currency USD and a
        // new choice of EUR returns true.
        val search = searchRepository.searchStream.value

        return search != null &&
            search !is Search.Canceled &&
            search !is Search.Error &&
            search.initialData.searchParams.additionalData.currency != matchCurrency
    }
}
