/*
 * Turns a launch URI into a flights deeplink statistics event, copying its marker and utm query
 * parameters and classifying where it points. The classification depends on whether the URI uses
 * the app's own launch scheme. If it does, the target is the host and any further data sits in the
 * path. If it does not, the target is the first path segment, so one more segment is needed to
 * carry data.
 */
package ru.cyvatix.screen.initial

import android.net.Uri

import javax.inject.Inject

import ru.cyvatix.statistics.AsAppStatistics
import ru.cyvatix.statistics.event.AsStatisticsEvent
import ru.cyvatix.utils.AppBuildInfo

import timber.log.Timber

class LaunchStatsInteractor @Inject constructor(
	private val asAppStatistics: AsAppStatistics,
	private val buildInfo: AppBuildInfo
) {

	fun sendReferralLaunchEvent(uri: Uri?) {
		// A null URI sends no event at all.
		uri ?: return
		val event = AsStatisticsEvent.FlightsDeeplink(
			target = getTarget(uri),
			marker = uri.getQueryParameter("marker"),
			utmSource = uri.getQueryParameter("utm_source"),
			utmMedium = uri.getQueryParameter("utm_medium"),
			utmCampaign = uri.getQueryParameter("utm_campaign"),
			utmContent = uri.getQueryParameter("utm_content"),
			url = uri.toString()
		)
		asAppStatistics.sendEvent(event = event)
	}

	private fun getTarget(uri: Uri): String {
		return when {
			// Branches are checked from most to least specific. With the app scheme,
			// "search/X?t=abc" gives ticket, "search/X" gives results and plain "search" gives
			// none.
			targetsTo(uri, "search") && getHasSearchParam(uri) && getHasTicketParam(uri) -> TARGET_TICKET
			targetsTo(uri, "search") && getHasSearchParam(uri) -> TARGET_RESULTS
			targetsTo(uri, "search") -> TARGET_MAIN
			targetsTo(uri, "subscriptions") -> TARGET_SUBSCRIPTIONS
			targetsTo(uri, "explore") && getHasSearchParam(uri) -> TARGET_DIRECTION
			targetsTo(uri, "explore") -> TARGET_EXPLORE
			targetsTo(uri, "vsepoka") -> TARGET_VSEPOKA
			else -> TARGET_UNKNOWN
		}.also { Timber.d(it) }
	}

	private fun targetsTo(uri: Uri, target: String): Boolean {
		return if (uri.isAppScheme) {
			uri.host == target
		} else {
			uri.pathSegments.firstOrNull() == target
		}
	}

	private fun getHasSearchParam(uri: Uri): Boolean {
		return if (uri.isAppScheme) {
			// For the app scheme the host already names the target, so a single path segment
			// counts as search data.
			uri.pathSegments.size >= 1
		} else {
			// For other schemes the first segment is the target itself, so "/search/ABC" (two
			// segments) is needed before results applies.
			uri.pathSegments.size >= 2
		}
	}

	private fun getHasTicketParam(uri: Uri): Boolean {
		val t = uri.getQueryParameter("t")
		return !t.isNullOrBlank()
	}

	private val Uri.isAppScheme get() = scheme == buildInfo.launchMainScheme

	companion object {
		const val TARGET_MAIN = "none"
		const val TARGET_RESULTS = "results"
		const val TARGET_TICKET = "ticket"
		const val TARGET_SUBSCRIPTIONS = "subscriptions"
		const val TARGET_UNKNOWN = "unknown"
		const val TARGET_EXPLORE = "explore"
		const val TARGET_DIRECTION = "direction"
		const val TARGET_VSEPOKA = "vsepoka"
	}
}
