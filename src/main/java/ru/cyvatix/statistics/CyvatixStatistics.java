/*
 * Forwards two kinds of bus events to a StatisticsTracker as analytics events. The constructor
 * only stores its collaborators and looks up the bus. init must run afterwards to set the
 * tracker's user id from the stored token and register this object, and the bus calls neither
 * handler before that. Each handler copies one string field of its event into a single custom
 * parameter and tracks a fixed event type.
 */
package ru.cyvatix.statistics;

import android.app.Application;

import cyvatix.common.statistics.api.StatisticsEvent;
import cyvatix.common.statistics.api.StatisticsParam;
import cyvatix.common.statistics.api.StatisticsTracker;

import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

import ru.cyvatix.BusProvider;
import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.otto_events.stats.StatsGeneralErrorEvent;
import ru.cyvatix.otto_events.stats.StatsSendTicketViaEvent;

@Deprecated
public class CyvatixStatistics implements LegacyStatistics {
    private final UserIdentificationPrefs userIdentificationPrefs;
    private final StatisticsTracker statisticsTracker;
    /**
     * Not final and not injected; it is assigned only in the constructor from
     * BusProvider.getInstance().
     */
    private        BusProvider        eventBus;

    public CyvatixStatistics(UserIdentificationPrefs userIdentificationPrefs, StatisticsTracker statisticsTracker) {
        this.eventBus = BusProvider.getInstance();

        this.userIdentificationPrefs = userIdentificationPrefs;
        this.statisticsTracker = statisticsTracker;
    }

    @Override
    public void init(Application application) {
        // Runs before registration, so the user id is already set when the first subscribed event
        // reaches the tracker.
        statisticsTracker.setUserId(userIdentificationPrefs.getToken());

        eventBus.register(this);
    }

    @Subscribe
    public void onGeneralErrorEvent(StatsGeneralErrorEvent event) {
        Map<StatisticsParam, String> params = new HashMap<>();
        params.put(new StatisticsParam.CustomParam("Error type"), event.errorType);
        statisticsTracker.trackEvent(StatisticsEvent.ErrorGeneral.INSTANCE, params);
    }

    @Subscribe
    public void onSendTicketViaEvent(StatsSendTicketViaEvent event) {
        Map<StatisticsParam, String> params = new HashMap<>();
        params.put(new StatisticsParam.CustomParam("Referring Screen"), event.referringScreen);
        statisticsTracker.trackEvent(StatisticsEvent.TicketShare.INSTANCE, params);
    }
}
