/*
 * Decides whether to start an immediate or a flexible in-app update, and reacts to the events the
 * update flow reports. After a view attaches, it waits for remote config to initialize and then
 * consumes the view's action stream until detach. The app-initialized action checks the immediate
 * rule first and then the flexible rule. Update events are mostly sent to statistics. A canceled
 * immediate update closes the app, and a finished download shows a prompt to install.
 */
package cyvatix.flights.inappupdates

import cyvatix.common.di.scope.FeatureScope
import cyvatix.common.inappupdates.InAppUpdates
import cyvatix.common.mvp.presenter.BasePresenter
import cyvatix.flights.inappupdates.di.InAppUpdatesComponent
import cyvatix.flights.inappupdates.di.InAppUpdatesExternalNavigator
import cyvatix.flights.inappupdates.preferences.InAppUpdatesPreferences
import cyvatix.flights.inappupdates.statistics.InAppUpdatesStatistics
import com.ixdelia.utils.kotlin.DateUtils
import javax.inject.Inject
import org.threeten.bp.LocalDate
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import timber.log.Timber

@FeatureScope
class InAppUpdatesPresenter @Inject constructor(
    private val initialData: InAppUpdatesComponent.InAppUpdatesInitialData,
    private val externalNavigator: InAppUpdatesExternalNavigator,
    private val preferences: InAppUpdatesPreferences,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val statistics: InAppUpdatesStatistics
) : BasePresenter<InAppUpdatesMvpView>() {

    override fun attachView(view: InAppUpdatesMvpView) {
        super.attachView(view)

        // No action is handled before remote config has initialized, because both update rules
        // read its values; errors are only logged.
        subscribeUntilDetach(
            observable = remoteConfigRepository
                .observeInitialized()
                .andThen(view.observeViewActions()),
            onNext = ::handleViewAction,
            onError = Timber::w
        )
    }

    private fun handleViewAction(viewAction: InAppUpdatesMvpView.ViewAction) {
        when (viewAction) {
            InAppUpdatesMvpView.ViewAction.OnAppInitialized ->
                handleAppInitialized()
            is InAppUpdatesMvpView.ViewAction.OnUpdateEvent ->
                handleUpdateEvent(viewAction.event)
        }
    }

    private fun handleUpdateEvent(updateEvent: InAppUpdates.UpdateEvent) {
        when (updateEvent) {
            InAppUpdates.UpdateEvent.OnImmediateUpdateAlertOpened ->
                statistics.sendImmediateUpdateAlertOpenedEvent()
            InAppUpdates.UpdateEvent.OnImmediateUpdateCanceled ->
                handleImmediateUpdateCanceled()
            InAppUpdates.UpdateEvent.OnFlexibleUpdateAlertOpened ->
                statistics.sendFlexibleUpdateAlertOpenedEvent()
            InAppUpdates.UpdateEvent.OnFlexibleUpdateApproved ->
                statistics.sendFlexibleUpdateApprovedEvent()
            InAppUpdates.UpdateEvent.OnFlexibleUpdateCanceled ->
                statistics.sendFlexibleUpdateCanceledEvent()
            InAppUpdates.UpdateEvent.OnFlexibleUpdateDownloaded ->
                handleFlexibleUpdateDownloaded()
        }
    }

    private fun handleFlexibleUpdateDownloaded() {
        // The callback reads view when it runs, so if the view detached in the meantime,
        // completing the update is skipped.
        externalNavigator.showFlexibleUpdateDownloadedMessage {
            view?.completeFlexibleUpdate()
        }
    }

    private fun handleImmediateUpdateCanceled() {
        // The cancellation is recorded before the application is closed.
        statistics.sendImmediateUpdateCanceledEvent()
        view?.closeApplication()
    }

    private fun handleAppInitialized() {
        when {
            // The immediate update wins, so at most one flow starts for each app-initialized
            // action.
            needToStartImmediateUpdateFlow() ->
                view?.startImmediateUpdate()
            needToStartFlexibleUpdateFlow() -> {
                view?.startFlexibleUpdate()
                // The date is saved when the prompt is started, not when the user answers, so the
                // waiting period counts from the prompt.
                preferences.lastFlexibleUpdateRequestDate.set(LocalDate.now())
            }
        }
    }

    private fun needToStartImmediateUpdateFlow(): Boolean {
        val appVersionCode = initialData.appVersionCode
        val immediateUpdateBrokenVersions = remoteConfigRepository.immediateUpdateBrokenVersions()
        val immediateUpdateMinSupportedVersion = remoteConfigRepository.immediateUpdateMinSupportedVersion()
        // Example: with version 120, broken versions {118} and a minimum of 121, the result is
        // true because 120 < 121.
        return appVersionCode in immediateUpdateBrokenVersions || appVersionCode < immediateUpdateMinSupportedVersion
    }

    // Asks again only when no request was made yet or more than the configured number of days has passed
    private fun needToStartFlexibleUpdateFlow(): Boolean {
        val requestPeriod = remoteConfigRepository.flexibleUpdateRequestPeriod()

        // A zero or negative period turns flexible requests off entirely.
        if (requestPeriod <= 0) {
            return false
        }

        // An unset preference counts as no earlier request.
        val lastRequestDate = preferences.lastFlexibleUpdateRequestDate.takeIf { it.isSet }?.get()
        val todayDate = LocalDate.now()

        // The comparison is strict: with a period of 3, a gap of 3 days does not ask again, while
        // a gap of 4 does.
        return lastRequestDate == null ||
            DateUtils.daysBetween(lastRequestDate, todayDate) > requestPeriod
    }
}
