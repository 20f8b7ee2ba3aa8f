/*
 * Opens a system chooser for sharing a ticket. Email apps get a mailto intent with a subject and
 * an HTML body, and other apps get a plain-text ACTION_SEND intent. sendEmail builds both intents
 * from a TicketShareModel through TicketMailComposer and stops if the mail text cannot be built.
 * startTicketSharing then posts a statistics event, labels each app that accepts the plain-text
 * intent with the intent that fits it, sorts the list, and starts the chooser through the activity
 * from BaseActivityRouter.
 */
package ru.cyvatix.screen.ticketdetails.router;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import ru.cyvatix.BusProvider;
import ru.cyvatix.base.R;
import ru.cyvatix.mvp.router.BaseActivityRouter;
import ru.cyvatix.otto_events.stats.StatsSendTicketViaEvent;
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider;
import ru.cyvatix.screen.ticketdetails.model.TicketShareModel;
import ru.cyvatix.statistics.ReferringScreenRepositoryInterface;
import ru.cyvatix.ticket.TicketMailComposer;
import ru.cyvatix.utils.ShareIntentsComparator;

public class TicketMailRouter extends BaseActivityRouter {

    private final Application application;
    private final ReferringScreenRepositoryInterface referringScreenRepository;

    @Inject
    public TicketMailRouter(final Application application, BaseActivityProvider activity, ReferringScreenRepositoryInterface referringScreenRepository) {
        super(activity);
        this.application = application;
        this.referringScreenRepository = referringScreenRepository;
    }

    /**
     * Converts an HTML string to styled text. On API 24 (N) and later it passes
     * FROM_HTML_MODE_LEGACY, which keeps the parsing of the one-argument form used on older
     * releases.
     */
    public static Spanned fromHtml(String html) {
        Spanned result;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }

        return result;
    }

    public void sendEmail(TicketShareModel ticketShareModel) {
        Intent emailIntent = createMailIntent(ticketShareModel);
        // A null intent means TicketMailComposer returned no subject or no body, so nothing is
        // shared and no statistics event is posted.
        if (emailIntent == null) return;

        Intent otherAppsIntent = createOtherAppsIntent(ticketShareModel);
        startTicketSharing(emailIntent, otherAppsIntent, referringScreenRepository.getCurrentReferringScreen());
    }

    private void startTicketSharing(Intent emailIntent, Intent sendIntent, String currentScreenName) {
        BusProvider.getInstance().post(new StatsSendTicketViaEvent(currentScreenName));

        PackageManager pm = application.getPackageManager();
        Intent chooserIntent = Intent.createChooser(sendIntent, application.getResources()
                .getString(R.string.select_application));
        // Candidates come only from apps that accept the plain-text intent, so an email app that
        // handles mailto but not ACTION_SEND text/plain never appears.
        List<ResolveInfo> otherResolveInfos = pm.queryIntentActivities(sendIntent, 0);
        List<LabeledIntent> allIntents = new ArrayList<>();
        List<String> processedPackageNames = new ArrayList<>();
        List<String> emailClientNames = getEmailClientPackageNames(emailIntent);
        for (int i = 0; i < otherResolveInfos.size(); i++) {
            ResolveInfo resolveInfo = otherResolveInfos.get(i);
            String packageName = resolveInfo.activityInfo.packageName;

            // Only the first activity of each package is kept, so an app with several share
            // activities shows once. Two packages are always skipped by name.
            if (processedPackageNames.contains(packageName)
                    || packageName.equals("com.sonyericsson.conversations")
                    || packageName.equals("com.estrongs.android.pop")
                    ) {
                continue;
            }

            processedPackageNames.add(packageName);

            // Packages that also resolve the mailto intent get the email intent, carrying the
            // subject and HTML body, and all others get the plain-text intent. In both cases the
            // component is pinned to this exact activity.
            if (emailClientNames.contains(packageName)) {
                emailIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                allIntents.add(new LabeledIntent(emailIntent, packageName, resolveInfo.loadLabel(pm), resolveInfo.icon));
            } else {
                sendIntent.setComponent(new ComponentName(packageName, resolveInfo.activityInfo.name));
                allIntents.add(new LabeledIntent(sendIntent, packageName, resolveInfo.loadLabel(pm), resolveInfo.icon));
            }
        }

        Collections.sort(allIntents, new ShareIntentsComparator());

        // The labeled intents are passed as EXTRA_INITIAL_INTENTS, which the chooser lists in
        // addition to the targets for its own intent.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toArray(new LabeledIntent[allIntents.size()]));
        activity().startActivity(chooserIntent);
    }

    private Intent createMailIntent(TicketShareModel ticketShareModel) {
        TicketMailComposer ticketMailComposer = new TicketMailComposer(application,
                ticketShareModel.getAirlines(), ticketShareModel.getProposal(), ticketShareModel.getSearchParams());
        String subject = ticketMailComposer.getLetterSubject();
        String text = ticketMailComposer.getLetterBody(ticketShareModel.getSearchTime(), ticketShareModel.getUrl());
        if (text == null || subject == null) return null;

        // ACTION_SENDTO with a mailto URI that has an empty address, so only email apps resolve it
        // and the recipient is left for the user to fill in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, fromHtml(text));
        return intent;
    }

    private Intent createOtherAppsIntent(TicketShareModel ticketShareModel) {
        TicketMailComposer ticketMailComposer = new TicketMailComposer(application,
                ticketShareModel.getAirlines(), ticketShareModel.getProposal(), ticketShareModel.getSearchParams());
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, ticketMailComposer.generateMessageStringWithUrl(ticketShareModel.getUrl()));
        shareIntent.setType("text/plain");
        return shareIntent;
    }

    /**
     * Returns one package name per activity that handles the mailto intent, so a package can
     * appear more than once. Callers only use contains() on the list.
     */
    private List<String> getEmailClientPackageNames(Intent emailIntent) {
        List<String> result = new ArrayList<>();
        List<ResolveInfo> resolveInfos = application.getPackageManager().queryIntentActivities(emailIntent, 0);
        for (ResolveInfo info : resolveInfos) {
            result.add(info.activityInfo.packageName);
        }
        return result;
    }
}
